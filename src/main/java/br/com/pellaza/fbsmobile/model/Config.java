/*
 * Holds one named setting for a company, made up of a name, a value and a description, and moves
 * it through a four-field pipe-delimited line. toString writes idEmpresa, name, value and
 * description with a trailing "|", and loadFromString reads the same order. The type is paired
 * with ConfigDao and "/configuracao/config".
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.ConfigDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;

public class Config implements ModelInterface {

	private String nmConfig;

	private String dsConfig;

	private String vlConfig;

	private Integer idEmpresa;

	public Integer getIdEmpresa() {
		return idEmpresa;
	}

	public void setIdEmpresa(Integer idEmpresa) {
		this.idEmpresa = idEmpresa;
	}

	public String getNmConfig() {
		return nmConfig;
	}

	public void setNmConfig(String nmConfig) {
		this.nmConfig = nmConfig;
	}

	public String getVlConfig() {
		return vlConfig;
	}

	public void setVlConfig(String vlConfig) {
		this.vlConfig = vlConfig;
	}

	public String getDsConfig() {
		return dsConfig;
	}

	public void setDsConfig(String dsConfig) {
		this.dsConfig = dsConfig;
	}

	@Override
	public void loadFromString(String line) {
		// Field order is idEmpresa, nmConfig, vlConfig, dsConfig, as toString writes it. An empty
		// or non-numeric first field makes Integer.parseInt throw. The limit -1 keeps a blank
		// dsConfig as an empty field.
		String[] attrs = line.split("[|]", -1);
		setIdEmpresa(Integer.parseInt(attrs[0]));
		setNmConfig(attrs[1]);
		setVlConfig(attrs[2]);
		setDsConfig(attrs[3]);

	}

	@Override
	public DaoInterface getDao(SQLiteDatabase mDb) {
		return new ConfigDao(mDb);
	}

	@Override
	public String toString() {
		// The trailing "|" gives one extra empty part when split with -1. "1|nome|valor||" becomes
		// ["1","nome","valor","",""], and index 4 is ignored.
		return getIdEmpresa() + "|" + getNmConfig() + "|" + vlConfig + "|" + dsConfig + "|";
	}

	@Override
	public String getPathWS() {
		return "/configuracao/config";
	}

}
