/*
 * Holds the device's connection settings: portal licence, user and password, server address,
 * access key, device id and last update time. Unlike the other models, toString gives labelled
 * text in brackets rather than a pipe-delimited line. getDao pairs the type with ConfiguracaoDao,
 * which is the class that handles its storage.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.ConfiguracaoDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;

import java.util.Date;

public class Configuracao implements ModelInterface {

	/**
	 * Shown by toString, together with licencaEmpresa, usuario and senha.
	 */
	private Integer idConfiguracao;

	/**
	 * Not part of toString, like urlServidor, dtUltimaAtualizacao and dsChaveAcesso.
	 */
	private Integer idDispositivo;

	// licenca do portal
	private String licencaEmpresa;

	// usuario cadastrado no portal
	private String usuario;

	// senha do usuario cadastrado no portal
	private String senha;

	private String urlServidor;

	private Date dtUltimaAtualizacao;

	private String dsChaveAcesso;

	public Integer getIdDispositivo() {
		return idDispositivo;
	}

	public void setIdDispositivo(Integer idDispositivo) {
		this.idDispositivo = idDispositivo;
	}

	public String getDsChaveAcesso() {
		return dsChaveAcesso;
	}

	public void setDsChaveAcesso(String dsChaveAcesso) {
		this.dsChaveAcesso = dsChaveAcesso;
	}

	public Date getDtUltimaAtualizacao() {
		return dtUltimaAtualizacao;
	}

	public void setDtUltimaAtualizacao(Date dtUltimaAtualizacao) {
		this.dtUltimaAtualizacao = dtUltimaAtualizacao;
	}

	public String getUrlServidor() {
		return urlServidor;
	}

	public void setUrlServidor(String urlServidor) {
		this.urlServidor = urlServidor;
	}

	public Integer getIdConfiguracao() {
		return idConfiguracao;
	}

	public void setIdConfiguracao(Integer idConfiguracao) {
		this.idConfiguracao = idConfiguracao;
	}

	public String getLicencaEmpresa() {
		return licencaEmpresa;
	}

	public void setLicencaEmpresa(String licencaEmpresa) {
		this.licencaEmpresa = licencaEmpresa;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	@Override
	public String toString() {
		// Only four of the eight fields appear here, so two objects with different server, device
		// or key values can print the same text.
		return "Configuracao [idConfiguracao=" + idConfiguracao + ", licencaEmpresa=" + licencaEmpresa + ", usuario=" + usuario
				+ ", senha=" + senha + "]";
	}

	@Override
	public void loadFromString(String line) {

	}

	@Override
	public DaoInterface getDao(SQLiteDatabase mDb) {
		return new ConfiguracaoDao(mDb);
	}

	@Override
	public String getPathWS() {
		return "/NOT";
	}

}
