/*
 * Stores and reads named settings in the EC_CONFIG table as Config objects holding a company id, a
 * name, a value and a description. For syncing, beforeSinc clears the table and updateOrInsert
 * only inserts. getConfig looks up one setting by its name.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.Config;

import java.util.List;

public class ConfigDao implements DaoInterface<Config> {

    private final String TAG = getClass().getSimpleName();

    private SQLiteDatabase db;

    public ConfigDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ContentValues getContentValues(Config config) {

        ContentValues cv = new ContentValues();

        cv.put("ID_EMPRESA", config.getIdEmpresa());
        cv.put("NM_CONFIG",  config.getNmConfig());
        cv.put("VL_CONFIG",  config.getVlConfig());
        cv.put("DS_CONFIG",  config.getDsConfig());

        return cv;
    }

    @Override
    public void updateOrInsert(Config config) {

        this.insert(config);
    }

    @Override
    public void beforeSinc(List<ModelInterface> listToSinc) {
        this.deleteAll();
    }

    @Override
    public boolean deleteAll() {
        String whereClause = null;
        String[] whereArgs = null;
        // A null where clause and null arguments delete every row; false means the table was
        // already empty.
        int deleted =  db.delete("EC_CONFIG", whereClause, whereArgs);
        return deleted > 0;
    }

    @Override
    public boolean insert(Config config) {
        boolean inserted = false;
        try {
            long id = db.insert("EC_CONFIG", null, getContentValues(config));
            // insert returns -1 on failure, so any id above -1 counts as success; exceptions are
            // logged and give false.
            if(id > -1){
                inserted = true;
            }
        }catch (Exception e){
            Log.e(TAG, "ERRO AO INSERIR EC_CONF:"+ config + " :: "+e.getMessage());
        }


        return inserted;
    }


    /**
     * Column indexes follow the SELECT order in getSqlAll.
     */
    private Config cursorToConfig(Cursor cursor) {
        Config config = new Config();

        config.setIdEmpresa(cursor.getInt(0));
        config.setNmConfig(cursor.getString(1));
        config.setVlConfig(cursor.getString(2));
        config.setDsConfig(cursor.getString(3));

        return config;
    }


    /**
     * Returns the last row with that name when several match, or a new empty Config when none
     * does, never null.
     */
    public Config getConfig(String nm_config){

        String sql = getSqlAll() + " where NM_CONFIG = :nmConfig" ;
        Cursor cursor = db.rawQuery(sql, new String[]{nm_config});

        Config c = new Config();
        if (cursor.moveToFirst()) {
            do {
                c = cursorToConfig(cursor);
            } while (cursor.moveToNext());
        }

        return c;
    }



    private String getSqlAll(){
        String sql = " SELECT       ID_EMPRESA," +
                "  NM_CONFIG,  " +
                " VL_CONFIG, " +
                "  DS_CONFIG " +
                "  FROM EC_CONFIG ";
        return sql;
    }

}
