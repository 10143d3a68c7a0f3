/*
 * Maintains EC_BLOQUEIO_CLASSIFICACAO_PEDIDO, which pairs a company id and an order classification
 * id with a blocking classification id. getContentValues builds the column map that insert passes
 * to SQLiteDatabase.insert. beforeSinc wipes the table so that later updateOrInsert calls reload
 * it, and findAll reads the rows back as model objects.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.BloqueioClassificacaoPedido;

import java.util.ArrayList;
import java.util.List;

public class BloqueioClassificacaoPedidoDao implements DaoInterface<BloqueioClassificacaoPedido> {

	private final String TAG = getClass().getSimpleName();
	private SQLiteDatabase db;

	public BloqueioClassificacaoPedidoDao(SQLiteDatabase db) {
		this.db = db;
	}

	@Override
	public boolean deleteAll() {
		// Returns whether there were any rows to delete.
		return db.delete("EC_BLOQUEIO_CLASSIFICACAO_PEDIDO", null,null) > 0;
	}

	@Override
	public ContentValues getContentValues(BloqueioClassificacaoPedido To) {
		ContentValues initialValues = new ContentValues();
		// Each key is a column name, and insert relies on this map, so a new column also needs a
		// put here.
		initialValues.put("ID_EMPRESA"      , To.getIdEmpresa());
		initialValues.put("ID_CLASSIFICACAO_PEDIDO", To.getIdClassificacaoPedido());
		initialValues.put("ID_CLASSIFICACAO_BLOQUEIO"     , To.getIdClassificacaoBloqueio());
		return initialValues;
	}

	@Override
	public void updateOrInsert(BloqueioClassificacaoPedido modelo) {
		insert(modelo);
	}

	@Override
	public void beforeSinc(List<ModelInterface> list) {
		deleteAll();
	}
	@Override
	public boolean insert(BloqueioClassificacaoPedido entity) {
		boolean insert = false;
		try { 
			// The returned row id is not read, so the result is true whenever this call finishes
			// without throwing.
			db.insert("EC_BLOQUEIO_CLASSIFICACAO_PEDIDO"     , null,
					getContentValues(entity));
			insert = true;
		}catch(Exception ex){Log.e(TAG, "ERRO AO INSERIR bloqueio :" + entity + " :: " + ex.getMessage());}
		return insert;
	}

	public List<BloqueioClassificacaoPedido> findAll(int... limit) {
		String sql = "SELECT ID_EMPRESA  \t\t\t    ,ID_CLASSIFICACAO_PEDIDO    ,ID_CLASSIFICACAO_BLOQUEIO   "
					+"FROM EC_BLOQUEIO_CLASSIFICACAO_PEDIDO"
					;
		// Paging applies only with two or more arguments: it starts at offset limit[0] and returns
		// at most limit[1] rows.
		if(limit.length >= 2 )	
			sql += " LIMIT "+limit[0]+", "+limit[1];
		Cursor c = db.rawQuery(sql, null);
		List<BloqueioClassificacaoPedido> result = new ArrayList<BloqueioClassificacaoPedido>();
		if (c.moveToFirst()) {
			do {
				BloqueioClassificacaoPedido To = new BloqueioClassificacaoPedido();
				// Indexes 0 to 2 match the SELECT order: company, order classification, blocking
				// classification.
				To.setIdEmpresa(c.getInt(0));
				To.setIdClassificacaoPedido(c.getInt(1));
				To.setIdClassificacaoBloqueio(c.getInt(2));
				result.add(To);
			} while (c.moveToNext());
		}
		return result;
	}

}
