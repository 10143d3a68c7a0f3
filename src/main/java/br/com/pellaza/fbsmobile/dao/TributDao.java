/*
 * Maps Tribut objects to and from rows of the EC_TRIBUT table, using a SQLiteDatabase handed in by
 * the caller. Writes go from getContentValues into insert. updateOrInsert never updates; it only
 * inserts, so a sync first calls beforeSinc to empty the table and then inserts each record. Reads
 * build on the SELECT from getSqlAll, and cursorToTribut reads its columns by position, so the two
 * must list columns in the same order.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.Tribut;

import java.util.List;

public class TributDao implements DaoInterface<Tribut> {

    private final String TAG = this.getClass().getSimpleName();
    private SQLiteDatabase db;

    public TributDao(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Deletes every row and returns true only when at least one row was removed, so an already
     * empty table gives false.
     */
    public boolean deleteAll() {
        return db.delete("EC_TRIBUT", null, null) > 0;
    }

    public boolean deleteById(int id) {
        // Returns true only when a row with this ID_TRIB existed and was deleted.
        return db.delete("EC_TRIBUT", "  ID_TRIB = ?", new String[]{"" + id}) > 0;
    }


    /**
     * No existing row is looked up or updated, so this relies on beforeSinc having cleared the
     * table before a sync inserts.
     */
    public void updateOrInsert(Tribut obj) {
        insert(obj);
    }


    /**
     * The list is not used; the whole table is wiped before a sync refills it.
     */
    public void beforeSinc(List<ModelInterface> list) {
        deleteAll();
    }

    public ContentValues getContentValues(Tribut obj) {
        ContentValues values = new ContentValues();
        
        
        values.put("ID_EMPRESA             ", obj.getIdEmpresa());
        values.put("ID_TRIB                ", obj.getIdTribut());
        values.put("ALIQ_ICMS_INTERESTADUAL", obj.getAliqICMSInterestadual());
        values.put("ALIQ_ICMS_INTERNA      ", obj.getAliqICMSInterna());
        values.put("IVA                    ", obj.getIva());
        values.put("PERC_REPASSE           ", obj.getPercRepasse());
        values.put("RED_BASE_ICMS          ", obj.getRedBaseICMS());
        values.put("RED_BASE_ST            ", obj.getRedBaseICMSST());
        values.put("USA_PMC                ", obj.getUsaPMC());
        
        
        return values;
    }

    /**
     * Returns true only when SQLite hands back a positive row id; insert returns -1 on failure,
     * and any exception is logged with the object and also yields false.
     */
    public boolean insert(Tribut obj) {
		ContentValues contentValues = getContentValues(obj);
		boolean success = false;
		try {
			long id = db.insert("EC_TRIBUT", null, contentValues);
			success = id > 0;
		} catch (Exception e) {
			Log.e(TAG, "ERRO AO INSERIR obj :" + obj + " :: " + e.getMessage());
		}

		return success;
    }

    public Tribut findById(int id ) {

        // The named :ID_TRIB parameter is bound by position to the single argument passed below.
        String sql = getSqlAll() +  " Where E.ID_TRIB = :ID_TRIB " ;

        Cursor cursor = db.rawQuery(sql, new String[]{"" + id });

        Tribut retorno = null;
        // If several rows match, the loop keeps the last one; with no match the method returns
        // null.
        if (cursor.moveToFirst()) {
            do {
                retorno = cursorToTribut(cursor);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return retorno;
    }

    /**
     * Reads columns by index 0 to 8 in the order getSqlAll selects them; reordering either side
     * shifts every field.
     */
    private Tribut cursorToTribut(Cursor cursor) {
        Tribut obj = new Tribut();
        
        obj.setIdEmpresa(cursor.getInt(0));
        obj.setIdTribut(cursor.getInt(1));
        obj.setAliqICMSInterestadual(cursor.getDouble(2));
        obj.setAliqICMSInterna(cursor.getDouble(3));
        obj.setIva(cursor.getDouble(4));
        obj.setPercRepasse(cursor.getDouble(5));
        obj.setRedBaseICMS(cursor.getDouble(6));
        obj.setRedBaseICMSST(cursor.getDouble(7));
        obj.setUsaPMC(cursor.getString(8));
        
        return obj;
    }

    private String getSqlAll() {
        return  " SELECT " +
    "                    ID_EMPRESA             "  +
    ",  ID_TRIB                "  +
    ",  ALIQ_ICMS_INTERESTADUAL"  +
    ",  ALIQ_ICMS_INTERNA      "  +
    ",  IVA                    "  +
    ",  PERC_REPASSE           "  +
    ",  RED_BASE_ICMS          "  +
    ",  RED_BASE_ST            "  +
    ",  USA_PMC                 "        
                    + "  FROM EC_TRIBUT " +
                    "        E  ";
    }

}
