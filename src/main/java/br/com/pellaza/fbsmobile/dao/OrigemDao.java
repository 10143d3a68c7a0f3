/*
 * Keeps the EC_ORIGEM lookup table of origin ids and descriptions in the SQLite database passed to
 * the constructor. Sync empties the table through beforeSinc and refills it with insert via
 * updateOrInsert, and findAll reads it back, optionally paged.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.Origem;

import java.util.ArrayList;
import java.util.List;

public class OrigemDao implements DaoInterface<Origem> {

    private final String TAG = getClass().getSimpleName();

    private SQLiteDatabase db;
    public OrigemDao(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Returns an empty ContentValues; insert does not use it and writes its own INSERT statement
     * instead.
     */
    @Override
    public ContentValues getContentValues(Origem origem) {
        ContentValues values = new ContentValues();
        return values;
    }

    @Override
    public void updateOrInsert(Origem origem) {
        insert(origem);
    }

    @Override
    public void beforeSinc(List<ModelInterface> list) {
        deleteAll();
    }

    @Override
    public boolean deleteAll() {
        return db.delete("EC_ORIGEM", null, null) > 0;
    }

    public boolean deleteById(int origemID) {
        return db.delete("EC_ORIGEM", "  ID_ORIGEM = ?", new String[]{origemID+""}) > 0;
    }

    /**
     * execSQL binds the Object array to the named parameters in order of appearance, so the id
     * comes first and the description second. execSQL returns nothing, so true means only that no
     * exception was thrown.
     */
    @Override
    public boolean insert(Origem origem) {
        try {
            db.execSQL(" INSERT INTO EC_ORIGEM ( "+
                    "  ID_ORIGEM, "+
                    "  DS_ORIGEM "+
                    " )" +
                    "VALUES( "+
                    " :ID_ORIGEM, "+
                    " :DS_ORIGEM "+
                    " );", new Object[]{
                    origem.getIdOrigem(),
                    origem.getDsOrigem()
            });
            return true;
        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR ORIGEM :" + origem + " :: " + e.getMessage());
        }
        return false;
    }

    /**
     * "Limit a,b" skips a rows and returns at most b; fewer than two arguments return every row.
     * Each row is built from column 0 as the id and column 1 as the description.
     */
    public List<Origem> findAll(int ... limitOffset) {
        boolean hasPagination = limitOffset.length >= 2;
        String sql =
                "SELECT ID_ORIGEM, DS_ORIGEM FROM EC_ORIGEM ";

        sql += hasPagination ? " Limit " + limitOffset[0] + "," + limitOffset[1] : "";
        Cursor cursor = db.rawQuery(sql, null);
        List<Origem> origemList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                Origem origem = new Origem();
                origem.setIdOrigem(cursor.getInt(0));
                origem.setDsOrigem(cursor.getString(1));

                origemList.add(origem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return origemList;
    }
}
