/*
 * Stores and reads discount and tax percentages keyed by payment-condition ID and subgroup ID in
 * the EC_DESC_SUBGRUPO_CONDICAO SQLite table, using a database handle supplied by the caller.
 * Writes use a raw INSERT statement with bound values rather than ContentValues. Reads share one
 * SELECT text, and the cursor mapper depends on its column order. Because updateOrInsert only
 * inserts and beforeSinc clears the table, the table holds only rows inserted since the last
 * beforeSinc call.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.DescSubgrupoCondicao;

import java.util.ArrayList;
import java.util.List;

public class DescSubgrupoCondicaoDao implements DaoInterface<DescSubgrupoCondicao> {
    private final String TAG = getClass().getSimpleName();
    private SQLiteDatabase db;

    public DescSubgrupoCondicaoDao(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Returns an empty set; insert does not call it and binds its values from an array instead.
     */
    @Override
    public ContentValues getContentValues(DescSubgrupoCondicao item) {
        final ContentValues values = new ContentValues();
        return values;
    }

    @Override
    public void updateOrInsert(DescSubgrupoCondicao item) {
        insert(item);
    }

    /**
     * The incoming list is ignored, and the whole table is emptied.
     */
    @Override
    public void beforeSinc(List<ModelInterface> lstModel) {
        deleteAll();
    }

    @Override
    public boolean deleteAll() {
        return db.delete("EC_DESC_SUBGRUPO_CONDICAO", null, null) > 0;
    }

    /**
     * Both keys must match; returns false when no row matched.
     */
    public boolean deleteById(int idCondicaoPgto, int idSubgrupo) {
        final String where = "  ID_CONDICAO_PGTO = ?  AND ID_SUBGRUPO = ?";
        final int retVal = db.delete("EC_DESC_SUBGRUPO_CONDICAO", where, new String[]{
                "" + idCondicaoPgto, "" + idSubgrupo
        });
        return retVal > 0;
    }

    @Override
    public boolean insert(DescSubgrupoCondicao item) {
        // The placeholders below are bound by position from this array, so this order must match
        // the column list in the statement.
        Object[] objs = new Object[]{
                item.getIdCondicaoPgto(),
                item.getIdSubgrupo(),
                item.getPercDesconto(),
                item.getPercImposto()
        };
        boolean retVal = false;
        try {
            db.execSQL("INSERT INTO EC_DESC_SUBGRUPO_CONDICAO" +
                    "( " +
                    "ID_CONDICAO_PGTO , " +
                    "ID_SUBGRUPO, " +
                    " PERC_DESCONTO, " +
                    " PERC_IMPOSTO  " +
                    ")" +
                    "VALUES( :" +
                    "ID_CONDICAO_PGTO , :" +
                    "ID_SUBGRUPO, " +
                    " :PERC_DESCONTO, " +
                    " :PERC_IMPOSTO" +
                    " ); ", objs
            );
            retVal = true;
        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR Desconto por Subgrupo :" + item + " :: " + e.getMessage());
        }
        return retVal;
    }


    /**
     * Reads columns by position 0 to 3, so it depends on the column order in getSqlAll.
     */
    private DescSubgrupoCondicao getDescontoSubgrupoCondicaoFromCursor(Cursor cursor) {
        int i = 0;
        DescSubgrupoCondicao item = new DescSubgrupoCondicao();
        item.setIdCondicaoPgto(cursor.getInt(i++));
        item.setIdSubgrupo(cursor.getInt(i++));
        item.setPercDesconto(cursor.getDouble(i++));
        item.setPercImposto(cursor.getDouble(i++));
        return item;
    }

    /**
     * pgs[0] is the row offset and pgs[1] the row count, in SQLite's LIMIT offset,count form. For
     * example, findAll(20, 10) skips 20 rows and returns up to 10. With fewer than two values
     * every row is returned, and extra values are ignored.
     */
    public List<DescSubgrupoCondicao> findAll(int... pgs) {
        String sql = getSqlAll();
        if (pgs.length >= 2) {
            sql += (" Limit " + pgs[0] + "," + pgs[1]);
        }
        final Cursor cursor = db.rawQuery(sql, null);
        List<DescSubgrupoCondicao> models = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                models.add(getDescontoSubgrupoCondicaoFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return models;
    }


    /**
     * Returns null when no row matches; if several rows match, the loop keeps the last one read.
     */
    public DescSubgrupoCondicao findById(int idCondicaoPgto, int idSubgrupo) {
        final String sql = getSqlAll() + " WHERE " +
                "ID_CONDICAO_PGTO = ? " +
                " AND ID_SUBGRUPO = ?";
        final Cursor cursor = db.rawQuery(sql, new String[]{
                "" + idCondicaoPgto, "" + idSubgrupo
        });
        DescSubgrupoCondicao model = null;
        if (cursor.moveToFirst()) {
            do {
                model = getDescontoSubgrupoCondicaoFromCursor(cursor);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return model;
    }

    private String getSqlAll() {
        return "SELECT " +
                "ID_CONDICAO_PGTO, " +
                "ID_SUBGRUPO, " +
                "PERC_DESCONTO, " +
                "PERC_IMPOSTO " +
                "FROM EC_DESC_SUBGRUPO_CONDICAO ";
    }


}
