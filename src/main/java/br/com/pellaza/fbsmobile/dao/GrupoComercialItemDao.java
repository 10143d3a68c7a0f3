/*
 * Links products to commercial groups in EC_GRUPO_COM_ITEM, each row holding group type, company
 * ID, group ID and product ID. Inserts use ContentValues. Reads use getSqlAll together with the
 * positional mapper cursorToGrupoComercialItem. beforeSinc empties the table, while updateOrInsert
 * only inserts.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.GrupoComercialItem;

import java.util.ArrayList;
import java.util.List;

public class GrupoComercialItemDao implements DaoInterface<GrupoComercialItem> {
    private final String TAG = getClass().getSimpleName();
    private SQLiteDatabase db;

    public GrupoComercialItemDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ContentValues getContentValues(GrupoComercialItem item) {
        final ContentValues values = new ContentValues();
        values.put(" DM_TIPO_GRUPO\t\t", item.getDmTipoGrupo());
        values.put(" ID_EMPRESA \t\t", item.getIdEmpresa());
        values.put(" ID_GRUPO_COM \t\t", item.getIdGrupoCom());
        values.put(" ID_PRODUTO \t\t", item.getIdProduto());

        return values;
    }

    @Override
    public void updateOrInsert(GrupoComercialItem item) {
        insert(item);
    }

    @Override
    public void beforeSinc(List<ModelInterface> lstModel) {

        deleteAll();
    }

    @Override
    public boolean deleteAll() {
        boolean retVal;
        // Returns true only when rows were deleted; the debug message is logged either way.
        retVal = db.delete("EC_GRUPO_COM_ITEM", null, null) > 0;
        Log.d(TAG, "EC_GRUPO_COM_ITEM DELETED;");

        return retVal;
    }

    @Override
    public boolean insert(GrupoComercialItem item) {
        boolean retVal = false;
        try {
            ContentValues values = getContentValues(item);

            // Counts as inserted only when a positive row ID comes back; -1 signals an error.
            retVal = db.insert("EC_GRUPO_COM_ITEM", null, values) > 0;

        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR obj :" + item + " :: " + e.getMessage());
        }
        return retVal;
    }

    /**
     * With two or more values, pgs[0] skips that many rows and pgs[1] caps the result; for
     * example, findAll(0, 100) returns at most the first 100 links.
     */
    public List<GrupoComercialItem> findAll(int... pgs) {

        String sql = getSqlAll();
        if (pgs.length >= 2) {
            sql += (" Limit " + pgs[0] + "," + pgs[1]);
        }
        final Cursor cursor = db.rawQuery(sql, null);
        List<GrupoComercialItem> models = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                GrupoComercialItem model = cursorToGrupoComercialItem(cursor);

                models.add(model);
            } while (cursor.moveToNext());
        }

        return models;
    }


    /**
     * Reads indexes 0 to 3 in the order of getSqlAll's column list.
     */
    private GrupoComercialItem cursorToGrupoComercialItem(Cursor cursor) {
        int i = 0;
        GrupoComercialItem model = new GrupoComercialItem();
        model.setDmTipoGrupo((cursor.getString(i++)));
        model.setIdEmpresa(cursor.getInt(i++));
        model.setIdGrupoCom((cursor.getInt(i++)));
        model.setIdProduto((cursor.getInt(i++)));
        return model;
    }

    /**
     * The tabs and spaces inside the text are plain SQL whitespace.
     */
    private String getSqlAll() {
        return " SELECT " +
                "              DM_TIPO_GRUPO\t," +
                "   ID_EMPRESA \t," +
                "   ID_GRUPO_COM \t," +
                "   ID_PRODUTO \t" +
                "    FROM EC_GRUPO_COM_ITEM  ";

    }

}
