/*
 * Prices products for an order on a local SQLite store. It looks up and pages products, chooses a
 * price table code, checks sale restrictions, computes a unit sale price through a chain of
 * discount and fixed-price rules, and computes a per-unit tax amount. Every method is static and
 * builds DAOs over a database obtained from DatabaseHelper. Methods with a db parameter open one
 * only when it is null, so a caller can pass one handle through a run of calls. consultaPrecoVenda
 * builds on consultaPrecoVendaTabela and CondicaoPgtoService, and takes its switches from
 * ConfiguracaoService and AppSingleton.
 */
package br.com.pellaza.fbsmobile.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.AppSingleton;
import br.com.pellaza.fbsmobile.dao.ClienteDao;
import br.com.pellaza.fbsmobile.dao.DescClassificacaoCondicaoDao;
import br.com.pellaza.fbsmobile.dao.DescClienteCondicaoDao;
import br.com.pellaza.fbsmobile.dao.DescFornecedorCondicaoDao;
import br.com.pellaza.fbsmobile.dao.DescGrupoCondicaoDao;
import br.com.pellaza.fbsmobile.dao.DescProdutoCondicaoDao;
import br.com.pellaza.fbsmobile.dao.DescQuantidadeDao;
import br.com.pellaza.fbsmobile.dao.DescSubgrupoCondicaoDao;
import br.com.pellaza.fbsmobile.dao.GrupoComercialQtdDao;
import br.com.pellaza.fbsmobile.dao.MatrizDescontoDao;
import br.com.pellaza.fbsmobile.dao.ProdutoDao;
import br.com.pellaza.fbsmobile.dao.ProdutoMedDao;
import br.com.pellaza.fbsmobile.dao.ProdutoTribDao;
import br.com.pellaza.fbsmobile.dao.RestricaoClienteVendedorDao;
import br.com.pellaza.fbsmobile.dao.TabelaPrecoDao;
import br.com.pellaza.fbsmobile.dao.TributDao;
import br.com.pellaza.fbsmobile.database.DatabaseHelper;
import br.com.pellaza.fbsmobile.model.Cliente;
import br.com.pellaza.fbsmobile.model.CondicaoPgto;
import br.com.pellaza.fbsmobile.model.DescClassificacaoCondicao;
import br.com.pellaza.fbsmobile.model.DescClienteCondicao;
import br.com.pellaza.fbsmobile.model.DescFornecedorCondicao;
import br.com.pellaza.fbsmobile.model.DescGrupoCondicao;
import br.com.pellaza.fbsmobile.model.DescProdutoCondicao;
import br.com.pellaza.fbsmobile.model.DescQuantidadeCondicao;
import br.com.pellaza.fbsmobile.model.DescSubgrupoCondicao;
import br.com.pellaza.fbsmobile.model.GrupoComercialQtd;
import br.com.pellaza.fbsmobile.model.Pedido;
import br.com.pellaza.fbsmobile.model.PedidoItem;
import br.com.pellaza.fbsmobile.model.Produto;
import br.com.pellaza.fbsmobile.model.ProdutoMed;
import br.com.pellaza.fbsmobile.model.ProdutoTrib;
import br.com.pellaza.fbsmobile.model.RestricaoClienteVendedor;
import br.com.pellaza.fbsmobile.model.TabelaPreco;
import br.com.pellaza.fbsmobile.model.Tribut;
import br.com.pellaza.fbsmobile.utils.HUtil;

import java.util.List;

public class ProdutoService {

    /**
     * Shared by all callers; only findById and find assign it, because the other methods declare a
     * db parameter that shadows this field.
     */
    private static SQLiteDatabase db;

    public static Produto findById(String idProduto, Context context) {
        // Each call builds a new DatabaseHelper and overwrites the static field with the handle
        // from getInstance.
        db = new DatabaseHelper(context).getInstance();
        ProdutoDao produtoDao = new ProdutoDao(db);
        return produtoDao.findById(idProduto);
    }

    public static List<Produto> find(Context context,
                                     int page, int pageSize, String... descricaoBusca) {
        // The search text is optional; with no varargs an empty string is passed to
        // findByDescricao.
        String descricaoProduto = (descricaoBusca.length > 0) ? descricaoBusca[0] : "";
        db = new DatabaseHelper(context).getInstance();
        ProdutoDao produtoDao = new ProdutoDao(db);
        // Pages are zero-based and converted to a row offset, so page 2 with pageSize 20 starts at
        // row 40.
        int index = (page * pageSize);
        return produtoDao.findByDescricao(descricaoProduto, index, pageSize);
    }

    /**
     * Returns null when UTILIZA_TABELA_PRECO is not "S" (in any case), so callers must treat null
     * as "no table price".
     */
    public static TabelaPreco consultaPrecoVendaTabela(Produto produto,
                                                        Pedido pedido,
                                                        Context context,
                                                        SQLiteDatabase db) {

        if (db == null) {
            db = new DatabaseHelper(context).getInstance();
        }

        TabelaPreco tabelaPreco = null;
        if ("S".equalsIgnoreCase(ConfiguracaoService.getConfig(context, "UTILIZA_TABELA_PRECO"))) {
            Cliente cliente = new ClienteDao(db).findById(pedido.getIdCliente());
            CondicaoPgto condicaoPgto = CondicaoPgtoService.findById(pedido.getIdCondicaoPgto() +
                    "", context);
            // The payment condition's table code wins; the client's code is used only when the
            // condition's code is null, empty or the literal text "null".
            String codTabela = condicaoPgto.getCodTabelaPreco();
            if (codTabela == null || codTabela.isEmpty() || "".equals(codTabela)
                    || "null".equalsIgnoreCase(codTabela)) {
                codTabela = cliente.getCodTabelaPreco();
            }
            tabelaPreco = new TabelaPrecoDao(db).getPrecoProduto(produto, codTabela);
        }

        return tabelaPreco;
    }

    /**
     * Uses the same code choice as consultaPrecoVendaTabela but returns the code itself, or null
     * when table pricing is switched off.
     */
    public static String getCodTabelaPreco(Pedido pedido, Context context, SQLiteDatabase db) {
        String codTabela = null;
        if (db == null) {
            db = new DatabaseHelper(context).getInstance();
        }

        if ("S".equalsIgnoreCase(ConfiguracaoService.getConfig(context, "UTILIZA_TABELA_PRECO"))) {
            Cliente cliente = new ClienteDao(db).findById(pedido.getIdCliente());
            CondicaoPgto condicaoPgto = CondicaoPgtoService.findById(pedido.getIdCondicaoPgto() +
                    "", context);
            codTabela = condicaoPgto.getCodTabelaPreco();
            if (codTabela == null || codTabela.isEmpty() || "".equals(codTabela)
                    || "null".equalsIgnoreCase(codTabela)) {
                codTabela = cliente.getCodTabelaPreco();
            }
        }
        return codTabela;
    }

    public static boolean permiteVenderProduto(Integer idCliente, Integer idProduto,
                                               Context context,
                                               SQLiteDatabase db) {
        if (db == null) {
            db = new DatabaseHelper(context).getInstance();
        }

        RestricaoClienteVendedorDao restricaoDao = new RestricaoClienteVendedorDao(db);
        List<RestricaoClienteVendedor> restricoes = restricaoDao.getRestricoesVenda(idCliente,
                idProduto);
        // Selling is allowed only when the lookup returns null or an empty list; a single
        // restriction row for this client and product blocks the sale.
        return (!(restricoes != null && restricoes.size() > 0));

    }

    /**
     * Steps run in a fixed order: base price, payment-condition discount, best rule discount,
     * matrix fixed-price floor, then fixed-price ceilings. Reordering them changes the result.
     */
    public static double consultaPrecoVenda(Produto produto, Pedido pedido, int qtdPedida,
                                            Context context,
                                            SQLiteDatabase db) {

        // A missing product prices at zero; the float literal is widened to double.
        if (produto == null)
            return 0.0f;

        double prVenda = produto.getPrVenda();

        if (db == null) {
            db = new DatabaseHelper(context).getInstance();
        }

        // A table price counts only when positive. Otherwise the product's own price is the
        // candidate, and the base is replaced only by a positive candidate.
        TabelaPreco tabelaPreco = consultaPrecoVendaTabela(produto, pedido, context, db);
        double prVendaTabela = 0.0;
        if (tabelaPreco != null && tabelaPreco.getPreco() > 0) {
            prVendaTabela = tabelaPreco.getPreco();
        } else {
            prVendaTabela = produto.getPrVenda();
        }

        if (prVendaTabela > 0.0)
            prVenda = prVendaTabela;

        CondicaoPgto condicaoPgto = CondicaoPgtoService.findById(pedido.getIdCondicaoPgto() + "",
                context);

        // The condition discount is applied before any rule discount, so the two compound: 100 at
        // 5% becomes 95, and a later 10% gives 85.5 rather than 85.
        if (condicaoPgto.getPercDesconto() != null) {
            prVenda = HUtil.arredondar(prVenda *
                    (1 - condicaoPgto.getPercDesconto() / 100), 2);
        }

        // With discount validation off, only the condition discount applies, and no rule or fixed
        // price is read.
        if (!AppSingleton.isValidaDesconto())
            return prVenda;

        // Becomes true when any of the six rule records below is found, even one with a zero
        // percent; it decides how the matrix discount is combined.
        boolean exists = false;

        // Rule discounts are not added together: each rule only replaces this value when larger.
        // Client 3%, product 5% and quantity 2% give 5%.
        double percDesconto = 0.0;

        DescClienteCondicaoDao descClienteCondicaoDao = new DescClienteCondicaoDao(db);
        DescClienteCondicao descClienteCondicao = descClienteCondicaoDao.findById
                (pedido.getIdCondicaoPgto(), pedido.getIdCliente(),
                        produto.getIdProduto());
        double percDescClienteCondicao = 0.0;

        if (descClienteCondicao != null) {
            percDescClienteCondicao = (descClienteCondicao.getPercDesconto());
            exists = true;
        }

        // The client rule counts only when positive; since the total starts at zero, the += here
        // is a plain assignment.
        if (0.0 < percDescClienteCondicao) {
            percDesconto += percDescClienteCondicao;
        }

        DescProdutoCondicaoDao descProdutoCondicaoDao = new DescProdutoCondicaoDao(db);
        DescProdutoCondicao descProdutoCondicao = descProdutoCondicaoDao.findById
                (pedido.getIdCondicaoPgto(), produto.getIdProduto());
        double percDescProdutoCondicao = 0.0;

        if (descProdutoCondicao != null) {
            percDescProdutoCondicao = (descProdutoCondicao.getPercDesconto());
            exists = true;
        }

        if (percDesconto < percDescProdutoCondicao) {
            percDesconto = percDescProdutoCondicao;
        }

        DescQuantidadeDao descQuantidadeDao = new DescQuantidadeDao(db);
        // The ordered quantity is part of the key, so the quantity rule can differ by quantity for
        // the same product and condition.
        DescQuantidadeCondicao descQuantidadeCondicao = descQuantidadeDao.findById
                (pedido.getIdCondicaoPgto(), produto.getIdProduto(), qtdPedida);
        double percDescQuantidadeCondicao = 0.0;

        if (descQuantidadeCondicao != null) {
            percDescQuantidadeCondicao = (descQuantidadeCondicao.getPercDesconto());
            exists = true;
        }

        if (percDesconto < percDescQuantidadeCondicao) {
            percDesconto = percDescQuantidadeCondicao;
        }

        DescClassificacaoCondicaoDao descClassificacaoCondicaoDao = new
                DescClassificacaoCondicaoDao(db);
        // Classification, supplier, group and subgroup rules are keyed by the product's category
        // ids rather than its own id, and follow the same take-the-larger rule.
        DescClassificacaoCondicao descClassificacaoCondicao = descClassificacaoCondicaoDao
                .findById
                        (pedido.getIdCondicaoPgto(), produto.getIdClassificacao());

        double percDescClassificacaoCondicao = 0.0;

        if (descClassificacaoCondicao != null) {
            percDescClassificacaoCondicao = (descClassificacaoCondicao.getPercDesconto());
            exists = true;
        }

        if (percDesconto < percDescClassificacaoCondicao) {
            percDesconto = percDescClassificacaoCondicao;
        }

        DescFornecedorCondicaoDao descFornecedorCondicaoDao = new
                DescFornecedorCondicaoDao(db);
        DescFornecedorCondicao descFornecedorCondicao = descFornecedorCondicaoDao.findById
                (pedido.getIdCondicaoPgto(), produto.getIdFornecedor());

        double percDescFornecedorCondicao = 0.0;

        if (descFornecedorCondicao != null) {
            percDescFornecedorCondicao = (descFornecedorCondicao.getPercDesconto());
            exists = true;
        }

        if (percDesconto < percDescFornecedorCondicao) {
            percDesconto = percDescFornecedorCondicao;
        }


        DescGrupoCondicaoDao descGrupoCondicaoDao = new DescGrupoCondicaoDao(db);
        DescGrupoCondicao descGrupoCondicao = descGrupoCondicaoDao.findById
                (pedido.getIdCondicaoPgto(), produto.getIdGrupo());

        double percDescGrupoCondicao = 0.0;

        if (descGrupoCondicao != null) {
            percDescGrupoCondicao = (descGrupoCondicao.getPercDesconto());
            exists = true;
        }

        if (percDesconto < percDescGrupoCondicao) {
            percDesconto = percDescGrupoCondicao;
        }

        DescSubgrupoCondicaoDao descSubgrupoCondicaoDao = new DescSubgrupoCondicaoDao(db);
        DescSubgrupoCondicao descSubgrupoCondicao = descSubgrupoCondicaoDao.findById
                (pedido.getIdCondicaoPgto(), produto.getIdSubgrupo());

        double percDescSubgrupoCondicao = 0.0;

        if (descSubgrupoCondicao != null) {
            percDescSubgrupoCondicao = (descSubgrupoCondicao.getPercDesconto());
            exists = true;
        }

        if (percDesconto < percDescSubgrupoCondicao) {
            percDesconto = percDescSubgrupoCondicao;
        }

        MatrizDescontoDao matrizDescontoDao = new MatrizDescontoDao(db);
        double percDescMatrizCondicao = matrizDescontoDao.getDesconto(pedido,
                produto);

        // When a rule record exists, the matrix value wins only when larger. Otherwise it is taken
        // as is, even if it is zero or negative.
        if (exists == true) {
            if (percDesconto < percDescMatrizCondicao) {
                percDesconto = percDescMatrizCondicao;
            }
        } else {
            percDesconto = percDescMatrizCondicao;
        }

        GrupoComercialQtdDao grupoComercialQtdDao = new GrupoComercialQtdDao
                (db);
        // Promotion lookup by product and order ids, sent as strings, for the ordered quantity.
        GrupoComercialQtd grupoComercialQtdEntity = grupoComercialQtdDao
                .findDescontoByQtdPedida("" + produto.getIdProduto(), "" + pedido.getIdPedido(),
                        qtdPedida);

        if (grupoComercialQtdEntity != null) {
            // The quantity range is inclusive at both ends, so qtdInicial 10 and qtdFinal 20 match
            // orders of 10 through 20.
            if (grupoComercialQtdEntity.getQtdInicial() <= qtdPedida &&
                    grupoComercialQtdEntity.getQtdFinal() >= qtdPedida) {
                // Type "D" promotions give a percentage that competes with the rule discounts as
                // one more candidate for the largest.
                if ("D".equalsIgnoreCase(grupoComercialQtdEntity.getDmTipoDesconto())) {
                    if (grupoComercialQtdEntity.getPercDesc() > percDesconto) {
                        percDesconto = grupoComercialQtdEntity.getPercDesc();
                    }
                }
            }
        }

        // Only the single winning percentage is applied, passed to HUtil.arredondar with 2: 95 at
        // 10% gives 85.5.
        prVenda = HUtil.arredondar(prVenda * (1 - percDesconto / 100), 2);

        // The matrix fixed price acts as a floor: 85.5 against a fixed price of 90 becomes 90,
        // while a zero fixed price leaves any positive price as it is.
        double prFixo = matrizDescontoDao.getPrecoFixo(pedido, produto);
        if (prVenda < prFixo)
            prVenda = prFixo;

        //Preço fixo por condição de pagamento
        double prFixoCondicao = 0;
        DescQuantidadeCondicao descQuantidadeCondicaoFixo = descQuantidadeDao
                .findByIdPrecoFixo(pedido.getIdCondicaoPgto(), produto
                        .getIdProduto(), qtdPedida);
        // A positive condition fixed price acts as a ceiling: 90 against 88 becomes 88; zero means
        // none is set.
        if (descQuantidadeCondicaoFixo != null) {
            prFixoCondicao = descQuantidadeCondicaoFixo.getPrecoFixo();
            if ((prVenda > prFixoCondicao) && prFixoCondicao > 0) {
                prVenda = prFixoCondicao;
            }
        }

        if (grupoComercialQtdEntity != null) {
            if (grupoComercialQtdEntity.getQtdInicial() <= qtdPedida &&
                    grupoComercialQtdEntity.getQtdFinal() >= qtdPedida) {
                // For type "F" the promotion price replaces the condition fixed price when lower
                // or when none was set, and the result then caps the price the same way. This
                // value also feeds the final choice below.
                if ("F".equalsIgnoreCase(grupoComercialQtdEntity.getDmTipoDesconto())) {
                    if (grupoComercialQtdEntity.getPrFixo() < prFixoCondicao ||
                            prFixoCondicao == 0) {
                        prFixoCondicao = grupoComercialQtdEntity.getPrFixo();
                    }
                    if ((prVenda > prFixoCondicao) && prFixoCondicao > 0) {
                        prVenda = prFixoCondicao;
                    }
                }
            }
        }

        // When fixed prices are prioritized and one is set, the computed discounted price is
        // discarded. The matrix fixed price is returned instead, replaced by the condition fixed
        // price when that is positive and either lower or the only one set.
        if (!AppSingleton.isPriorizarPrFixo() || (prFixo <= 0.0 && prFixoCondicao <= 0)) {
            return prVenda;
        } else if (prFixoCondicao > 0 && (prFixoCondicao < prFixo || prFixo <= 0.0)) {
            prFixo = prFixoCondicao;
        }

        return prFixo;
    }

    /**
     * The client's UF selects the product's price and tax records. A missing ProdutoMed,
     * ProdutoTrib or Tribut record gives zero tax.
     */
    public static double getStProduto(PedidoItem pedidoItem, Pedido pedido, Context context, SQLiteDatabase db) {
        if (db == null) {
            db = new DatabaseHelper(context).getInstance();
        }

        Cliente cliente = new ClienteDao(db).findById(pedido.getIdCliente());
        ProdutoMed produtoMed = new ProdutoMedDao(db).findById(pedidoItem.getIdProduto(),
                cliente.getUf());

        if (produtoMed == null) {
            return 0.0;
        }

        ProdutoTribDao produtoTribDao = new ProdutoTribDao(db);

        ProdutoTrib produtoTrib = produtoTribDao.findById(pedidoItem.getIdProduto(),
                cliente.getUf());

        if (produtoTrib == null) {
            return 0.0;
        }

        Tribut tribut = new TributDao(db).findById(produtoTrib.getIdTrib());

        if (tribut == null) {
            return 0.0;
        }

        // The pass-through percentage lowers the unit value before both tax bases: 100 with 10%
        // becomes 90.
        double vlUnitarioNoIcms = pedidoItem.getVlUnitario();
        if (tribut.getPercRepasse() != null) {
            vlUnitarioNoIcms = vlUnitarioNoIcms * (1 - tribut.getPercRepasse() / 100);
        }

        // The ICMS base reduction applies only to the ICMS itself, not to the ST base below
        double baseIcms = vlUnitarioNoIcms;
        if (tribut.getRedBaseICMS() != null) {
            baseIcms = vlUnitarioNoIcms * (1 - tribut.getRedBaseICMS() / 100);
        }

        // With no base reduction and a 12% interstate rate, a base of 90 gives an ICMS credit of
        // 10.8.
        double icms = baseIcms * (tribut.getAliqICMSInterestadual()) / 100;

        double baseCalculo = 0.0;


        // When UsaPMC is "S", the ST base is the product's PMC value reduced by the ST base
        // reduction.
        if (tribut.getUsaPMC() != null && tribut.getUsaPMC().equalsIgnoreCase("S")) {
            baseCalculo = produtoMed.getVlPMC() * (1 - tribut.getRedBaseICMSST() / 100);
        }

        // When UsaPMC is "N", the base is the unit value raised by the IVA margin: 90 with 40% IVA
        // gives 126. A non-positive IVA returns zero at once.
        if (tribut.getUsaPMC() != null && tribut.getUsaPMC().equalsIgnoreCase("N")) {
            if (tribut.getIva() > 0) {
                baseCalculo = vlUnitarioNoIcms * (1 + tribut.getIva() / 100) * (1 - tribut.getRedBaseICMSST() /
                        100);
            } else  {
                return 0.0;
            }
        }

        // The internal rate is applied to the ST base and the ICMS credit is subtracted: 126 at
        // 18% is 22.68, minus 10.8 gives 11.88. If UsaPMC is null or any value other than "S" or
        // "N", the base stays zero and the result is minus the ICMS.
        return baseCalculo * (tribut.getAliqICMSInterna()) / 100 - icms;
    }


    /**
     * Finds the promotion for this product and order without regard to quantity, unlike the
     * overload below.
     */
    public static GrupoComercialQtd getPromoQtdProduto(Produto produto, Pedido pedido, Context context,
                                                       SQLiteDatabase db) {
        if (db == null) db = new DatabaseHelper(context).getInstance();
        return new GrupoComercialQtdDao
                (db).findDesconto("" + produto.getIdProduto(), "" + pedido.getIdPedido());
    }

    /**
     * Same lookup filtered by the ordered quantity; it is the query consultaPrecoVenda uses to
     * choose type "D" and "F" promotions.
     */
    public static GrupoComercialQtd getPromoQtdProduto(Produto produto, Pedido pedido,
                                                       Integer qtdPedida,
                                                       Context context,
                                                       SQLiteDatabase db) {
        if (db == null) db = new DatabaseHelper(context).getInstance();
        return new GrupoComercialQtdDao
                (db).findDescontoByQtdPedida("" + produto.getIdProduto(), "" + pedido.getIdPedido(),
                qtdPedida);
    }

}
