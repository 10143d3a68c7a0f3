/*
 * Gives static read access to commercial-activity rows. Each method opens the database through a
 * new DatabaseHelper and getInstance, builds a fresh AtividadeComercialDao on it, and returns that
 * DAO's result unchanged: findAll returns the full records, and findDsAtividadeComercial returns
 * only description strings.
 */
package br.com.pellaza.fbsmobile.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.AtividadeComercialDao;
import br.com.pellaza.fbsmobile.database.DatabaseHelper;
import br.com.pellaza.fbsmobile.model.AtividadeComercial;

import java.util.List;

public class AtividadeComercialService {
	public static List<AtividadeComercial> findAll(Context context) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		SQLiteDatabase db = dbh.getInstance();
		AtividadeComercialDao comercialDao = new AtividadeComercialDao(db);
		return comercialDao.findAll();
	}

	public static List<String> findDsAtividadeComercial(Context context) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		SQLiteDatabase db = dbh.getInstance();
		AtividadeComercialDao comercialDao = new AtividadeComercialDao(db);
		return comercialDao.findDsAtividadeComercial();
	}
}
