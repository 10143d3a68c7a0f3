/*
 * Pairs a product id with its dmPromocao value, filled from a two-field pipe-separated line and
 * linked to ProdutoPromocaoDTODao and a constant path.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.ProdutoPromocaoDTODao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class ProdutoPromocaoDTO implements ModelInterface
{

	private Integer idProduto;
	private String dmPromocao;

	private final String CHAR_SEP = "|";

	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	public String getDmPromocao() {
		return dmPromocao;
	}

	public void setDmPromocao(String dmPromocao) {
		this.dmPromocao = dmPromocao;
	}

	/**
	 * dmPromocao takes index 1 as raw text; if that field is empty, split drops it and reading
	 * temp[1] throws.
	 */
	public void loadFromString(String txt) {
		String[] temp =  txt.split("[" + CHAR_SEP + "]");
		idProduto = HUtil.toInteger(temp[0]);
		dmPromocao = temp[1];
	}

	@Override
	public DaoInterface getDao(SQLiteDatabase db) {
		return new ProdutoPromocaoDTODao(db);
	}

	@Override
	public String getPathWS() {
		return "/produto/promocao";
	}

	
	
}
