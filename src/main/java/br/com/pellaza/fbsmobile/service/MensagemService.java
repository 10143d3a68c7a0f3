/*
 * Gives static access to messages. Each method opens the database through a new DatabaseHelper and
 * delegates to a fresh MensagemDao to fetch one message, fetch all messages, fetch messages
 * pending notification, or mark a message as notified.
 */
package br.com.pellaza.fbsmobile.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.MensagemDao;
import br.com.pellaza.fbsmobile.database.DatabaseHelper;
import br.com.pellaza.fbsmobile.model.Mensagem;

import java.util.List;

public class MensagemService {

	public static Mensagem findById(String id, Context context) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		SQLiteDatabase db = dbh.getInstance();
		// Integer.parseInt rejects a null or non-numeric id with NumberFormatException before the
		// DAO is reached.
		return new MensagemDao(db).findById(Integer.parseInt(id));
	}

	public static List<Mensagem> find(Context context, String... args) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		SQLiteDatabase db = dbh.getInstance();
		MensagemDao mensagemDao = new MensagemDao(db);
		// The search arguments are ignored, and every message is returned through findAll.
		return mensagemDao.findAll();
	}
	
	public static List<Mensagem> findNotificacao(Context context) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		SQLiteDatabase db = dbh.getInstance();
		MensagemDao mensagemDao = new MensagemDao(db);
		return mensagemDao.findNotificacao();
	}

	/**
	 * Returns the result of MensagemDao.setNotificada.
	 */
	public static boolean updateNotificada(Context context, Mensagem mensagem) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		SQLiteDatabase db = dbh.getInstance();
		
		// A new DAO is built on the shared database instance for this single update.
		return new MensagemDao(db).setNotificada(mensagem);
	}
	
}
