/*
 * Holds a product's uf, vlPMC and vlPrecoFabrica for one company and converts them to and from a
 * pipe-separated line. Null fields are written as empty positions, and loadFromString keeps those
 * positions so every index stays in place.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.ProdutoMedDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class ProdutoMed implements ModelInterface {
	
	private Integer idProduto;
	private Integer idEmpresa;
	private String uf;
	private Double vlPMC;
	private Double vlPrecoFabrica;
	public Integer getIdProduto() {
		return idProduto;
	}
	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}
	public Integer getIdEmpresa() {
		return idEmpresa;
	}
	public void setIdEmpresa(Integer idEmpresa) {
		this.idEmpresa = idEmpresa;
	}
	public String getUf() {
		return uf;
	}
	public void setUf(String uf) {
		this.uf = uf;
	}
	public Double getVlPMC() {
		return vlPMC;
	}
	public void setVlPMC(Double vlPMC) {
		this.vlPMC = vlPMC;
	}
	public Double getVlPrecoFabrica() {
		return vlPrecoFabrica;
	}
	public void setVlPrecoFabrica(Double vlPrecoFabrica) {
		this.vlPrecoFabrica = vlPrecoFabrica;
	}

	/**
	 * idProduto 7, vlPMC 10.5, vlPrecoFabrica null, uf SP and idEmpresa 1 give 7|10.5||SP|1|, with
	 * a separator after the last field too.
	 */
	public String toString() {
    	String txt = getIdProduto() + "|" + vlPMC + "|"  + vlPrecoFabrica + "|"  + getUf() + "|"  + getIdEmpresa() + "|";
    	txt = txt.replace("null", "");
    	return txt;
    }
    
	/**
	 * The limit of -1 keeps trailing empty strings, so the example line splits into six elements
	 * with indexes 2 and 5 empty; index 5 is ignored and the empty positions go through the Null
	 * variants of the HUtil converters.
	 */
	public void loadFromString(String txt) {
		String[] temp =  txt.split("[|]", -1);
		setIdProduto(HUtil.toIntegerNull(temp[0]));
		vlPMC = HUtil.toDoublePNull(temp[1]);
		vlPrecoFabrica = HUtil.toDoublePNull(temp[2]);
		setUf(HUtil.toStringNull(temp[3]));
		setIdEmpresa(HUtil.toIntegerNull(temp[4]));
	}

	@Override
	public DaoInterface getDao(SQLiteDatabase db) {
		return new ProdutoMedDao(db);
	}

	@Override
	public String getPathWS() {
		return "/produtomed";
	}
	
	
}
