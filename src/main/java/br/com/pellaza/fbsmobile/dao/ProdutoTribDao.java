/*
 * Stores a tax id per product, empresa and UF in EC_PRODUTO_TRIB. beforeSinc empties the table,
 * and updateOrInsert only inserts, so a wipe followed by inserts leaves only the new batch.
 * findById looks a row up by product and UF. It builds the query from getSqlAll and maps the row
 * through cursorToProdutoTrib by column index.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.ProdutoTrib;

import java.util.List;

public class ProdutoTribDao implements DaoInterface<ProdutoTrib> {
    private final String TAG = getClass().getSimpleName();
    private SQLiteDatabase db;

    public ProdutoTribDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public boolean deleteAll() {
        // Null where clause deletes all rows; true only when at least one was removed.
        return db.delete("EC_PRODUTO_TRIB", null, null) > 0;
    }

    public boolean deleteById(int idProduto) {
        // Removes rows for the product in every UF; false when none matched.
        return db.delete("EC_PRODUTO_TRIB", "  ID_PRODUTO = ?", new
                String[]{idProduto + ""}) > 0;
    }

    @Override
    public void updateOrInsert(ProdutoTrib produtoTrib) {
        // Each call adds a row with no update attempt; insert's result is ignored.
        insert(produtoTrib);
    }

    @Override
    public void beforeSinc(List<ModelInterface> modelInterfaceList) {
        // The incoming list is not inspected; the whole table is cleared.
        deleteAll();
    }

    @Override
    public ContentValues getContentValues(ProdutoTrib produtoTrib) {
        ContentValues values = new ContentValues();
        values.put("ID_PRODUTO   ", produtoTrib.getIdProduto());
        values.put("ID_EMPRESA   ", produtoTrib.getIdEmpresa());
        values.put("UF           ", produtoTrib.getUf());
        values.put("ID_TRIB      ", produtoTrib.getIdTrib());
        return values;
    }

    @Override
    public boolean insert(ProdutoTrib produtoTrib) {
        ContentValues values = getContentValues(produtoTrib);
        boolean insercaoCorreta = false;
        try {
            // A -1 return means failure, so only a positive row id counts as success; thrown
            // exceptions are logged and give false.
            long id = db.insert("EC_PRODUTO_TRIB", null, values);
            if (id > 0) {
                insercaoCorreta = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR PRODUTO :" + produtoTrib
                    + " :: " + e.getMessage());
        }
        return insercaoCorreta;
    }

    public ProdutoTrib findById(int idProduto, String uf) {
        // The placeholders are bound by position: idProduto fills :ID_PRODUTO and uf fills :UF.
        String sql = getSqlAll() + " where E.ID_PRODUTO = :ID_PRODUTO  ";
        sql += " AND E.UF = :UF ";


        ProdutoTrib model;
        Cursor cursor = db.rawQuery(sql, new String[]{idProduto + "", uf});
        // When several rows match, the loop keeps the last one; an empty result returns null.
        if (cursor.moveToFirst()) {
            do {
                model = cursorToProdutoTrib(cursor);
            } while (cursor.moveToNext());
        } else {
            model = null;
        }

        return model;
    }

    private ProdutoTrib cursorToProdutoTrib(Cursor cursor) {
        ProdutoTrib produtoTrib = new ProdutoTrib();
        // Positions 0 to 3 match getSqlAll's columns: product, empresa, UF, tax id.
        produtoTrib.setIdProduto(cursor.getInt(0));
        produtoTrib.setIdEmpresa(cursor.getInt(1));
        produtoTrib.setUf(cursor.getString(2));
        produtoTrib.setIdTrib(cursor.getInt(3));
        return produtoTrib;
    }

    private String getSqlAll() {
        String sql = "";
        sql += "	SELECT  ";
        sql += "             ID_PRODUTO     ";
        sql += "            ,ID_EMPRESA     ";
        sql += "            ,UF             ";
        sql += "            ,ID_TRIB         ";
        sql += "	FROM EC_PRODUTO_TRIB E ";
        return sql;
    }
}
