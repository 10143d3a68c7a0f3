/*
 * Stores and reads medicine price rows in EC_PRODUTO_MED, keyed by product and UF, holding PMC and
 * factory price. beforeSinc wipes the table, and updateOrInsert only ever inserts, so running
 * beforeSinc and then updateOrInsert over a batch leaves exactly that batch in the table. findById
 * reads a row back by combining getSqlAll with a WHERE clause, and cursorToProdutoMed maps the
 * result by column position.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.ProdutoMed;

import java.util.List;

public class ProdutoMedDao implements DaoInterface<ProdutoMed> {
    private final String TAG = getClass().getSimpleName();
    private SQLiteDatabase db;

    public ProdutoMedDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public boolean deleteAll() {
        // A null where clause deletes every row; the result is true only if at least one row was
        // removed, so an already empty table gives false.
        return db.delete("EC_PRODUTO_MED", null, null) > 0;
    }

    public boolean deleteById(int idProduto) {
        // The int id is bound as a string argument; the result is false when no row matched.
        return db.delete("EC_PRODUTO_MED", "  ID_PRODUTO = ?", new
                String[]{idProduto + ""}) > 0;
    }

    @Override
    public void updateOrInsert(ProdutoMed produtoMed) {
        // No update is attempted, so each call adds a row; the boolean from insert is discarded.
        insert(produtoMed);
    }

    @Override
    public void beforeSinc(List<ModelInterface> modelInterfaceList) {
        deleteAll();
    }

    @Override
    public ContentValues getContentValues(ProdutoMed produtoMed) {
        ContentValues values = new ContentValues();
        values.put("ID_PRODUTO   ", produtoMed.getIdProduto());
        values.put("ID_EMPRESA   ", produtoMed.getIdEmpresa());
        values.put("UF           ", produtoMed.getUf());
        values.put("PMC          ", produtoMed.getVlPMC());
        values.put("PRECO_FABRICA", produtoMed.getVlPrecoFabrica());
        return values;
    }

    @Override
    public boolean insert(ProdutoMed produtoMed) {
        ContentValues values = getContentValues(produtoMed);
        boolean insercaoCorreta = false;
        try {
            // SQLiteDatabase.insert returns -1 on failure and row ids start at 1, so id > 0 means
            // the row was written; any exception is logged and yields false.
            long id = db.insert("EC_PRODUTO_MED", null, values);
            if (id > 0) {
                insercaoCorreta = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR PRODUTO :" + produtoMed
                    + " :: " + e.getMessage());
        }
        return insercaoCorreta;
    }

    public ProdutoMed findById(int idProduto, String uf) {
        // The :ID_PRODUTO and :UF placeholders are bound by position from the argument array, so
        // idProduto must come before uf there.
        String sql = getSqlAll() + " where E.ID_PRODUTO = :ID_PRODUTO  ";
        sql += " AND E.UF = :UF ";


        ProdutoMed produtoMed;
        Cursor cursor = db.rawQuery(sql, new String[]{idProduto + "", uf});
        // When several rows match, each iteration overwrites produtoMed, so the last row read is
        // returned; no match returns null.
        if (cursor.moveToFirst()) {
            do {
                produtoMed = cursorToProdutoMed(cursor);
            } while (cursor.moveToNext());
        } else {
            produtoMed = null;
        }
        cursor.close();

        return produtoMed;
    }

    private ProdutoMed cursorToProdutoMed(Cursor cursor) {
        ProdutoMed produtoMed = new ProdutoMed();
        // Indexes 0 to 4 follow the column order of getSqlAll: product, empresa, UF, PMC, factory
        // price.
        produtoMed.setIdProduto(cursor.getInt(0));
        produtoMed.setIdEmpresa(cursor.getInt(1));
        produtoMed.setUf(cursor.getString(2));
        produtoMed.setVlPMC(cursor.getDouble(3));
        produtoMed.setVlPrecoFabrica(cursor.getDouble(4));
        return produtoMed;
    }

    private String getSqlAll() {
        String sql = "";
        sql += "	SELECT  ";
        sql += "             ID_PRODUTO     ";
        sql += "            ,ID_EMPRESA     ";
        sql += "            ,UF             ";
        sql += "            ,PMC            ";
        sql += "            ,PRECO_FABRICA  ";
        sql += "	FROM EC_PRODUTO_MED E ";
        return sql;
    }
}
