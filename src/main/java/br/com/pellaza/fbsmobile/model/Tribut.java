/*
 * A mutable record of nine nullable tax-rate, flag and id fields that is turned into and read back
 * from a pipe-separated line by toString and loadFromString. Both methods use the same field
 * order, so position 0 is idTribut and position 8 is idEmpresa. Through ModelInterface it also
 * gives generic code a TributDao bound to a supplied database and the fixed path "/tribut".
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.TributDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class Tribut implements ModelInterface {
	private Integer idTribut;
	private Double aliqICMSInterna;
	private Double aliqICMSInterestadual;
	private Double iva;
	private Double redBaseICMS;
	private Double redBaseICMSST;
	private String usaPMC;
	private Double percRepasse;
	private Integer idEmpresa;

	public Double getAliqICMSInterna() {
		return aliqICMSInterna;
	}

	public void setAliqICMSInterna(Double aliqICMSInterna) {
		this.aliqICMSInterna = aliqICMSInterna;
	}

	public Double getAliqICMSInterestadual() {
		return aliqICMSInterestadual;
	}

	public void setAliqICMSInterestadual(Double aliqICMSInterestadual) {
		this.aliqICMSInterestadual = aliqICMSInterestadual;
	}

	public Double getIva() {
		return iva;
	}

	public void setIva(Double iva) {
		this.iva = iva;
	}

	public Double getRedBaseICMS() {
		return redBaseICMS;
	}

	public void setRedBaseICMS(Double redBaseICMS) {
		this.redBaseICMS = redBaseICMS;
	}

	public Double getRedBaseICMSST() {
		return redBaseICMSST;
	}

	public void setRedBaseICMSST(Double redBaseICMSST) {
		this.redBaseICMSST = redBaseICMSST;
	}

	public String getUsaPMC() {
		return usaPMC;
	}

	public void setUsaPMC(String usaPMC) {
		this.usaPMC = usaPMC;
	}

	public Double getPercRepasse() {
		return percRepasse;
	}

	public void setPercRepasse(Double percRepasse) {
		this.percRepasse = percRepasse;
	}

	public Integer getIdTribut() {
		return idTribut;
	}

	public void setIdTribut(Integer idTribut) {
		this.idTribut = idTribut;
	}

	public Integer getIdEmpresa() {
		return idEmpresa;
	}

	public void setIdEmpresa(Integer idEmpresa) {
		this.idEmpresa = idEmpresa;
	}
	
	@Override
	public String toString() {
		// Each field is followed by a pipe, and every occurrence of the text null is removed, so
		// null fields come out empty. With idTribut 3, idEmpresa 1 and the rest null, the result
		// is "3||||||||1|".
		return (getIdTribut() + "|" + aliqICMSInterna + "|" + aliqICMSInterestadual + "|" + iva
				+ "|" + redBaseICMS + "|" + redBaseICMSST + "|" + usaPMC + "|"
				+ percRepasse + "|" + 
				getIdEmpresa() + "|").replace("null", "");
	}

	@Override
	public void loadFromString(String str) {
		// Requires at least nine fields. The limit -1 keeps trailing empty strings, so a record
		// whose last fields are empty still gives all nine.
		String str_array[] = str.split("[|]", -1);
		// Positions match toString. The line "3||||||||1|" splits into ten parts, the last one
		// empty, and positions 0 and 8 give the two ids.
		setIdTribut(HUtil.toIntegerNull(str_array[0]));
		aliqICMSInterna = HUtil.toDoublePNull(str_array[1]);
		aliqICMSInterestadual = HUtil.toDoublePNull(str_array[2]);
		iva = HUtil.toDoublePNull(str_array[3]);
		redBaseICMS = HUtil.toDoublePNull(str_array[4]);
		redBaseICMSST = HUtil.toDoublePNull(str_array[5]);
		usaPMC = HUtil.toStringNull(str_array[6]);
		percRepasse = HUtil.toDoublePNull(str_array[7]);
		setIdEmpresa(HUtil.toIntegerNull(str_array[8]));
	}

	
	@Override
	public DaoInterface getDao(SQLiteDatabase db) {
		// Each call builds a new TributDao on the database passed in, and nothing is kept here.
		return new TributDao(db);
	}

	@Override
	public String getPathWS() {
		return "/tribut";
	}
}
