/*
 * Holds order state and configuration flags in static fields that every caller shares, read and
 * written through static accessors. carregaParametros fills the flags from values returned by
 * ConfiguracaoService.getConfig, and the license string from a string resource, so it must run
 * before other code reads them; until then each field keeps its initializer. clear resets only the
 * order-related state (current order, selected product, list position, last query, order
 * classification) and leaves the configuration flags and limits as loaded. Every field and method
 * is static.
 */
package br.com.pellaza.fbsmobile;

import android.content.Context;

import br.com.pellaza.fbsmobile.model.Pedido;
import br.com.pellaza.fbsmobile.service.ConfiguracaoService;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class AppSingleton {

	public static final String APP_LOGO = "app_logo_adb.jpg";

	/**
	 * Mutable despite the upper-case name: carregaParametros overwrites it with the cod_licenca
	 * string resource, so it holds its initializer until that call.
	 */
	public static String APP_LICENCA = "";

	/**
	 * Current order, selected product id, last search text and list position form the state that
	 * clear() resets, unlike the configuration flags below (except idClassificacaoPedido, which
	 * clear() also nulls).
	 */
	static Pedido pedido;
	static String idProdutoSelecionado;
	static String lastQuery = new String();
	static int lastPosInList;
	/**
	 * Configuration flags from here on start false, and carregaParametros only ever sets them to
	 * true when their parameter reads S, so reloading the parameters cannot turn one back off.
	 */
	static boolean exibeEstoqueLista = false;
	static boolean exibePrevEntrega = false;
	static boolean ocultaFornecedorLista = false;
	static boolean utilizaMultiplus = false;
	static boolean utilizaRestricaoClienteVendedor = false;
	static boolean enviaBnfComPed = false;
	static boolean pesqByCodProd = false;
	static boolean utilizaPercFlex = false;
	static boolean priorizarPrFixo = false;
	static boolean arredondarParaCima = false;
	static String idCondBnf = "";
	/**
	 * The one flag that starts true; carregaParametros turns it off only when VALIDA_DESCONTO
	 * reads N.
	 */
	static boolean validaDesconto = true;
	static boolean exibePrecoVenda = false;
	/**
	 * Null until a classification is set; clear() puts it back to null along with the order state.
	 */
	static Integer idClassificacaoPedido = null;
	static boolean utilizaBloqueioClassificacao = false;
	/**
	 * Boxed Integer, so a setter can store null; carregaParametros falls back to 0 only when
	 * reading or converting the parameter throws.
	 */
	static Integer qtdMaximaDeCaixas = 0;
	static boolean ordenacaoSubgrupoProduto = false;
	static boolean validaLimite = false;
	static boolean exibeMensagemLimiteCliente = false;
	static boolean todasCondicoesCliente = false;
	static boolean validaAlvara = false;

	static boolean usaOfertaEspecial = false;
	static Integer tempoMaxOffilineMinutos = 0;
	static Integer qtdMaxItens = 0;
	static boolean validaFlexPedBnf = false;
	static boolean exibeEstoqueZero = false;
	static boolean atualizacaoObrigatoria = false;
	static boolean atualizaApenasEstoque = false;

	public static boolean isAtualizaApenasEstoque() {
		return atualizaApenasEstoque;
	}

	public static void setAtualizaApenasEstoque(boolean atualizaApenasEstoque) {
		AppSingleton.atualizaApenasEstoque = atualizaApenasEstoque;
	}

	public static boolean isAtualizacaoObrigatoria() {
		return atualizacaoObrigatoria;
	}

	public static void setAtualizacaoObrigatoria(boolean atualizacaoObrigatoria) {
		AppSingleton.atualizacaoObrigatoria = atualizacaoObrigatoria;
	}

	public static boolean isExibeEstoqueLista() {
		return exibeEstoqueLista;
	}

	public static boolean isExibeEstoqueZero() {
		return exibeEstoqueZero;
	}

	public static void setExibeEstoqueZero(boolean exibeEstoqueZero) {
		AppSingleton.exibeEstoqueZero = exibeEstoqueZero;
	}

	public static Integer getQtdMaxItens() {
		return qtdMaxItens;
	}

	public static void setQtdMaxItens(Integer qtdMaxItens) {
		AppSingleton.qtdMaxItens = qtdMaxItens;
	}

	public static Integer getTempoMaxOffilineMinutos() {
		return tempoMaxOffilineMinutos;
	}

	public static void setTempoMaxOffilineMinutos(Integer tempoMaxOffilineMinutos) {
		AppSingleton.tempoMaxOffilineMinutos = tempoMaxOffilineMinutos;
	}

	public static boolean isUsaOfertaEspecial() {
		return usaOfertaEspecial;
	}

	public static void setUsaOfertaEspecial(boolean usaOfertaEspecial) {
		AppSingleton.usaOfertaEspecial = usaOfertaEspecial;
	}

	public static boolean isTodasCondicoesCliente() {
		return todasCondicoesCliente;
	}

	public static void setTodasCondicoesCliente(boolean todasCondicoesCliente) {
		AppSingleton.todasCondicoesCliente = todasCondicoesCliente;
	}

	public static boolean isValidaLimite() {
		return validaLimite;
	}

	public static void setValidaLimite(boolean validaLimite) {
		AppSingleton.validaLimite = validaLimite;
	}

	public static Integer getQtdMaximaDeCaixas() {
		return qtdMaximaDeCaixas;
	}

	public static void setQtdMaximaDeCaixas(Integer qtdMaximaDeCaixas) {
		AppSingleton.qtdMaximaDeCaixas = qtdMaximaDeCaixas;
	}

	public static boolean isUtilizaBloqueioClassificacao() {
		return utilizaBloqueioClassificacao;
	}

	public static void setUtilizaBloqueioClassificacao(
			boolean utilizaBloqueioClassificacao) {
		AppSingleton.utilizaBloqueioClassificacao = utilizaBloqueioClassificacao;
	}

	public static Integer getIdClassificacaoPedido() {
		return idClassificacaoPedido;
	}

	public static void setIdClassificacaoPedido(Integer idClassificacaoPedido) {
		AppSingleton.idClassificacaoPedido = idClassificacaoPedido;
	}

	public static boolean isExibePrecoVenda() {
		return exibePrecoVenda;
	}

	public static void setExibePrecoVenda(boolean exibePrecoVenda) {
		AppSingleton.exibePrecoVenda = exibePrecoVenda;
	}

	public static boolean isValidaDesconto() {
		return validaDesconto;
	}

	public static void setValidaDesconto(boolean validaDesconto) {
		AppSingleton.validaDesconto = validaDesconto;
	}

	public static String getIdCondBnf() {
		return idCondBnf;
	}

	public static void setIdCondBnf(String idCondBnf) {
		AppSingleton.idCondBnf = idCondBnf;
	}

	public static boolean isUtilizaRestricaoClienteVendedor() {
		return utilizaRestricaoClienteVendedor;
	}

	public static void setUtilizaRestricaoClienteVendedor(
			boolean utilizaRestricaoClienteVendedor) {
		AppSingleton.utilizaRestricaoClienteVendedor = utilizaRestricaoClienteVendedor;
	}

	public static boolean isEnviaBnfComPed() {
		return enviaBnfComPed;
	}

	public static void setEnviaBnfComPed(boolean enviaBnfComPed) {
		AppSingleton.enviaBnfComPed = enviaBnfComPed;
	}

	public static boolean isPesqByCodProd() {
		return pesqByCodProd;
	}

	public static void setPesqByCodProd(boolean pesqByCodProd) {
		AppSingleton.pesqByCodProd = pesqByCodProd;
	}

	public static boolean isUtilizaPercFlex() {
		return utilizaPercFlex;
	}

	public static void setUtilizaPercFlex(boolean utilizaPercFlex) {
		AppSingleton.utilizaPercFlex = utilizaPercFlex;
	}

	public static boolean isPriorizarPrFixo() {
		return priorizarPrFixo;
	}

	public static void setPriorizarPrFixo(boolean priorizarPrFixo) {
		AppSingleton.priorizarPrFixo = priorizarPrFixo;
	}

	public static boolean isOrdenacaoSubgrupoProduto() {
		return ordenacaoSubgrupoProduto;
	}

	public static void setOrdenacaoSubgrupoProduto(
			boolean ordenacaoSubgrupoProduto) {
		AppSingleton.ordenacaoSubgrupoProduto = ordenacaoSubgrupoProduto;
	}

	public static boolean isExibeMensagemLimiteCliente() {
		return exibeMensagemLimiteCliente;
	}

	public static void setExibeMensagemLimiteCliente(
			boolean exibeMensagemLimiteCliente) {
		AppSingleton.exibeMensagemLimiteCliente = exibeMensagemLimiteCliente;
	}

	public static boolean isValidaAlvara() {
		return validaAlvara;
	}

	public static void setValidaAlvara(boolean validaAlvara) {
		AppSingleton.validaAlvara = validaAlvara;
	}

	public static boolean isValidaFlexPedBnf() {
		return validaFlexPedBnf;
	}

	public static void setValidaFlexPedBnf(boolean validaFlexPedBnf) {
		AppSingleton.validaFlexPedBnf = validaFlexPedBnf;
	}

	/**
	 * Starts a new order from scratch: no order, no selected product, list position 0 and an empty
	 * query. Configuration flags and the integer limits keep their loaded values, so this does not
	 * undo carregaParametros.
	 */
	public static void clear(){
		pedido = null;
		idProdutoSelecionado = null;
		lastPosInList = 0;
		lastQuery = "";
		idClassificacaoPedido = null;
	}

	/**
	 * Second getter for exibeEstoqueLista; returns the same field as isExibeEstoqueLista.
	 */
	public static boolean getExibeEstoqueLista() {
		return exibeEstoqueLista;
	}
	public static boolean isExibePrevEntrega() {
		return exibePrevEntrega;
	}
	public static void setExibePrevEntrega(boolean exibePrevEntrega) {
		AppSingleton.exibePrevEntrega = exibePrevEntrega;
	}
	public static void setExibeEstoqueLista(boolean exibeEstoqueLista) {
		AppSingleton.exibeEstoqueLista = exibeEstoqueLista;
	}
	public static boolean isOcultaFornecedorLista() {
		return ocultaFornecedorLista;
	}
	public static void setOcultaFornecedorLista(boolean ocultaFornecedorLista) {
		AppSingleton.ocultaFornecedorLista = ocultaFornecedorLista;
	}
	public static Pedido getPedido() {
		return pedido;
	}
	public static void setPedido(Pedido pedido) {
		AppSingleton.pedido = pedido;
	}
	public static String getIdProdutoSelecionado() {
		return idProdutoSelecionado;
	}
	public static void setIdProdutoSelecionado(String idProdutoSelecionado) {
		AppSingleton.idProdutoSelecionado = idProdutoSelecionado;
	}
	public static void setLastPosInList(int lastPosInList) {
		AppSingleton.lastPosInList = lastPosInList;
	}
	/**
	 * Returns the int field boxed as Integer, so this getter never yields null even though its
	 * type allows it.
	 */
	public static Integer getLastPosInList() {
		return lastPosInList;
	}
	public static String getLastQuery() {
		return lastQuery;
	}
	public static void setLastQuery(String lastQuery) {
		AppSingleton.lastQuery = lastQuery;
	}

	public static void setUtilizaMultiplus(boolean utilizaMultiplus) {
		AppSingleton.utilizaMultiplus = utilizaMultiplus;
	}

	public static boolean isUtilizaMultiplus() {
		return utilizaMultiplus;
	}

	public static boolean isArredondarParaCima() {
		return arredondarParaCima;
	}

	public static void setArredondarParaCima(boolean arredondaParaCima) {
		AppSingleton.arredondarParaCima = arredondaParaCima;
	}

	/**
	 * Reads each parameter through ConfiguracaoService.getConfig and maps it onto a field. Boolean
	 * parameters are matched with equalsIgnoreCase on a constant, so a null or unknown value
	 * leaves the flag unchanged instead of throwing; for example S or s turns EXIBIR_ESTOQUE_ZERO
	 * on, while N, null or X leave it as it was. Because flags are only set here, never cleared, a
	 * parameter changed back to N takes effect only once the static fields start again from their
	 * initializers, such as in a new process.
	 */
	public static void carregaParametros(Context context) {

		// Loaded first, and from the app's string resources rather than from the configuration
		// store used below.
		APP_LICENCA = HUtil.getStringResourceByName("cod_licenca", context);

		String parametroValor = "";

		parametroValor = ConfiguracaoService.getConfig(context, "EXIBIR_ESTOQUE_ZERO");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setExibeEstoqueZero(true);
		}

		parametroValor = ConfiguracaoService.getConfig(context, "EXIBE_ESTOQUE_LISTA");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setExibeEstoqueLista(true);
		}

		parametroValor = ConfiguracaoService.getConfig(context, "EXIBE_PREVISAO_ENTREGA");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setExibePrevEntrega(true);
		}

		parametroValor = ConfiguracaoService.getConfig(context, "OCULTA_FORNECEDOR_LISTA");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setOcultaFornecedorLista(true);
		}

		parametroValor = ConfiguracaoService.getConfig(context, "UTILIZA_MULTIPLUS");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setUtilizaMultiplus(true);
		}

		parametroValor = ConfiguracaoService.getConfig(context, "RESTRICAO_CLIENTE_VENDEDOR_MOB");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setUtilizaRestricaoClienteVendedor(true);
		}

		parametroValor = ConfiguracaoService.getConfig(context, "ENVIA_BNF_COM_PED");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setEnviaBnfComPed(true);
		}

		parametroValor = ConfiguracaoService.getConfig(context, "PESQ_BY_COD_PROD");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setPesqByCodProd(true);
		}

		parametroValor = ConfiguracaoService.getConfig(context, "UTILIZA_PERC_FLEX");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setUtilizaPercFlex(true);
		}

		parametroValor = ConfiguracaoService.getConfig(context, "PRIORIZAR_PR_FIXO");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setPriorizarPrFixo(true);
		}

		parametroValor = ConfiguracaoService.getConfig(context, "ARREDONDAR_PARA_CIMA");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setArredondarParaCima(true);
		}

		// Inverted check: this flag defaults to true, so only N or n changes it, while S, null or
		// any other value keep discount validation on.
		parametroValor = ConfiguracaoService.getConfig(context, "VALIDA_DESCONTO");
		if ("N".equalsIgnoreCase(parametroValor)) {
			setValidaDesconto(false);
		}

		parametroValor = ConfiguracaoService.getConfig(context, "EXIBE_PRECO_VENDA");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setExibePrecoVenda(true);
		}

		parametroValor = ConfiguracaoService.getConfig(context, "UTILIZA_BLOQUEIO_CLASSIFICACAO");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setUtilizaBloqueioClassificacao(true);
		}

		parametroValor = ConfiguracaoService.getConfig(context, "ORDENACAO_SUBGRUPO");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setOrdenacaoSubgrupoProduto(true);
		}

		parametroValor = ConfiguracaoService.getConfig(context, "VALIDA_LIMITE");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setValidaLimite(true);
		}

		parametroValor = ConfiguracaoService.getConfig(context, "EXIBE_MSG_LIMITE_CLIENTE");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setExibeMensagemLimiteCliente(true);
		}

		parametroValor = ConfiguracaoService.getConfig(context, "TODAS_CONDICOES_CLIENTE");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setTodasCondicoesCliente(true);
		}

		parametroValor = ConfiguracaoService.getConfig(context, "VALIDA_ALVARA");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setValidaAlvara(true);
		}

		parametroValor = ConfiguracaoService.getConfig(context, "USA_OFERTA_ESPECIAL");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setUsaOfertaEspecial(true);
		}

		// The try covers both the lookup and the conversion, so an exception from either stores 0;
		// a value that HUtil.toInteger returns without throwing, null included, is stored as is.
		try {
			parametroValor = ConfiguracaoService.getConfig(context, "QTD_MAXIMA_DE_CAIXAS");
			setQtdMaximaDeCaixas(HUtil.toInteger(parametroValor));
		} catch (Exception e) {
			setQtdMaximaDeCaixas(0);
		}

		// Stored without any check, so whatever getConfig returns, null included, replaces the
		// previous idCondBnf.
		parametroValor = ConfiguracaoService.getConfig(context, "COD_COND_BNF");
		setIdCondBnf(parametroValor);

		// Same fallback as QTD_MAXIMA_DE_CAIXAS: any exception during lookup or conversion leaves
		// 0.
		try {
			parametroValor = ConfiguracaoService.getConfig(context, "TEMPO_MAX_OFFILINE_MINUTOS");
			setTempoMaxOffilineMinutos(HUtil.toInteger(parametroValor));
		} catch (Exception e) {
			setTempoMaxOffilineMinutos(0);
		}

		// Same fallback: an exception from the lookup or from HUtil.toInteger stores 0.
		try {
			parametroValor = ConfiguracaoService.getConfig(context, "QTD_MAX_ITENS");
			setQtdMaxItens(HUtil.toInteger(parametroValor));
		} catch (Exception e) {
			setQtdMaxItens(0);
		}

		parametroValor = ConfiguracaoService.getConfig(context, "VALIDA_FLEX_PED_BNF");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setValidaFlexPedBnf(true);
		}

		parametroValor = ConfiguracaoService.getConfig(context, "ATUALIZACAO_OBRIGATORIA");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setAtualizacaoObrigatoria(true);
		}

		// Each parameter writes its own field, so the order of these reads matters to no other
		// field; a new parameter can go anywhere in the sequence.
		parametroValor = ConfiguracaoService.getConfig(context, "ATUALIZA_APENAS_ESTOQUE");
		if ("S".equalsIgnoreCase(parametroValor)) {
			setAtualizaApenasEstoque(true);
		}
	}

}
