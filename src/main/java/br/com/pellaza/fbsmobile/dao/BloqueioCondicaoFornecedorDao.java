/*
 * Holds EC_BLOQUEIO_CONDICAO_FORNECEDOR rows, each linking a company id, a payment condition id
 * and a supplier id. Inserts go through the ContentValues map from getContentValues. beforeSinc
 * clears the table before the sync's updateOrInsert calls rebuild it, and findAll maps the rows
 * back to BloqueioCondicaoFornecedor objects.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.BloqueioCondicaoFornecedor;

import java.util.ArrayList;
import java.util.List;

public class BloqueioCondicaoFornecedorDao implements DaoInterface<BloqueioCondicaoFornecedor> {

	private final String TAG = getClass().getSimpleName();
	private SQLiteDatabase db;

	public BloqueioCondicaoFornecedorDao(SQLiteDatabase db) {
		this.db = db;
	}

	@Override
	public boolean deleteAll() {
		// Returns false when the table was already empty.
		return db.delete("EC_BLOQUEIO_CONDICAO_FORNECEDOR", null,null) > 0;
	}

	@Override
	public ContentValues getContentValues(BloqueioCondicaoFornecedor To) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("ID_EMPRESA"      , To.getIdEmpresa());
		// The column-name keys must match the table, since insert uses this map unchanged.
		initialValues.put("ID_CONDICAO_PGTO"     , To.getIdCondicaoPgto());
		initialValues.put("ID_FORNECEDOR"     , To.getIdFornecedor());
		return initialValues;
	}

	@Override
	public void updateOrInsert(BloqueioCondicaoFornecedor modelo) {
		insert(modelo);
	}

	@Override
	public void beforeSinc(List<ModelInterface> list) {
		deleteAll();
	}
	@Override
	public boolean insert(BloqueioCondicaoFornecedor entity) {
		boolean insert = false;
		try {
			// Success here means only that no exception was thrown, because the row id returned by
			// insert is not checked.
			db.insert("EC_BLOQUEIO_CONDICAO_FORNECEDOR"     , null,
					getContentValues(entity));
			insert = true;
		}catch(Exception ex){Log.e(TAG, "ERRO AO INSERIR bloqueio :" + entity + " :: " + ex.getMessage());}
		return insert;
	}

	public List<BloqueioCondicaoFornecedor> findAll(int... limit) {
		String sql = "SELECT ID_EMPRESA  \t\t\t    ,ID_CONDICAO_PGTO, ID_FORNECEDOR "
					+"FROM EC_BLOQUEIO_CONDICAO_FORNECEDOR"
					;
		// findAll(10, 10) appends "LIMIT 10, 10" and returns rows 11 to 20; with fewer than two
		// arguments the whole table is read.
		if(limit.length >= 2 )	
			sql += " LIMIT "+limit[0]+", "+limit[1];
		Cursor c = db.rawQuery(sql, null);
		List<BloqueioCondicaoFornecedor> result = new ArrayList<BloqueioCondicaoFornecedor>();
		if (c.moveToFirst()) {
			do {
				BloqueioCondicaoFornecedor To = new BloqueioCondicaoFornecedor();
				// Column positions follow the SELECT list: company, payment condition, supplier.
				To.setIdEmpresa(c.getInt(0));
				To.setIdCondicaoPgto(c.getInt(1));
				To.setIdFornecedor(c.getInt(2));
				result.add(To);
			} while (c.moveToNext());
		}
		return result;
	}

}
