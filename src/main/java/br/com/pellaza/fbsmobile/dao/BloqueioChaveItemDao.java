/*
 * Writes lock-key items into ec_bloqueio_chave_item during synchronisation, each holding a key
 * text, a company id and a product id, and it has no read methods. beforeSinc clears the table,
 * and each updateOrInsert inserts one row built by getContentValues.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.BloqueioChaveItem;

import java.util.List;

public class BloqueioChaveItemDao implements DaoInterface<BloqueioChaveItem> {

	private final String TAG = getClass().getSimpleName();
	private SQLiteDatabase db;

	public BloqueioChaveItemDao(SQLiteDatabase db) {
		this.db = db;
	}

	@Override
	public boolean deleteAll() {
		return db.delete("ec_bloqueio_chave_item", null,null) > 0;
	}

	@Override
	public void updateOrInsert(BloqueioChaveItem modelo) {
		insert(modelo);
	}

	@Override
	public void beforeSinc(List<ModelInterface> list) {
		deleteAll();
	}

	@Override
	public ContentValues getContentValues(BloqueioChaveItem bci) {
		ContentValues initialValues = new ContentValues();
		// The keys are the column names, so they must match the table schema exactly.
		initialValues.put("DS_CHAVE", bci.getDsChave());
		initialValues.put("ID_EMPRESA", bci.getIdEmpresa());
		initialValues.put("ID_PRODUTO", bci.getIdProduto());
		return initialValues;
	}

	@Override
	public boolean insert(BloqueioChaveItem entity) {
		boolean insert = false;
		try {
			// SQLiteDatabase.insert returns -1 when the row cannot be written, so >= 0 means a row
			// id was assigned; any exception that is thrown is logged and yields false.
			insert =  db.insert("ec_bloqueio_chave_item", null, getContentValues(entity)) >= 0;
		}catch(Exception ex){Log.e(TAG, "ERRO AO INSERIR Bloqueio :" + entity + " :: " + ex.getMessage());}
		return insert;
	}

}
