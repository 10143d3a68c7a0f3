/*
 * Holds one product record as plain fields with getters and setters, and converts it to and from
 * pipe-separated text. loadFromString fills the fields by fixed position from such a line, parsing
 * numbers and dates through HUtil, and also accepts longer lines that carry optional trailing
 * fields. toString builds a pipe-separated line from a subset of the fields in its own order.
 * Equality and hashing depend only on idProduto. getDao and getPathWS tie the model to a
 * ProdutoDao over a given SQLiteDatabase and to a constant path string.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.ProdutoDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

import java.util.Date;

public class Produto implements ModelInterface 
{
	
	/**
	 * Sole identity of a product: equals and hashCode read nothing else.
	 */
	private Integer idProduto;

	private String dsProduto;
	private Double prVenda;
	private Double qtdEstoque;	
	private Integer idClassificacao;
	private Integer idFornecedor;
	private Integer idGrupo;
	private Integer idSubgrupo;
	private String idEan13;
	private String idDum14;
	/**
	 * Written by toString through its code and rebuilt in loadFromString with
	 * NivelEstoque.getFromCode from the same kind of code.
	 */
	private NivelEstoque nivelEstoque;
	private Double prMinimo;
	private Double prMaximo;
	private String dmAnvisa;
	private String dmSivisa;
	private String dmPrecoDesc;
	private Double qtdCaixa;
	private String dmMedicamento;
	private String dmPromocao;
	private String dmUtilizaFlex;

	private String tipoEmbalagem;
	private String urlImagem;
	private String urlImagemRemoto;
	private String marca;
	private String tag1;

	private String dmAtivo;
	private String flagPedido;
	
	private Date dtAltCadastro;
	private Date dtAltImagem;
	private Date dtAltPrecoEstoque;
	private Date dtVenctoBloqueio;
	private Date dtPrevEntrega;

	private Integer idFlag;
	private Double percDescFin;
	
	/**
	 * Field separator for both toString output and loadFromString input; loadFromString wraps it
	 * in a regex character class so the pipe is matched literally.
	 */
	private final String CHAR_SEP = "|";

	public Double getPercDescFin() {
		return percDescFin;
	}

	public void setPercDescFin(Double percDescFin) {
		this.percDescFin = percDescFin;
	}

	public String getDmUtilizaFlex() {
		return dmUtilizaFlex;
	}

	public void setDmUtilizaFlex(String dmUtilizaFlex) {
		this.dmUtilizaFlex = dmUtilizaFlex;
	}

	public Integer getIdFlag() {
		return idFlag;
	}

	public void setIdFlag(Integer idFlag) {
		this.idFlag = idFlag;
	}

	public Date getDtVenctoBloqueio() {
		return dtVenctoBloqueio;
	}

	public void setDtVenctoBloqueio(Date dtVenctoBloqueio) {
		this.dtVenctoBloqueio = dtVenctoBloqueio;
	}

	public Date getDtPrevEntrega() {
		return dtPrevEntrega;
	}

	public void setDtPrevEntrega(Date dtPrevEntrega) {
		this.dtPrevEntrega = dtPrevEntrega;
	}

	public String getTag1() {
		return tag1;
	}

	public void setTag1(String tag1) {
		this.tag1 = tag1;
	}

	public Date getDtAltCadastro() {
		return dtAltCadastro;
	}

	public void setDtAltCadastro(Date dtAltCadastro) {
		this.dtAltCadastro = dtAltCadastro;
	}

	public Date getDtAltImagem() {
		return dtAltImagem;
	}

	public void setDtAltImagem(Date dtAltImagem) {
		this.dtAltImagem = dtAltImagem;
	}

	public Date getDtAltPrecoEstoque() {
		return dtAltPrecoEstoque;
	}

	public void setDtAltPrecoEstoque(Date dtAltPrecoEstoque) {
		this.dtAltPrecoEstoque = dtAltPrecoEstoque;
	}

	public String getUrlImagemRemoto() {
		return urlImagemRemoto;
	}

	public void setUrlImagemRemoto(String urlImagemRemoto) {
		this.urlImagemRemoto = urlImagemRemoto;
	}

	public String getFlagPedido() {
		return flagPedido;
	}

	public void setFlagPedido(String flagPedido) {
		this.flagPedido = flagPedido;
	}

	public String getMarca() {
		return marca;
	}

	public void setMarca(String marca) {
		this.marca = marca;
	}

	public NivelEstoque getNivelEstoque() {
		return nivelEstoque;
	}

	public void setNivelEstoque(NivelEstoque nivelEstoque) {
		this.nivelEstoque = nivelEstoque;
	}

	public String getUrlImagem() {
		return urlImagem;
	}

	public void setUrlImagem(String urlImagem) {
		this.urlImagem = urlImagem;
	}

	public String getTipoEmbalagem() {
		return tipoEmbalagem;
	}

	public void setTipoEmbalagem(String tipoEmbalagem) {
		this.tipoEmbalagem = tipoEmbalagem;
	}

	public String getDmAtivo() {
		return dmAtivo;
	}

	public void setDmAtivo(String dmAtivo) {
		this.dmAtivo = dmAtivo;
	}

	public String getDmMedicamento() {
		return dmMedicamento;
	}

	public void setDmMedicamento(String dmMedicamento) {
		this.dmMedicamento = dmMedicamento;
	}

	public String getDmPromocao() {
		return dmPromocao;
	}

	public void setDmPromocao(String dmPromocao) {
		this.dmPromocao = dmPromocao;
	}

	public Produto() {
		super();
	}

	/**
	 * Sets only the id, which is all equals and hashCode look at, so this bare instance compares
	 * equal to a fully loaded Produto with the same id.
	 */
	public Produto(Integer idProduto) { 
		super();
		this.idProduto = idProduto; 
	}
	
	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	public String getDsProduto() {
		return dsProduto;
	}

	public void setDsProduto(String dsProduto) {
		this.dsProduto = dsProduto;
	}

	public Double getPrVenda() {
		return prVenda;
	}

	public void setPrVenda(Double prVenda) {
		this.prVenda = prVenda;
	}

	public Double getQtdEstoque() {
		return qtdEstoque;
	}

	public void setQtdEstoque(Double qtdEstoque) {
		this.qtdEstoque = qtdEstoque;
	}

	public Integer getIdClassificacao() {
		return idClassificacao;
	}

	public void setIdClassificacao(Integer idClassificacao) {
		this.idClassificacao = idClassificacao;
	}

	public Integer getIdFornecedor() {
		return idFornecedor;
	}

	public void setIdFornecedor(Integer idFornecedor) {
		this.idFornecedor = idFornecedor;
	}

	public Integer getIdGrupo() {
		return idGrupo;
	}

	public void setIdGrupo(Integer idGrupo) {
		this.idGrupo = idGrupo;
	}

	public Integer getIdSubgrupo() {
		return idSubgrupo;
	}

	public void setIdSubgrupo(Integer idSubgrupo) {
		this.idSubgrupo = idSubgrupo;
	}

	public String getIdEan13() {
		return idEan13;
	}

	public void setIdEan13(String idEan13) {
		this.idEan13 = idEan13;
	}

	public String getIdDum14() {
		return idDum14;
	}

	public void setIdDum14(String idDum14) {
		this.idDum14 = idDum14;
	}

	public Double getPrMinimo() {
		return prMinimo;
	}

	public void setPrMinimo(Double prMinimo) {
		this.prMinimo = prMinimo;
	}

	public Double getPrMaximo() {
		return prMaximo;
	}

	public void setPrMaximo(Double prMaximo) {
		this.prMaximo = prMaximo;
	}

	public String getDmAnvisa() {
		return dmAnvisa;
	}

	public void setDmAnvisa(String dmAnvisa) {
		this.dmAnvisa = dmAnvisa;
	}
	
	public String getDmSivisa() {
		return dmSivisa;
	}

	public void setDmSivisa(String dmSivisa) {
		this.dmSivisa = dmSivisa;
	}

	public String getDmPrecoDesc() {
		return dmPrecoDesc;
	}

	public void setDmPrecoDesc(String dmPrecoDesc) {
		this.dmPrecoDesc = dmPrecoDesc;
	}

	public Double getQtdCaixa() {
		return qtdCaixa;
	}

	public void setQtdCaixa(Double qtdCaixa) {
		this.qtdCaixa = qtdCaixa;
	}

	/**
	 * Set by loadFromString only when the line reaches index 31; otherwise it keeps its earlier
	 * value.
	 */
	private String codExterno;
	
	public String getCodExterno() {
		return codExterno;
	}

	public void setCodExterno(String codExterno) {
		this.codExterno = codExterno;
	}

	/**
	 * Uses only idProduto so it agrees with equals; a null id gives 0, and idProduto 42 gives 42,
	 * since an Integer hashes to its own value.
	 */
	public int hashCode() {
        int hashCode = 0;
        hashCode += (idProduto != null ? idProduto.hashCode() : 0);
        return hashCode;
    }

    /**
     * The != test passes over two ids that are the same object or both null, so two products with
     * null ids count as equal; otherwise Integer.equals compares by value, so separately boxed ids
     * of 1000 and 1000 match. A non-Produto argument, including null, gives false.
     */
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Produto)) {
            return false;
        }
        Produto other = (Produto)object;
        if (this.idProduto != other.idProduto && (this.idProduto == null || !this.idProduto.equals(other.idProduto))) {
                return false;
        }
        return true;
    }

    /**
     * Writes 21 fields, each followed by CHAR_SEP, so the line ends in a separator and null fields
     * appear as the text null. nivelEstoque must be set, as getCode is called on it directly. In
     * this order tipoEmbalagem sits at index 19 and urlImagem at 20, and dmAtivo, urlImagemRemoto,
     * the dates and the later optional fields are not written.
     */
    public String toString() {
    	return idProduto + CHAR_SEP + dsProduto + CHAR_SEP + prVenda + CHAR_SEP + qtdEstoque + CHAR_SEP + idClassificacao + CHAR_SEP + 
				idFornecedor + CHAR_SEP + idGrupo + CHAR_SEP + idSubgrupo + CHAR_SEP + idEan13 + CHAR_SEP + idDum14 + CHAR_SEP + 
    			nivelEstoque.getCode() + CHAR_SEP + prMinimo + CHAR_SEP + prMaximo + CHAR_SEP + dmAnvisa+ CHAR_SEP + dmSivisa+ CHAR_SEP + dmPrecoDesc + CHAR_SEP +
    			qtdCaixa + CHAR_SEP + dmMedicamento + CHAR_SEP + dmPromocao + CHAR_SEP + tipoEmbalagem + CHAR_SEP + urlImagem + CHAR_SEP;
    }
    
	/**
	 * Assigns fields by fixed index, and indexes 0 to 24 are read unconditionally, so a line with
	 * fewer than 25 fields throws ArrayIndexOutOfBoundsException partway through, after earlier
	 * fields are already overwritten. String.split without a limit drops trailing empty strings,
	 * so a line ending in empty fields yields a shorter array.
	 */
	public void loadFromString(String txt) {
		String[] temp =  txt.split("[" + CHAR_SEP + "]");
		idProduto = HUtil.toInteger(temp[0]);
		// Text fields such as this one are stored exactly as split, with no conversion of empty or
		// null text.
		dsProduto = temp[1];
		prVenda = HUtil.toDoubleP(temp[2]);
		qtdEstoque = HUtil.toDoubleP(temp[3]);
		idClassificacao = HUtil.toInteger(temp[4]);
		idFornecedor = HUtil.toInteger(temp[5]);
		idGrupo = HUtil.toInteger(temp[6]);
		idSubgrupo = HUtil.toInteger(temp[7]);
		idEan13 = temp[8];
		idDum14 = temp[9];
		nivelEstoque = NivelEstoque.getFromCode(temp[10]);
		prMinimo = HUtil.toDoubleP(temp[11]);
		prMaximo = HUtil.toDoubleP(temp[12]);
		dmAnvisa = temp[13];
		dmSivisa = temp[14];
		dmPrecoDesc = temp[15];
		qtdCaixa = HUtil.toDoubleP(temp[16]);
		dmMedicamento = temp[17];
		dmPromocao = temp[18];
		dmAtivo = temp[19];
		tipoEmbalagem = temp[20];
		
		// Only this field turns the literal text null, in any letter case, into a real null.
		urlImagemRemoto = temp[21];
		if (urlImagemRemoto.equalsIgnoreCase("null")) urlImagemRemoto = null;
		// The three change timestamps use the 14-digit ddMMyyyyHHmmss layout: two digits each for
		// day, month, hour, minute and second, and four for the year.
		dtAltCadastro = HUtil.stringToDate("ddMMyyyyHHmmss", temp[22]);
		dtAltImagem = HUtil.stringToDate("ddMMyyyyHHmmss", temp[23]);
		dtAltPrecoEstoque = HUtil.stringToDate("ddMMyyyyHHmmss", temp[24]);
		// The delivery date uses the shorter ddMMyyyy layout, and any exception while parsing
		// leaves it null instead of aborting the load; with 26 or fewer elements the field is not
		// touched and keeps its prior value.
		if (temp.length > 26) {
			try{
				dtPrevEntrega = HUtil.stringToDate("ddMMyyyy", temp[26]);
			}catch(Exception e){
				dtPrevEntrega = null;
			}
		}

		// Each later field is read only when the array reaches its index, through the Null
		// variants of the HUtil converters; a 30-element array, for example, sets idFlag and
		// percDescFin while dmUtilizaFlex and codExterno keep whatever they held before.
		if (temp.length > 28) {
			idFlag = HUtil.toIntegerNull(temp[28]);
		}

		if (temp.length > 29) {
			percDescFin = HUtil.toDoublePNull(temp[29]);
		}

		if (temp.length > 30) {
			dmUtilizaFlex = HUtil.toStringNull(temp[30]);
		}

		if (temp.length > 31) {
			codExterno = HUtil.toStringNull(temp[31]);
		}

	}

	/**
	 * Builds a new ProdutoDao on the caller's database at each call.
	 */
	@Override
	public DaoInterface getDao(SQLiteDatabase db) {
		return new ProdutoDao(db);
	}

	/**
	 * Returns a constant path, distinct from those of the sibling models such as /produto/saldo
	 * and /produto/excluidos.
	 */
	@Override
	public String getPathWS() {
		return "/produto/cadastro";
	}
	
}
