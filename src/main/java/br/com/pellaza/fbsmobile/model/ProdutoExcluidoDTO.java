/*
 * Holds a product id and its dtExclusao time and fills them from a pipe-separated line; getDao and
 * getPathWS link the record to ProdutoExcluidoDTODao and a constant path.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.ProdutoExcluidoDTODao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

import java.util.Date;

public class ProdutoExcluidoDTO implements ModelInterface
{

	private Integer idProduto;
	private Date dtExclusao;

	private final String CHAR_SEP = "|";

	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	public Date getDtExclusao() {
		return dtExclusao;
	}

	public void setDtExclusao(Date dtExclusao) {
		this.dtExclusao = dtExclusao;
	}

	/**
	 * Expects at least two fields, the id at index 0 and a 14-digit ddMMyyyyHHmmss timestamp at
	 * index 1; any further fields are ignored.
	 */
	public void loadFromString(String txt) {
		String[] temp =  txt.split("[" + CHAR_SEP + "]");
		idProduto = HUtil.toInteger(temp[0]);
		dtExclusao = HUtil.stringToDate("ddMMyyyyHHmmss", temp[1]);
	}

	@Override
	public DaoInterface getDao(SQLiteDatabase db) {
		return new ProdutoExcluidoDTODao(db);
	}

	@Override
	public String getPathWS() {
		return "/produto/excluidos";
	}

	
	
}
