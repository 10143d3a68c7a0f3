/*
 * A salesperson-style record of seven fields that implements ModelInterface, so generic code can
 * parse it from a pipe-separated line, write it back and get a VendedorDao and the path
 * "/vendedor". toString and loadFromString are not symmetric: vlLimiteSaldoNegativoFlex is never
 * written, and it is read only from a ninth field.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.VendedorDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class Vendedor implements ModelInterface {
	private Integer idVendedor;
	private String nmVendedor;
	private String nmApelido;
	private String dsSenhaAcesso;
	private String dmAtivo;
	private Double vlSaldoFlex;
	private Double vlLimiteSaldoNegativoFlex;
	
	
	public Double getVlLimiteSaldoNegativoFlex() {
		return vlLimiteSaldoNegativoFlex;
	}

	public void setVlLimiteSaldoNegativoFlex(Double vlLimiteSaldoNegativoFlex) {
		this.vlLimiteSaldoNegativoFlex = vlLimiteSaldoNegativoFlex;
	}

	public Double getVlSaldoFlex() {
		return vlSaldoFlex;
	}

	public void setVlSaldoFlex(Double vlSaldoFlex) {
		this.vlSaldoFlex = vlSaldoFlex;
	}

	public Integer getIdVendedor() {
		return idVendedor;
	}

	public void setIdVendedor(Integer idVendedor) {
		this.idVendedor = idVendedor;
	}

	public String getNmVendedor() {
		return nmVendedor;
	}

	public void setNmVendedor(String nmVendedor) {
		this.nmVendedor = nmVendedor;
	}

	public String getNmApelido() {
		return nmApelido;
	}

	public void setNmApelido(String nmApelido) {
		this.nmApelido = nmApelido;
	}

	public String getDsSenhaAcesso() {
		return dsSenhaAcesso;
	}

	public void setDsSenhaAcesso(String dsSenhaAcesso) {
		this.dsSenhaAcesso = dsSenhaAcesso;
	}

	public String getDmAtivo() {
		return dmAtivo;
	}

	public void setDmAtivo(String dmAtivo) {
		this.dmAtivo = dmAtivo;
	}

	@Override
	public String toString() {
		// Writes six fields, each followed by a pipe, and leaves vlLimiteSaldoNegativoFlex out.
		// Null fields print as the text null.
		return (idVendedor + "|" + nmVendedor + "|" + nmApelido + "|"
				+ dsSenhaAcesso + "|" + dmAtivo + "|" + vlSaldoFlex + "|");
	}

	@Override
	public void loadFromString(String str) {
		// With no limit, split drops trailing empty strings, so the sixth field must be non-empty
		// or indexing past the end throws. For example, "1|N|A|S|X|2.0|" gives six parts.
		String str_array[] = str.split("[|]");
		
		this.idVendedor = HUtil.toInteger(str_array[0]);
		this.nmVendedor = str_array[1];
		this.nmApelido = str_array[2];
		this.dsSenhaAcesso = str_array[3];
		this.dmAtivo = str_array[4];
		this.vlSaldoFlex = HUtil.toDoubleP(str_array[5]);
		// Positions 6 and 7 are skipped. The limit is read only when a ninth field exists, so a
		// line written by toString leaves the previous value in place.
		if (str_array.length > 8) {
			this.vlLimiteSaldoNegativoFlex = HUtil.toDoubleP(str_array[8]);
		}
	}
	
	
	

	@Override
	public DaoInterface getDao(SQLiteDatabase db) {
		return new VendedorDao(db);
	}

	@Override
	public String getPathWS() {
		return "/vendedor";
	}

}
