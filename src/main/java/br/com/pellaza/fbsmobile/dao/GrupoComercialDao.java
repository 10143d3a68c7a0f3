/*
 * Stores commercial groups, each with type, company ID, group ID, origin and description, in
 * EC_GRUPO_COM and lists them back. insert goes through the ContentValues from getContentValues.
 * findAll builds on getSqlAll and cursorToGrupoComercial, which reads columns by position, so the
 * SELECT order and the mapper must change together. beforeSinc clears the table, and
 * updateOrInsert only inserts.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.GrupoComercial;

import java.util.ArrayList;
import java.util.List;

public class GrupoComercialDao implements DaoInterface<GrupoComercial> {
    private final String TAG = getClass().getSimpleName();
    private SQLiteDatabase db;

    public GrupoComercialDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ContentValues getContentValues(GrupoComercial item) {
        final ContentValues values = new ContentValues();
        values.put(" DM_TIPO_GRUPO\t\t", item.getDmTipoGrupo());
        values.put(" ID_EMPRESA \t\t", item.getIdEmpresa());
        values.put(" ID_GRUPO_COM \t\t", item.getIdGrupoCom());
        values.put(" DM_ORIGEM \t\t", item.getDmOrigem());
        values.put(" DS_GRUPO   \t\t", item.getDsGrupo());


        return values;
    }

    @Override
    public void updateOrInsert(GrupoComercial item) {
        insert(item);
    }

    @Override
    public void beforeSinc(List<ModelInterface> lstModel) {

        deleteAll();
    }

    @Override
    public boolean deleteAll() {
        boolean retVal;
        // Returns true only when rows were removed; the debug line below is logged either way.
        retVal = db.delete("EC_GRUPO_COM", null, null) > 0;
        Log.d(TAG, "EC_GRUPO_COM DELETED;");

        return retVal;
    }

    @Override
    public boolean insert(GrupoComercial item) {
        boolean retVal = false;
        try {
            ContentValues values = getContentValues(item);

            // Success requires a positive row ID; SQLiteDatabase.insert returns -1 on error.
            retVal = db.insert("EC_GRUPO_COM", null, values) > 0;

        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR obj :" + item + " :: " + e.getMessage());
        }
        return retVal;
    }

    /**
     * pgs[0] is the offset and pgs[1] the count; for example, findAll(10, 5) returns rows 11 to
     * 15. With fewer than two arguments, all rows are returned.
     */
    public List<GrupoComercial> findAll(int... pgs) {

        String sql = getSqlAll();
        if (pgs.length >= 2) {
            sql += (" Limit " + pgs[0] + "," + pgs[1]);
        }
        final Cursor cursor = db.rawQuery(sql, null);
        List<GrupoComercial> models = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                GrupoComercial model = cursorToGrupoComercial(cursor);

                models.add(model);
            } while (cursor.moveToNext());
        }

        return models;
    }


    /**
     * Positions 0 to 4 match the column order in getSqlAll.
     */
    private GrupoComercial cursorToGrupoComercial(Cursor cursor) {
        int i = 0;
        GrupoComercial model = new GrupoComercial();
        model.setDmTipoGrupo((cursor.getString(i++)));
        model.setIdEmpresa(cursor.getInt(i++));
        model.setIdGrupoCom((cursor.getInt(i++)));
        model.setDmOrigem((cursor.getString(i++)));
        model.setDsGrupo((cursor.getString(i++)));
        return model;
    }

    private String getSqlAll() {
        return " SELECT " +
                "              DM_TIPO_GRUPO\t," +
                "\t   ID_EMPRESA    ," +
                "\t   ID_GRUPO_COM \t," +
                "\t   DM_ORIGEM \t," +
                "\t   DS_GRUPO \t\t\t" +
                "    FROM EC_GRUPO_COM  ";

    }

}
