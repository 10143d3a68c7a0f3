/*
 * Reads and writes the single configuration record and related settings. Every method opens the
 * database through a new DatabaseHelper. The update methods wrap their DAO calls in a transaction.
 * isUpdated and tempoOffilineEmMinutos both derive their answer from the stored last-update date
 * compared with HUtil.getHoje. Backup export and import are passed straight to DatabaseHelper.
 */
package br.com.pellaza.fbsmobile.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.dao.ConfigDao;
import br.com.pellaza.fbsmobile.dao.ConfiguracaoDao;
import br.com.pellaza.fbsmobile.dao.EmpresaDao;
import br.com.pellaza.fbsmobile.database.DatabaseHelper;
import br.com.pellaza.fbsmobile.model.Configuracao;
import br.com.pellaza.fbsmobile.model.Empresa;
import br.com.pellaza.fbsmobile.utils.HUtil;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ConfiguracaoService {
	/**
	 * Shared by every method. Each call replaces db and dao, and find, isUpdated and
	 * tempoOffilineEmMinutos also replace config, so these fields hold whatever the last call
	 * loaded.
	 */
	private static Configuracao config;
	private static ConfiguracaoDao dao;
	private static SQLiteDatabase db;
	
	public static Configuracao find(Context context) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		db = dbh.getInstance();
		
		dao = new ConfiguracaoDao(db);
		config = dao.getConfiguracao();
		
		return config;
	}
	
	/**
	 * Delete e Insert
	 * @param config
	 */
	public static void update(Configuracao config, Context context){
		DatabaseHelper dbh = new DatabaseHelper(context);
		db = dbh.getInstance();
		dao = new ConfiguracaoDao(db);
		
		// The delete and the insert run in one transaction. Marking it successful before
		// endTransaction commits both together, leaving only the given config.
		db.beginTransaction();
			dao.deleteAll();
			dao.insert(config);
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	
	
	public static void atualizaDtUltimaAtualizacao(Context context, String dtSistema) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		db = dbh.getInstance();
		dao = new ConfiguracaoDao(db);
		// Expects fourteen digits with no separators: two for the day, two for the month, four for
		// the year, then hours, minutes and seconds.
		Date dsSistema = HUtil.stringToDate("ddMMyyyyHHmmss", dtSistema);
		
		db.beginTransaction();
			dao.updateDtUltAtualizacao(dsSistema);
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	
	public static String getConfig(Context context, String nmConfig) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		db = dbh.getInstance();
		return (new ConfigDao(db)).getConfig(nmConfig).getVlConfig();
	}
	
	/**
	 * Obtem os dados da empresa
	 */
	public static Empresa getEmpresa(Context context) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		db = dbh.getInstance();
		return new EmpresaDao(db).getEmpresa();
	}
	
	/**
	 * Verifica se já rodou uma atualizacao no dia atual
	 */
	public static boolean isUpdated (Context context) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		db = dbh.getInstance();
		
		dao = new ConfiguracaoDao(db);
		config = dao.getConfiguracao();
	
		// Both dates go through HUtil.truncate before the comparison. The method returns true when
		// today's value is not later than the stored one.
		Date dMax = HUtil.truncate(config.getDtUltimaAtualizacao());
		Date dAtual = HUtil.truncate(HUtil.getHoje());
		
		return (dAtual.getTime() <= dMax.getTime());
	}
	
	/**
	 * Tempo Off Line
	 */
	public static long tempoOffilineEmMinutos (Context context) {
		long minutos = 0;
		DatabaseHelper dbh = new DatabaseHelper(context);
		db = dbh.getInstance();
		
		dao = new ConfiguracaoDao(db);
		config = dao.getConfiguracao();
		
		
		long diff = HUtil.getHoje().getTime() - config.getDtUltimaAtualizacao().getTime();
		// toMinutes drops the remainder, so a difference of 150000 ms gives 2 minutes. A stored
		// date later than now gives a negative count.
		minutos = TimeUnit.MILLISECONDS.toMinutes(diff);

		// getHoje is called again for logging, so the logged time can differ slightly from the one
		// used in diff.
		Log.d(ConfiguracaoService.class.getName(), "Ult Atualizacao:"
				+ HUtil.dateToString("dd/MM/yyyy HH:mm:ss",
						config.getDtUltimaAtualizacao()));
		Log.d(ConfiguracaoService.class.getName(), "Agora:"
				+ HUtil.dateToString("dd/MM/yyyy HH:mm:ss", HUtil.getHoje()));
		Log.d(ConfiguracaoService.class.getName(), "Minutos:" + minutos);

		return minutos;
	}
	public static void doBackup(Context context) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		dbh.exportDB();
	}

	public static void doImpBackup(Context context) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		dbh.impDB();
	}
}
