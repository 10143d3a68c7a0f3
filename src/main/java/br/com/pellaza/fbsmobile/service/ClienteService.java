/*
 * Gives static lookups of clients and their auxiliary data. Each method gets the database through
 * a new DatabaseHelper and passes the work to ClienteDao or ClienteAuxDao. The two find overloads
 * share one search call and differ only in the offset and size they pass.
 */
package br.com.pellaza.fbsmobile.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.ClienteAuxDao;
import br.com.pellaza.fbsmobile.dao.ClienteDao;
import br.com.pellaza.fbsmobile.database.DatabaseHelper;
import br.com.pellaza.fbsmobile.model.Cliente;
import br.com.pellaza.fbsmobile.model.ClienteAux;

import java.util.List;

public class ClienteService {
	
	public static Cliente findById (String id, Context context) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		SQLiteDatabase db = dbh.getInstance();
		// Integer.parseInt throws NumberFormatException when id is null or not a decimal integer,
		// so the lookup never runs.
		return new ClienteDao(db).findById(Integer.parseInt(id));
	}
	
	public static List<Cliente> find (Context context, String... args) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		SQLiteDatabase db = dbh.getInstance();
		ClienteDao clienteDao = new ClienteDao(db);
		// Only the first vararg is used as the search text, and an empty string is used when none
		// is given. The result is capped at 100 rows from offset 0.
		String searchTerms = args.length > 0 ? args[0] : "";
		return clienteDao.findByMultiplos(searchTerms, 0, 100);
	}
	public static List<Cliente> find (Context context, int page, int pagesize, String... args) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		SQLiteDatabase db = dbh.getInstance();
		ClienteDao clienteDao = new ClienteDao(db);
		String searchTerms = args.length > 0 ? args[0] : "";
		// Pages count from zero: page 2 with pagesize 20 skips 40 rows and asks for the next 20.
		return clienteDao.findByMultiplos(searchTerms, (page*pagesize), pagesize);
	}
	
	
	public static ClienteAux getClienteAux (String idCliente, Context context) {
		DatabaseHelper dbh = new DatabaseHelper(context);
		SQLiteDatabase db = dbh.getInstance();
		return new ClienteAuxDao(db).findById(Integer.parseInt(idCliente));
	}
}
