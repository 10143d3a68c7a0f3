/*
 * Holds discount and tax percentages per payment condition and product in the SQLite table
 * EC_DESC_PRODUTO_CONDICAO. insert adds one row from the entity's four getters; findAll and
 * findById reuse the SELECT from getSqlAll and convert rows with the private mapper, which reads
 * columns by position. Calling beforeSinc empties the table, so rows saved afterwards through
 * updateOrInsert replace the previous content.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.DescProdutoCondicao;

import java.util.ArrayList;
import java.util.List;

public class DescProdutoCondicaoDao implements DaoInterface<DescProdutoCondicao> {

    private final String TAG = getClass().getSimpleName();
    /**
     * Shared database handle passed in by the caller.
     */
    private SQLiteDatabase db;

    public DescProdutoCondicaoDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ContentValues getContentValues(DescProdutoCondicao ent) {
        ContentValues cv = new ContentValues();

        return cv;
    }

    @Override
    public void updateOrInsert(DescProdutoCondicao model) {
        // No existence check; the row is inserted and the result of insert is dropped.
        insert(model);
    }

    @Override
    public void beforeSinc(List<ModelInterface> listToSave) {
        // The list is not used; the whole table is cleared ahead of the new rows.
        deleteAll();
    }

    @Override
    public boolean deleteAll() {
        // True only if some row was deleted, so false on an empty table.
        return db.delete("EC_DESC_PRODUTO_CONDICAO", null, null) > 0;
    }

    public boolean deleteById(int ID_CONDICAO_PGTO, int ID_PRODUTO) {

        // Both key values must match; they are bound as strings.
        return db.delete("EC_DESC_PRODUTO_CONDICAO", "  ID_CONDICAO_PGTO = ?  "
                + " AND ID_PRODUTO = ?"
                , new String[]{ID_CONDICAO_PGTO + "", ID_PRODUTO + ""}) > 0;
    }

    @Override
    public boolean insert(DescProdutoCondicao ent) {
        boolean inserted = true;
        try {
            // Named markers receive bind indexes in order of first appearance, so the Object array
            // has to follow the column list.
            db.execSQL(" INSERT INTO EC_DESC_PRODUTO_CONDICAO( "
                            + " ID_CONDICAO_PGTO , "
                            + " ID_PRODUTO, "
                            + " PERC_DESCONTO, "
                            + " PERC_IMPOSTO "
                            + " )VALUES( "
                            + " :ID_CONDICAO_PGTO , "
                            + " :ID_PRODUTO, "
                            + " :PERC_DESCONTO, "
                            + " :PERC_IMPOSTO "
                            + " ); "
                    , new Object[]{
                            ent.getIdCondicaoPgto(),
                            ent.getIdProduto(),
                            ent.getPercDesconto(),
                            ent.getPercImposto(),
                    });
        } catch (Exception e) {
            // Any error ends as false plus a log entry, never an exception to the caller.
            inserted = false;
            Log.e(TAG, "ERRO AO INSERIR Desconto por Produto :" + ent + " :: " + e.getMessage());
        }

        return inserted;
    }

    /**
     * Indexes 0 to 3 track the SELECT order in getSqlAll.
     */
    private DescProdutoCondicao getDescontoProdutoCondicaoFromCursor(Cursor c) {
        DescProdutoCondicao model = new DescProdutoCondicao();

        model.setIdCondicaoPgto(c.getInt(0));
        model.setIdProduto(c.getInt(1));
        model.setPercDesconto(c.getDouble(2));
        model.setPercImposto(c.getDouble(3));

        return model;
    }

    public List<DescProdutoCondicao> findAll(int... limitSearch) {
        String sql_query = getSqlAll();
        // Two values page the rows as offset then count, for example 100, 25 returns at most rows
        // 101 to 125; otherwise every row is read.
        if (limitSearch.length >= 2) {
            sql_query += " Limit " + limitSearch[0] + "," + limitSearch[1];
        }

        Cursor rawQuery = db.rawQuery(sql_query, null);
        List<DescProdutoCondicao> res = new ArrayList<>();
        // Skipped entirely when the result is empty, giving an empty list.
        if (rawQuery.moveToFirst()) {
            do {
                res.add(getDescontoProdutoCondicaoFromCursor(rawQuery));
            } while (rawQuery.moveToNext());
        }
        return res;
    }

    public DescProdutoCondicao findById(int ID_CONDICAO_PGTO, int ID_PRODUTO) {
        DescProdutoCondicao ent = null;

        String sql = getSqlAll() + " WHERE ID_CONDICAO_PGTO = ?"
                + "  AND ID_PRODUTO = ?";

        Cursor rawQuery = db.rawQuery(sql, new String[]{ID_CONDICAO_PGTO + "", ID_PRODUTO + ""});
        // The last matching row read is returned, or null if none matched.
        if (rawQuery.moveToFirst()) {
            do {
                ent = getDescontoProdutoCondicaoFromCursor(rawQuery);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return ent;
    }


    private String getSqlAll() {
        // The trailing space allows WHERE or Limit to be appended directly.
        return "SELECT ID_CONDICAO_PGTO, "
                + " ID_PRODUTO, "
                + " PERC_DESCONTO, "
                + " PERC_IMPOSTO "
                + "FROM EC_DESC_PRODUTO_CONDICAO ";
    }

}
