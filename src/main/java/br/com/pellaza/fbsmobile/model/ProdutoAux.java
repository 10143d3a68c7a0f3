/*
 * Carries a product's auxiliary ids for one company and converts them to and from a pipe-separated
 * line. toString writes the seven ids with nulls blanked out and a closing x, and loadFromString
 * reads the same seven positions back.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.ProdutoAuxDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class ProdutoAux implements ModelInterface
{

	private Integer idProduto;
	/**
	 * Primitive, so it defaults to 0 and toString always prints it as a number, unlike the
	 * nullable Integer ids.
	 */
	private int idEmpresa;
	private Integer idDepto;
	private Integer idSecao;
	private Integer idCategoria;
	private Integer idMarca;
	private Integer idLinhaProduto;
	
	public Integer getIdProduto() {
		return idProduto;
	}
	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}
	public int getIdEmpresa() {
		return idEmpresa;
	}
	public void setIdEmpresa(int idEmpresa) {
		this.idEmpresa = idEmpresa;
	}
	public Integer getIdDepto() {
		return idDepto;
	}
	public void setIdDepto(Integer idDepto) {
		this.idDepto = idDepto;
	}
	public Integer getIdSecao() {
		return idSecao;
	}
	public void setIdSecao(Integer idSecao) {
		this.idSecao = idSecao;
	}
	public Integer getIdCategoria() {
		return idCategoria;
	}
	public void setIdCategoria(Integer idCategoria) {
		this.idCategoria = idCategoria;
	}
	public Integer getIdMarca() {
		return idMarca;
	}
	public void setIdMarca(Integer idMarca) {
		this.idMarca = idMarca;
	}
	public Integer getIdLinhaProduto() {
		return idLinhaProduto;
	}
	public void setIdLinhaProduto(Integer idLinhaProduto) {
		this.idLinhaProduto = idLinhaProduto;
	}
	
	/**
	 * Nulls become empty fields because every occurrence of null is removed after concatenation,
	 * and the closing x keeps the line from ending in empty fields; idProduto 5, idEmpresa 1 and
	 * all else null gives 5||||||1|x.
	 */
	public String toString() {
    	String txt = idProduto + "|" + idDepto + "|" + idSecao + "|" + idCategoria + "|" + 
    			idMarca + "|" + idLinhaProduto + "|" + idEmpresa + "|" + "x";
    	txt = txt.replace("null", "");
    	return txt;
    }
    
	/**
	 * The class [|] matches the pipe literally; index 7, the x, is ignored, and index 6 is unboxed
	 * into the primitive idEmpresa, so that position must hold a number.
	 */
	public void loadFromString(String txt) {
		String[] temp =  txt.split("[|]");
		idProduto = HUtil.toIntegerNull(temp[0]);
		idDepto = HUtil.toIntegerNull(temp[1]);
		idSecao = HUtil.toIntegerNull(temp[2]);
		idCategoria = HUtil.toIntegerNull(temp[3]);
		idMarca = HUtil.toIntegerNull(temp[4]);
		idLinhaProduto = HUtil.toIntegerNull(temp[5]);
		idEmpresa = HUtil.toIntegerNull(temp[6]);
	}

	@Override
	public DaoInterface getDao(SQLiteDatabase db) {
		return new ProdutoAuxDao(db);
	}

	@Override
	public String getPathWS() {
		return "/produtoaux";
	}
}
