/*
 * Keeps the client discount matrix rows (id, client, company and a promotion code) in
 * EC_MATRIZ_DESCONTO_CLI using a SQLiteDatabase supplied by the caller. As with the other synced
 * tables, beforeSinc deletes everything and updateOrInsert only inserts, so after a sync the table
 * holds just the rows inserted since it was cleared. Rows are written through getContentValues and
 * read back by column position in convertCursorToMatriz.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.MatrizDescontoCli;

import java.util.ArrayList;
import java.util.List;

public class MatrizDescontoCliDao implements DaoInterface<MatrizDescontoCli> {

    private final String TAG = getClass().getSimpleName();
    private SQLiteDatabase db;

    public MatrizDescontoCliDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ContentValues getContentValues(MatrizDescontoCli obj) {

        ContentValues values = new ContentValues();
        values.put("ID              ", obj.getId());
        values.put("ID_CLIENTE      ", obj.getIdCliente());
        values.put("ID_EMPRESA      ", obj.getIdEmpresa());
        values.put("CODPROMOCAOMED  ", obj.getCodPromocaoMed());

        return values;
    }

    @Override
    public void updateOrInsert(MatrizDescontoCli obj) {
        insert(obj);
    }

    @Override
    public void beforeSinc(List<ModelInterface> objects) {
        // The list is not inspected; the table is emptied wholesale.
        deleteAll();
    }

    @Override
    public boolean deleteAll() {
        int deleted = db.delete("EC_MATRIZ_DESCONTO_CLI", null, null);
        return deleted > 0;
    }

    public boolean deleteById(int id) {
        // Deletes by the ID column and returns false when no row has that id.
        int deleted = db.delete("EC_MATRIZ_DESCONTO_CLI", "" +
                "  ID = ?", new String[]{id + ""});
        return deleted > 0;

    }

    @Override
    public boolean insert(MatrizDescontoCli obj) {

        boolean inserted = false;

        try {
            // insert returns the new row id or -1, so any non-negative id counts as success;
            // exceptions are logged and yield false.
            inserted =  db.insert("EC_MATRIZ_DESCONTO_CLI", null, getContentValues(obj)) > -1;

        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR MATRIZ DESCONTO CLI :" + obj + " :: " + e.getMessage());

        }
        return inserted;
    }

    public List<MatrizDescontoCli> findAll(int... paginacao) {

        String query = "SELECT "
                + "ID              , ID_CLIENTE      , ID_EMPRESA      , CODPROMOCAOMED     "
                + "FROM EC_MATRIZ_DESCONTO_CLI ";
        // findAll(0, 50) returns the first 50 rows and findAll(50, 50) the next 50; without two
        // arguments all rows are returned.
        if (paginacao.length >= 2) {
            query += " Limit " + paginacao[0] + "," + paginacao[1];
        }
        Cursor c = db.rawQuery(query, null);
        List<MatrizDescontoCli> objs = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                objs.add(convertCursorToMatriz(c));
            } while (c.moveToNext());
        }
        return objs;

    }

    /**
     * Column indexes 0 to 3 match the SELECT list in findAll: ID, ID_CLIENTE, ID_EMPRESA,
     * CODPROMOCAOMED.
     */
    private MatrizDescontoCli convertCursorToMatriz(Cursor c) {
        MatrizDescontoCli obj = new MatrizDescontoCli();
        obj.setId(c.getInt(0));
        obj.setIdCliente(c.getInt(1));
        obj.setIdEmpresa(c.getInt(2));
        obj.setCodPromocaoMed(c.getInt(3));
        return obj;
    }


}
