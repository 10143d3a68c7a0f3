/*
 * Mirrors auxiliary customer data in EC_CLIENTE_AUX: a customer id, several related ids and a
 * minimum order value. getSqlAll holds the shared column list that both findAll and findById read
 * through cursorToClienteAux, so all three must keep the same column order. Writes use the map
 * from getContentValues, for insert and for update keyed by ID_CLIENTE. beforeSinc empties the
 * table, and updateOrInsert only inserts.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.ClienteAux;

import java.util.ArrayList;
import java.util.List;

public class ClienteAuxDao implements DaoInterface<ClienteAux> {

	private final String TAG = getClass().getSimpleName();
	private SQLiteDatabase db;

	public ClienteAuxDao(SQLiteDatabase db) {
		this.db = db;
	}

	@Override
	public ContentValues getContentValues(ClienteAux modelo) {
		ContentValues initialValues = new ContentValues();

		initialValues.put("ID_CLIENTE            "    ,modelo.getIdCliente());
		initialValues.put("ID_EMPRESA            "    ,modelo.getIdEmpresa());
		initialValues.put("ID_SUPERVISOR         "    ,modelo.getIdSupervisor());
		initialValues.put("ID_ATIVIDADE          "    ,modelo.getIdAtividade());
		initialValues.put("ID_PRACA              "    ,modelo.getIdPraca());
		initialValues.put("ID_FILIAL             "    ,modelo.getIdFilial());
		initialValues.put("ID_REDE               "    ,modelo.getIdRede());
		initialValues.put("ID_REGIAO             "    ,modelo.getIdRegiao());
		initialValues.put("VL_MINIMO_PEDIDO      "    ,modelo.getVlMinimoPedido());

		return initialValues;
	}

	@Override
	public void updateOrInsert(ClienteAux modelo) {
		insert(modelo);
	}

	@Override
	public void beforeSinc(List<ModelInterface> list) {
		deleteAll();
	}

	@Override
	public boolean deleteAll() {
		// A debug line is logged on every call, and the result reports whether any row was
		// removed.
		int deleted =  db.delete("EC_CLIENTE_AUX", null,null);
		Log.d(TAG, "EC_CLIENTE_AUX DELETED;");
		return deleted > 0;
	}

	public boolean deleteById(int id){
		return db.delete("EC_CLIENTE_AUX", " "
				+ " ID_CLIENTE = ?"
				, new String[]{""+id}) > 0;
	}

	public boolean update(ClienteAux instance) {
		boolean update = false;
		try {
			// Only rows whose ID_CLIENTE equals the model's id are rewritten. The result is true
			// when at least one row changed, and false, with a log entry, when an exception
			// occurs.
			update = db.update("EC_CLIENTE_AUX", getContentValues(instance), " ID_CLIENTE = :ID_CLIENTE "
					, new String[]{instance.getIdCliente()+""}) > 0;
		}catch(Exception ex){Log.e(TAG, "ERRO AO INSERIR Cliente :" + instance + " :: " + ex.getMessage());}
		return update;
	}

	@Override
	public boolean insert(ClienteAux entity) {
		boolean insert = false;
		try { 

			// SQLiteDatabase.insert returns -1 on failure, so >= 0 marks a row that was written.
			insert = db.insert("EC_CLIENTE_AUX", null,
					getContentValues(entity)) >= 0;
		}catch(Exception ex){Log.e(TAG, "ERRO AO INSERIR ClienteAUX :" + entity + " :: " + ex.getMessage());}
		return insert;
	}

	public List<ClienteAux> findAll(int... limit) {
		String sql = getSqlAll();
		// Two or more arguments append "Limit offset,count", so findAll(0, 50) returns the first
		// 50 customers.
		if(limit.length >= 2 )	
			sql += " Limit " + limit[0] + ","+limit[1] ;
		Cursor c = db.rawQuery(sql, null);
		List<ClienteAux> result = new ArrayList<ClienteAux>();
		if (c.moveToFirst()) {
			do {
				ClienteAux e = cursorToClienteAux(c);
				result.add(e);
			} while (c.moveToNext());
		}
		return result;
	}


	/**
	 * Reads columns by index, so it depends on getSqlAll listing ID_CLIENTE first and
	 * VL_MINIMO_PEDIDO ninth; the minimum value is read as a double.
	 */
	private ClienteAux cursorToClienteAux(Cursor c) {
		ClienteAux ca = new ClienteAux();

		ca.setIdCliente(c.getInt(0))                  ;
		ca.setIdEmpresa(c.getInt(1))                  ;
		ca.setIdSupervisor(c.getInt(2))               ;
		ca.setIdAtividade(c.getInt(3))                ;
		ca.setIdPraca(c.getInt(4))                    ;
		ca.setIdFilial(c.getInt(5))                   ;
		ca.setIdRede(c.getInt(6))                     ;
		ca.setIdRegiao(c.getInt(7))                   ;
		ca.setVlMinimoPedido(c.getDouble(8))		  ;

		return ca;
	}


	public int count() {

		String sql = "\t"+
				"SELECT              " + 
				"\tCOUNT(*)            " + 
				"\tFROM EC_CLIENTE_AUX        ";
		// COUNT(*) yields a single row, so the loop reads one value, and count stays 0 if no row
		// comes back.
		Cursor c = db.rawQuery(sql, null);
		int count = 0;
		if (c.moveToFirst()) {
			do {
				count = c.getInt(0);
			} while (c.moveToNext());
		}
		return count;
	}

	public ClienteAux findById(Integer cli) {
		// The :ID_CLIENTE placeholder is bound from the single selection argument passed below.
		String sql = getSqlAll() + " WHERE EC_CLIENTE_AUX.ID_CLIENTE = :ID_CLIENTE ";

		Cursor c = db.rawQuery(sql, new String[]{cli.toString()});
		// When no customer matches, the caller gets this empty ClienteAux instead of null; if
		// several rows matched, the last one read would be returned.
		ClienteAux result = new ClienteAux();
		if (c.moveToFirst()) {
			do {
				result = (cursorToClienteAux(c));
			} while (c.moveToNext());
		}
		return result;
	}

	/**
	 * The query ends at the FROM clause with no WHERE, so callers can append a WHERE or LIMIT
	 * directly.
	 */
	private String getSqlAll() {
		return " SELECT ID_CLIENTE            " + 
				",ID_EMPRESA            " + 
				",ID_SUPERVISOR         " + 
				",ID_ATIVIDADE          " + 
				",ID_PRACA              " + 
				",ID_FILIAL             " +
				",ID_REDE               " + 
				",ID_REGIAO             "+
				",VL_MINIMO_PEDIDO        "+
				" FROM EC_CLIENTE_AUX   ";
	}

}
