/*
 * Finds payment conditions for a client. find first asks ClienteCondicaoPgtoDao whether the client
 * has conditions linked to it. If so, it searches only those. If not, it searches all conditions
 * only when the AppSingleton setting allows it. Both searches return at most 20 rows from offset
 * 0.
 */
package br.com.pellaza.fbsmobile.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.AppSingleton;
import br.com.pellaza.fbsmobile.dao.ClienteCondicaoPgtoDao;
import br.com.pellaza.fbsmobile.dao.CondicaoPgtoDao;
import br.com.pellaza.fbsmobile.database.DatabaseHelper;
import br.com.pellaza.fbsmobile.model.CondicaoPgto;

import java.util.ArrayList;
import java.util.List;

public class CondicaoPgtoService {
	public static CondicaoPgto findById (String id, Context context) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		SQLiteDatabase db = dbh.getInstance();
		// The id is handed to the DAO as a string, without parsing here.
		return new CondicaoPgtoDao(db).findById(id);
	}
	
	public static List<CondicaoPgto> find (Context context, String idCliente, String... args) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		SQLiteDatabase db = dbh.getInstance();
		CondicaoPgtoDao condicaoPgtoDao = new CondicaoPgtoDao(db);
		String searchTerms = args.length > 0 ? args[0] : "";
		ClienteCondicaoPgtoDao clienteCondicaoPgtoDao = new ClienteCondicaoPgtoDao(db);
		// Starts empty, so when the client has no linked conditions and the setting is off, the
		// caller gets an empty list rather than null.
		List<CondicaoPgto> result = new ArrayList<CondicaoPgto>();
		// Existe condicoes associadas a este cliente
		if(clienteCondicaoPgtoDao.usaClienteCondicao(idCliente)) {
			result = condicaoPgtoDao.findByMultiplos(idCliente, searchTerms, 0, 20);
		}else{
			//Parametro para mostrar todas as condicoes se não houver alguma associada a este cliente
			if(AppSingleton.isTodasCondicoesCliente()){
				result = condicaoPgtoDao.findByMultiplosTodasCondicoes(idCliente, searchTerms, 0, 20);
			}
		}
		return result;
	}
}
