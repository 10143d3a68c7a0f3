/*
 * Keeps discount and tax percentages per payment condition and supplier in the SQLite table
 * EC_DESC_FORNECEDOR_CONDICAO. insert writes one row from the entity's four getters, and getSqlAll
 * supplies the SELECT that findAll and findById extend with a Limit or WHERE clause before the
 * private mapper turns each row into a model. beforeSinc wipes the table, so a sync that saves
 * rows afterwards through updateOrInsert rebuilds it from the incoming list.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.DescFornecedorCondicao;

import java.util.ArrayList;
import java.util.List;

public class DescFornecedorCondicaoDao implements DaoInterface<DescFornecedorCondicao> {

    private final String TAG = getClass().getSimpleName();
    /**
     * Caller-owned database handle shared by every method in this DAO.
     */
    private SQLiteDatabase db;

    public DescFornecedorCondicaoDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ContentValues getContentValues(DescFornecedorCondicao ent) {
        ContentValues cv = new ContentValues();

        return cv;
    }

    @Override
    public void updateOrInsert(DescFornecedorCondicao model) {
        // Plain insert with no prior lookup; the success flag from insert is discarded.
        insert(model);
    }

    @Override
    public void beforeSinc(List<ModelInterface> listToSave) {
        // The incoming list is not inspected; every row is removed before new ones arrive.
        deleteAll();
    }

    @Override
    public boolean deleteAll() {
        // True only when at least one row was deleted; an empty table yields false.
        return db.delete("EC_DESC_FORNECEDOR_CONDICAO", null, null) > 0;
    }

    public boolean deleteById(int ID_CONDICAO_PGTO, int ID_FORNECEDOR) {
        // Both the payment condition and the supplier must match for a row to be removed.
        return db.delete("EC_DESC_FORNECEDOR_CONDICAO", "  ID_CONDICAO_PGTO = ?  "
                + " AND ID_FORNECEDOR = ?"
                , new String[]{ID_CONDICAO_PGTO + "", ID_FORNECEDOR + ""}) > 0;
    }

    @Override
    public boolean insert(DescFornecedorCondicao ent) {
        boolean inserted = true;
        try {
            // Parameters are bound in order of first appearance of each :NAME, so the array order
            // must stay ID_CONDICAO_PGTO, ID_FORNECEDOR, PERC_DESCONTO, PERC_IMPOSTO.
            db.execSQL(" INSERT INTO EC_DESC_FORNECEDOR_CONDICAO( "
                            + " ID_CONDICAO_PGTO , "
                            + " ID_FORNECEDOR, "
                            + " PERC_DESCONTO, "
                            + " PERC_IMPOSTO "
                            + " )VALUES( "
                            + " :ID_CONDICAO_PGTO , "
                            + " :ID_FORNECEDOR, "
                            + " :PERC_DESCONTO, "
                            + " :PERC_IMPOSTO "
                            + " ); "
                    , new Object[]{
                            ent.getIdCondicaoPgto(),
                            ent.getIdFornecedor(),
                            ent.getPercDesconto(),
                            ent.getPercImposto(),
                    });
        } catch (Exception e) {
            // Failures are not rethrown; the caller only sees false.
            inserted = false;
            Log.e(TAG, "ERRO AO INSERIR Desconto por Fornecedor :" + ent + " :: " + e.getMessage());
        }

        return inserted;
    }

    /**
     * Indexes 0 to 3 mirror the column order in getSqlAll.
     */
    private DescFornecedorCondicao getDescontoFornecedorCondicaoFromCursor(Cursor c) {
        DescFornecedorCondicao model = new DescFornecedorCondicao();

        model.setIdCondicaoPgto(c.getInt(0));
        model.setIdFornecedor(c.getInt(1));
        model.setPercDesconto(c.getDouble(2));
        model.setPercImposto(c.getDouble(3));

        return model;
    }

    public List<DescFornecedorCondicao> findAll(int... limitSearch) {
        String sql_query = getSqlAll();
        // Two or more values page the result as offset then count, for example 0, 50 gives the
        // first 50 rows; fewer than two returns the whole table.
        if (limitSearch.length >= 2) {
            sql_query += " Limit " + limitSearch[0] + "," + limitSearch[1];
        }

        Cursor rawQuery = db.rawQuery(sql_query, null);
        List<DescFornecedorCondicao> res = new ArrayList<>();
        if (rawQuery.moveToFirst()) {
            do {
                res.add(getDescontoFornecedorCondicaoFromCursor(rawQuery));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return res;
    }

    public DescFornecedorCondicao findById(int ID_CONDICAO_PGTO, int ID_FORNECEDOR) {
        DescFornecedorCondicao ent = null;

        String sql = getSqlAll() + " WHERE ID_CONDICAO_PGTO = ?"
                + "  AND ID_FORNECEDOR = ?";

        Cursor rawQuery = db.rawQuery(sql, new String[]{ID_CONDICAO_PGTO + "", ID_FORNECEDOR + ""});
        // If more than one row matches, the last one read is kept; none gives null.
        if (rawQuery.moveToFirst()) {
            do {
                ent = getDescontoFornecedorCondicaoFromCursor(rawQuery);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return ent;
    }


    private String getSqlAll() {
        // The trailing space lets callers append WHERE or Limit directly.
        return "SELECT ID_CONDICAO_PGTO, "
                + " ID_FORNECEDOR, "
                + " PERC_DESCONTO, "
                + " PERC_IMPOSTO "
                + "FROM EC_DESC_FORNECEDOR_CONDICAO ";
    }

}
