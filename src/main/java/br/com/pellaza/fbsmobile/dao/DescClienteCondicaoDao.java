/*
 * Stores and reads discount and tax percentages keyed by payment condition, client and product in
 * the SQLite table EC_DESC_CLIENTE_CONDICAO. Writes go through insert, which binds the entity's
 * five getters to a parameterised INSERT. Reads build on the single SELECT from getSqlAll and turn
 * each cursor row into a model through the private mapper. When beforeSinc runs before rows are
 * saved through updateOrInsert, the table is emptied first, so a sync replaces its content instead
 * of merging into it.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.DescClienteCondicao;

import java.util.ArrayList;
import java.util.List;

public class DescClienteCondicaoDao implements DaoInterface<DescClienteCondicao> {

    private final String TAG = getClass().getSimpleName();
    /**
     * Handle supplied by the caller; every read and write here uses it, and none of them opens or
     * closes it.
     */
    private SQLiteDatabase db;

    public DescClienteCondicaoDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ContentValues getContentValues(DescClienteCondicao ent) {
        ContentValues cv = new ContentValues();
        return cv;
    }

    @Override
    public void updateOrInsert(DescClienteCondicao model) {
        // No lookup is made first: the row is inserted as given, and the boolean from insert is
        // dropped, so a failure shows only in the log.
        insert(model);
    }

    @Override
    public void beforeSinc(List<ModelInterface> listToSave) {
        // The list is ignored; clearing the whole table lets the incoming rows fully replace what
        // was stored.
        deleteAll();
    }

    @Override
    public boolean deleteAll() {
        // A null where clause deletes every row; the result is true only if at least one row went,
        // so an already empty table gives false.
        return db.delete("EC_DESC_CLIENTE_CONDICAO", null, null) > 0;
    }

    public boolean deleteById(int ID_CONDICAO_PGTO, int ID_CLIENTE, int ID_PRODUTO) {
        // All three key parts must match; the ints travel as string bind arguments, and false
        // means no row matched.
        return db.delete("EC_DESC_CLIENTE_CONDICAO", " ID_CONDICAO_PGTO = ? "
                + " AND ID_CLIENTE = ? "
                + " AND ID_PRODUTO = ? "
                , new String[]{
                        ID_CONDICAO_PGTO + "",
                        ID_CLIENTE + "",
                        ID_PRODUTO + "",
                }) > 0;
    }

    @Override
    public boolean insert(DescClienteCondicao ent) {
        boolean inserted = true;

        try {
            // The :NAME markers are bound by position, each new name taking the next index in
            // order of first appearance, so the Object array must list the getters in column
            // order.
            db.execSQL(" INSERT INTO EC_DESC_CLIENTE_CONDICAO( "
                    + " ID_CONDICAO_PGTO , "
                    + " ID_CLIENTE, "
                    + " ID_PRODUTO, "
                    + " PERC_DESCONTO, "
                    + " PERC_IMPOSTO "
                    + " )VALUES( "
                    + " :ID_CONDICAO_PGTO , "
                    + " :ID_CLIENTE, "
                    + " :ID_PRODUTO, "
                    + " :PERC_DESCONTO, "
                    + " :PERC_IMPOSTO "
                    + " ); "
                    , new Object[]{
                            ent.getIdCondicaoPgto(),
                            ent.getIdCliente(),
                            ent.getIdProduto(),
                            ent.getPercDesconto(),
                            ent.getPercImposto(),
                    });
        } catch (Exception e) {
            // Any exception from execSQL is swallowed here and reported only as a false result
            // plus a log line.
            inserted = false;
            Log.e(TAG, "ERRO AO INSERIR DESCONTO DE CLIENTE POR CONDIÇÃO :" + ent + " :: " + e.getMessage());
        }

        return inserted;
    }

    /**
     * Column indexes 0 to 4 follow the SELECT list in getSqlAll; reordering one without the other
     * puts values into the wrong fields.
     */
    private DescClienteCondicao getDescClienteCondicaoFromCursor(Cursor c) {
        DescClienteCondicao model = new DescClienteCondicao();
        model.setIdCondicaoPgto(c.getInt(0));
        model.setIdCliente(c.getInt(1));
        model.setIdProduto(c.getInt(2));
        model.setPercDesconto(c.getDouble(3));
        model.setPercImposto(c.getDouble(4));
        return model;
    }

    public List<DescClienteCondicao> findAll(int... limitSearch) {
        String sql_query = getSqlAll();
        // Paging applies only with at least two values, read as offset then count: findAll(20, 10)
        // appends " Limit 20,10" and returns at most rows 21 to 30. No ORDER BY is added, so page
        // boundaries follow SQLite's row order.
        if (limitSearch.length >= 2) {
            sql_query += " Limit " + limitSearch[0] + "," + limitSearch[1];
        }

        Cursor rawQuery = db.rawQuery(sql_query, null);
        List<DescClienteCondicao> res = new ArrayList<>();
        // On an empty result moveToFirst is false, the loop is skipped and an empty list is
        // returned.
        if (rawQuery.moveToFirst()) {
            do {
                res.add(getDescClienteCondicaoFromCursor(rawQuery));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return res;
    }

    public DescClienteCondicao findById(int ID_CONDICAO_PGTO, int ID_CLIENTE, int ID_PRODUTO) {
        DescClienteCondicao ent = null;

        String sql = getSqlAll() + " WHERE"
                + " ID_CONDICAO_PGTO = ? "
                + "   AND ID_CLIENTE = ? "
                + "   AND ID_PRODUTO = ? "
                + "";
        Cursor rawQuery = db.rawQuery(sql, new String[]{
                ID_CONDICAO_PGTO + "",
                ID_CLIENTE + "",
                ID_PRODUTO + "",
        });
        // Each matching row overwrites ent, so the last one read wins; with no match the method
        // returns null.
        if (rawQuery.moveToFirst()) {
            do {
                ent = getDescClienteCondicaoFromCursor(rawQuery);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return ent;
    }

    private String getSqlAll() {
        return " SELECT  "
                + "  ID_CONDICAO_PGTO, "
                + "  ID_CLIENTE, "
                + "  ID_PRODUTO, "
                + "  PERC_DESCONTO, "
                + "  PERC_IMPOSTO "
                + " FROM EC_DESC_CLIENTE_CONDICAO ";
    }

}
