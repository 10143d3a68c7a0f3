/*
 * Keeps per-product tags in EC_PRODUTO_TAG, one row per product and empresa with three tag
 * columns. beforeSinc wipes the table, and updateOrInsert always inserts. A wipe followed by
 * inserts therefore replaces the table's contents with the incoming batch rather than merging with
 * it.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.ProdutoTag;

import java.util.List;

public class ProdutoTagDao implements DaoInterface<ProdutoTag> {
    private final String TAG = getClass().getSimpleName();
    private SQLiteDatabase db;

    public ProdutoTagDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public boolean deleteAll() {
        // Removes every row; returns true only when at least one row existed.
        return db.delete("EC_PRODUTO_TAG", null, null) > 0;
    }

    public boolean deleteById(int idProduto) {
        // Deletes all tag rows for the product; false when none matched.
        return db.delete("EC_PRODUTO_TAG", "  ID_PRODUTO = ?", new
                String[]{idProduto + ""}) > 0;
    }

    @Override
    public void updateOrInsert(ProdutoTag produtoTag) {
        // No update is attempted, so each call adds a new row; insert's boolean is dropped.
        insert(produtoTag);
    }

    @Override
    public void beforeSinc(List<ModelInterface> modelInterfaceList) {
        // The list is ignored; the table is simply emptied.
        deleteAll();
    }

    @Override
    public ContentValues getContentValues(ProdutoTag produtoTag) {
        ContentValues values = new ContentValues();
        values.put("ID_PRODUTO       ", produtoTag.getIdProduto());
        values.put("ID_EMPRESA       ", produtoTag.getIdEmpresa());
        values.put("TAG1             ", produtoTag.getTag1());
        values.put("TAG2             ", produtoTag.getTag2());
        values.put("TAG3             ", produtoTag.getTag3());
        return values;

    }

    @Override
    public boolean insert(ProdutoTag produtoTag) {
        ContentValues values = getContentValues(produtoTag);
        boolean insercaoCorreta = false;
        try {
            // insert returns -1 on failure, so id > 0 means a row was written; exceptions are
            // logged and give false.
            long id = db.insert("EC_PRODUTO_TAG", null, values);
            if (id > 0) {
                insercaoCorreta = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR PRODUTO :" + produtoTag
                    + " :: " + e.getMessage());
        }
        return insercaoCorreta;
    }

    private String getSqlAll() {
        String sql = "";
        sql += "	SELECT  ";
        sql += "             ID_PRODUTO      ";
        sql += "            ,ID_EMPRESA      ";
        sql += "            ,TAG1             ";
        sql += "            ,TAG2             ";
        sql += "            ,TAG3             ,";
        sql += "	FROM EC_PRODUTO_TAG E ";
        return sql;
    }
}
