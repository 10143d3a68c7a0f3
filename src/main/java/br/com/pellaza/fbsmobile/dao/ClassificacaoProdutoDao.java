/*
 * Stores product classifications, each an id and a description, in EC_CLASSIFICACAO_PRODUTO.
 * beforeSinc deletes all rows, and updateOrInsert then only inserts through a raw SQL statement.
 * deleteById removes a single classification, and findAll reads them back, optionally paged.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.ClassificacaoProduto;

import java.util.ArrayList;
import java.util.List;

public class ClassificacaoProdutoDao implements DaoInterface<ClassificacaoProduto> {

	private final String TAG = getClass().getSimpleName();
	private SQLiteDatabase db;

	public ClassificacaoProdutoDao(SQLiteDatabase db) {
		this.db = db;
	}

	@Override
	public ContentValues getContentValues(ClassificacaoProduto modelo) {
		return new ContentValues();
	}

	@Override
	public void updateOrInsert(ClassificacaoProduto modelo) {
		insert(modelo);
	}

	@Override
	public void beforeSinc(List<ModelInterface> list) {
		deleteAll();
	}
	@Override
	public boolean deleteAll() {
		return db.delete("EC_CLASSIFICACAO_PRODUTO", null, null) > 0;
	}
	
	public boolean deleteById(int id){
		// Returns false when no classification has this id.
		return db.delete("EC_CLASSIFICACAO_PRODUTO"," ID_CLASSIFICACAO = ?",new String[]{""+id})>0;
	}

	@Override
	public boolean insert(ClassificacaoProduto entity) {
		boolean insert = false;
		try {
			String sql = "INSERT INTO EC_CLASSIFICACAO_PRODUTO"
					+ "(ID_CLASSIFICACAO, DS_CLASSIFICACAO  )"
					+ "VALUES"
					+ "(:ID_CLASSIFICACAO, :DS_CLASSIFICACAO); ";

			// The two placeholders are bound by position from this array, so the id must come
			// before the description.
			db.execSQL(sql, new Object[] { entity.getIdClassificacao(), entity.getDsClassificacao() });
			insert = true;
		} catch (Exception e) {
			// A failure is only logged and reported as false, and no exception reaches the caller.
			Log.e(TAG, "ERRO AO INSERIR CLASSIFICA\u00c7\u00c3O DE PRODUTO :" + entity + " :: " + e.getMessage());
		}
		return insert;
	}

	public List<ClassificacaoProduto> findAll(int... limit) {
		String sql = "SELECT ID_CLASSIFICACAO,DS_CLASSIFICACAO"
				+ " FROM EC_CLASSIFICACAO_PRODUTO";
		// The offset limit[0] and row count limit[1] apply only when both are given.
		if(limit.length >= 2 )	
			sql += " LIMIT "+limit[0]+", "+limit[1];
		Cursor c = db.rawQuery(sql, null);
		List<ClassificacaoProduto> result = new ArrayList<ClassificacaoProduto>();
		if (c.moveToFirst()) {
			do {
				ClassificacaoProduto To = new ClassificacaoProduto();
				// The indexes follow the SELECT order: id at 0, description at 1.
				To.setIdClassificacao(c.getInt(0));
				To.setDsClassificacao(c.getString(1));
				result.add(To);
			} while (c.moveToNext());
		}
		return result;
	}
	

}
