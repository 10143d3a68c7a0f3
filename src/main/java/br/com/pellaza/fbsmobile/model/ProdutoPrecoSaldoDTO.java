/*
 * Holds prVenda, qtdEstoque, idNivelEstoque, the prMinimo and prMaximo bounds and a timestamp for
 * one product, and fills them from a pipe-separated line. Only the first seven fields are read, so
 * idEmpresa is set solely through its setter. getDao and getPathWS link the record to
 * ProdutoPrecoSaldoDTODao and a constant path.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.ProdutoPrecoSaldoDTODao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

import java.util.Date;

public class ProdutoPrecoSaldoDTO implements ModelInterface
{

	private Integer idProduto;
	private Double prVenda;
	private Double qtdEstoque;
	/**
	 * Kept as a plain Integer here, whereas Produto stores its stock level as a NivelEstoque.
	 */
	private Integer idNivelEstoque;
	private Double prMinimo;
	private Double prMaximo;
	private Date dtAtualizacaoPrecoSaldo;
	private Integer idEmpresa;
	
	private final String CHAR_SEP = "|";

	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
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

	public Integer getIdNivelEstoque() {
		return idNivelEstoque;
	}

	public void setIdNivelEstoque(Integer idNivelEstoque) {
		this.idNivelEstoque = idNivelEstoque;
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

	public Date getDtAtualizacaoPrecoSaldo() {
		return dtAtualizacaoPrecoSaldo;
	}

	public void setDtAtualizacaoPrecoSaldo(Date dtAtualizacaoPrecoSaldo) {
		this.dtAtualizacaoPrecoSaldo = dtAtualizacaoPrecoSaldo;
	}

	public Integer getIdEmpresa() {
		return idEmpresa;
	}

	public void setIdEmpresa(Integer idEmpresa) {
		this.idEmpresa = idEmpresa;
	}

	/**
	 * Reads indexes 0 to 6 in fixed order with the non-null HUtil converters, the date in the
	 * 14-digit ddMMyyyyHHmmss layout. Because split drops trailing empty strings, a line such as
	 * 1|2|3|4|5|6| with an empty last field splits into six elements, and reading index 6 then
	 * throws.
	 */
	public void loadFromString(String txt) {
		String[] temp =  txt.split("[" + CHAR_SEP + "]");
		idProduto = HUtil.toInteger(temp[0]);
		prVenda = HUtil.toDoubleP(temp[1]);
		qtdEstoque = HUtil.toDoubleP(temp[2]);
		idNivelEstoque = HUtil.toInteger(temp[3]);
		prMinimo = HUtil.toDoubleP(temp[4]);
		prMaximo = HUtil.toDoubleP(temp[5]);
		dtAtualizacaoPrecoSaldo = HUtil.stringToDate("ddMMyyyyHHmmss", temp[6]);
	}

	@Override
	public DaoInterface getDao(SQLiteDatabase db) {
		return new ProdutoPrecoSaldoDTODao(db);
	}

	@Override
	public String getPathWS() {
		return "/produto/saldo";
	}

}
