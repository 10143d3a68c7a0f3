/*
 * Stores commercial activity rows, each an id and a description, in the EC_ATIVIDADE_COMERCIAL
 * SQLite table and reads them back. beforeSinc empties the table and updateOrInsert only inserts,
 * so a sync that calls them in that order rebuilds the table instead of merging into it. Reads
 * return either full model objects through findAll or only the description strings.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.AtividadeComercial;

import java.util.ArrayList;
import java.util.List;

public class AtividadeComercialDao implements DaoInterface<AtividadeComercial>{

	private final String TAG = getClass().getSimpleName();
	private SQLiteDatabase db;
	public AtividadeComercialDao(SQLiteDatabase db) {
		this.db = db;
	}

	@Override
	public boolean deleteAll() {
		// Reports whether any row was removed, so an already empty table gives false.
		return db.delete("EC_ATIVIDADE_COMERCIAL", null, null) > 0;
	}

	@Override
	public ContentValues getContentValues(AtividadeComercial ac) {
		return new ContentValues();
	}

	@Override
	public void updateOrInsert(AtividadeComercial modelo) {
		insert(modelo);
	}

	@Override
	public void beforeSinc(List<ModelInterface> list) {
		// The incoming list is ignored; the whole table is wiped so that the inserts that follow
		// rebuild it.
		deleteAll();
	}
	@Override
	public boolean insert(AtividadeComercial entity) {
		boolean insert = false;
		try {
			String sql = "INSERT INTO EC_ATIVIDADE_COMERCIAL (ID_ATIVIDADE_COMERCIAL,  DS_ATIVIDADE_COMERCIAL  )"
					+ "VALUES(    :ID_ATIVIADE_COMERCIAL"
					+ ", :DS_ATIVIDADE_COMERCIAL);";
			// SQLite binds the named placeholders by position from this array, so its order must
			// follow the column list: id first, then description.
			db.execSQL(sql, 
					new Object[] { entity.getIdAtividadeComercial(), entity.getDsAtividadeComercial() });
			insert = true;
		}catch(Exception ex){Log.e(TAG, "ERRO AO INSERIR ATIVIDADE COMERCIAL :" + entity + " :: " + ex.getMessage());}
		return insert;
	}
	public boolean deleteById(int id){
		return db.delete("EC_ATIVIDADE_COMERCIAL", " ID_ATIVIDADE_COMERCIAL = ? "
				, new String[]{""+id}) > 0;
	}
	public List<AtividadeComercial> findAll(int... limit) {
		String sql = "SELECT ID_ATIVIDADE_COMERCIAL, DS_ATIVIDADE_COMERCIAL FROM EC_ATIVIDADE_COMERCIAL";
		// Two or more arguments add SQLite's "LIMIT offset, count", so findAll(20, 10) skips 20
		// rows and returns up to 10; with zero or one argument every row is returned.
		if(limit.length >= 2 )	
			sql += " LIMIT "+limit[0]+", "+limit[1];
		Cursor c = db.rawQuery(sql, null);
		List<AtividadeComercial> result = new ArrayList<AtividadeComercial>();
		if (c.moveToFirst()) {
			do {
				AtividadeComercial pl = new AtividadeComercial();
				pl.setIdAtividadeComercial(c.getInt(0));
				pl.setDsAtividadeComercial(c.getString(1));
				result.add(pl);
			} while (c.moveToNext());
		}
		c.close();
		return result;
	}

	public List<String> findDsAtividadeComercial() {
		Cursor c = db.rawQuery("SELECT"
				+ " DS_ATIVIDADE_COMERCIAL"
				+ " FROM EC_ATIVIDADE_COMERCIAL", null);

		List<String> result = new ArrayList<String>();
		if (c.moveToFirst()) {
			do {
				// No ORDER BY is given, so the descriptions come back in whatever order SQLite
				// yields the rows.
				result.add(c.getString(0));
			} while (c.moveToNext());
		}
		c.close();
		return result;
	}

}
