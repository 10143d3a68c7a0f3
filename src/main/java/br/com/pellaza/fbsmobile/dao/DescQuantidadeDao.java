/*
 * Manages quantity-band pricing rules per payment condition and product in the SQLite table
 * EC_DESC_QUANTIDADE, where each row covers a quantity range with a discount, a tax percentage and
 * an optional fixed price. insert writes all seven columns; the two quantity lookups pick the band
 * containing a given quantity and split rows by VL_PRECO_FIXO, findById taking rows without a
 * positive fixed price and findByIdPrecoFixo taking the rest. beforeSinc empties the table so a
 * sync through updateOrInsert rebuilds it from the incoming rows.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.DescQuantidadeCondicao;

import java.util.ArrayList;
import java.util.List;

public class DescQuantidadeDao implements DaoInterface<DescQuantidadeCondicao> {

    private final String TAG = getClass().getSimpleName();
    /**
     * Caller-owned handle used by every query and write here.
     */
    private SQLiteDatabase db;

    public DescQuantidadeDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ContentValues getContentValues(DescQuantidadeCondicao ent) {
        ContentValues cv = new ContentValues();

        return cv;
    }

    @Override
    public void updateOrInsert(DescQuantidadeCondicao model) {
        // Inserts without a prior lookup; the boolean from insert is discarded.
        insert(model);
    }

    @Override
    public void beforeSinc(List<ModelInterface> listToSave) {
        // Ignores the list and clears every band before new ones are saved.
        deleteAll();
    }

    @Override
    public boolean deleteAll() {
        // False when no rows existed to delete.
        return db.delete("EC_DESC_QUANTIDADE", null, null) > 0;
    }

    public boolean deleteById(int ID_CONDICAO_PGTO, int ID_PRODUTO, int QTD_INICIAL) {

        // Matches the band by its exact starting quantity, not by a quantity inside the range.
        return db.delete("EC_DESC_QUANTIDADE", "  ID_CONDICAO_PGTO = ?"
                + " AND ID_PRODUTO = ?"
                + " AND QTD_INICIAL = ?"
                , new String[]{ID_CONDICAO_PGTO + "", ID_PRODUTO + "", QTD_INICIAL + ""}) > 0;
    }

    @Override
    public boolean insert(DescQuantidadeCondicao ent) {
        boolean inserted = true;
        try {
            // Each :NAME marker is bound by position in order of first appearance, so the seven
            // getters must keep the column order.
            db.execSQL(" INSERT INTO EC_DESC_QUANTIDADE( "
                            + " ID_CONDICAO_PGTO, "
                            + " ID_PRODUTO, "
                            + " QTD_INICIAL, "
                            + " QTD_FINAL, "
                            + " PERC_DESCONTO, "
                            + " PERC_IMPOSTO, "
                            + " VL_PRECO_FIXO "
                            + " )VALUES( "
                            + " :ID_CONDICAO_PGTO, "
                            + " :ID_PRODUTO, "
                            + " :QTD_INICIAL, "
                            + " :QTD_FINAL, "
                            + " :PERC_DESCONTO, "
                            + " :PERC_IMPOSTO, "
                            + " :VL_PRECO_FIXO "
                            + " ); "
                    , new Object[]{
                            ent.getIdCondicaoPgto(),
                            ent.getIdProduto(),
                            ent.getQtdInicial(),
                            ent.getQtdFinal(),
                            ent.getPercDesconto(),
                            ent.getPercImposto(),
                            ent.getPrecoFixo(),
                    });
        } catch (Exception e) {
            // Errors are swallowed; the caller only gets false.
            inserted = false;
            Log.e(TAG, "ERRO AO INSERIR DESCONTO POR QUANTIDADE :" + ent + " :: " + e.getMessage());
        }

        return inserted;
    }

    private DescQuantidadeCondicao getDescQuantidadeCondicaoFromCursor(Cursor c) {
        DescQuantidadeCondicao model = new DescQuantidadeCondicao();

        // Positions 0 to 6 follow getSqlAll; the two quantities are read as doubles even though
        // the lookups and deleteById take int quantities.
        model.setIdCondicaoPgto(c.getInt(0));
        model.setIdProduto(c.getInt(1));
        model.setQtdInicial(c.getDouble(2));
        model.setQtdFinal(c.getDouble(3));
        model.setPercDesconto(c.getDouble(4));
        model.setPercImposto(c.getDouble(5));
        model.setPrecoFixo(c.getDouble(6));

        return model;
    }

    public List<DescQuantidadeCondicao> findAll(int... limitSearch) {
        String sql_query = getSqlAll();
        // With two or more values the first is the offset and the second the count, so 0, 20 gives
        // at most the first 20 bands.
        if (limitSearch.length >= 2) {
            sql_query += " Limit " + limitSearch[0] + "," + limitSearch[1];
        }

        Cursor rawQuery = db.rawQuery(sql_query, null);
        List<DescQuantidadeCondicao> res = new ArrayList<>();
        // An empty table skips the loop and yields an empty list.
        if (rawQuery.moveToFirst()) {
            do {
                res.add(getDescQuantidadeCondicaoFromCursor(rawQuery));
            } while (rawQuery.moveToNext());
        }
        return res;
    }

    public DescQuantidadeCondicao findById(int ID_CONDICAO_PGTO, int ID_PRODUTO, int pQuantidade) {
        DescQuantidadeCondicao ent = null;

        // BETWEEN is inclusive on both ends: with bands 1 to 10 and 11 to 50, quantity 10 hits the
        // first and 11 the second. Rows with a fixed price above zero are excluded, so this
        // returns only percentage rules.
        String sql = getSqlAll() + " WHERE ID_CONDICAO_PGTO = ?  "
                + "  AND ID_PRODUTO  = ?  "
                + "  AND ? BETWEEN QTD_INICIAL AND QTD_FINAL "
                + " AND ( VL_PRECO_FIXO IS NULL OR VL_PRECO_FIXO <= 0 ) ";

        Cursor rawQuery = db.rawQuery(sql, new String[]{ID_CONDICAO_PGTO + "", ID_PRODUTO + "", pQuantidade + ""});
        // If bands overlap, the last matching row read wins; no match returns null.
        if (rawQuery.moveToFirst()) {
            do {
                ent = getDescQuantidadeCondicaoFromCursor(rawQuery);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return ent;
    }

    public DescQuantidadeCondicao findByIdPrecoFixo(int ID_CONDICAO_PGTO, int ID_PRODUTO, int pQuantidade) {
        DescQuantidadeCondicao ent = null;

        // Same band test as findById but the opposite price filter: only rows whose VL_PRECO_FIXO
        // is greater than zero qualify, so for a given quantity one lookup can match while the
        // other returns null.
        String sql = getSqlAll() + " WHERE ID_CONDICAO_PGTO = ?  "
                + "  AND ID_PRODUTO  = ?  "
                + "  AND ? BETWEEN QTD_INICIAL AND QTD_FINAL "
                + " AND ( VL_PRECO_FIXO IS NOT NULL AND VL_PRECO_FIXO > 0 ) ";

        Cursor rawQuery = db.rawQuery(sql, new String[]{ID_CONDICAO_PGTO + "", ID_PRODUTO + "", pQuantidade + ""});
        if (rawQuery.moveToFirst()) {
            do {
                ent = getDescQuantidadeCondicaoFromCursor(rawQuery);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return ent;
    }

    private String getSqlAll() {
        // Unlike the other SELECTs there is no trailing space, so anything appended must start
        // with its own leading space, as the WHERE and Limit strings here do.
        return "SELECT ID_CONDICAO_PGTO, "
                + " ID_PRODUTO, "
                + " QTD_INICIAL, "
                + " QTD_FINAL, "
                + " PERC_DESCONTO, "
                + " PERC_IMPOSTO, "
                + " VL_PRECO_FIXO "
                + "FROM EC_DESC_QUANTIDADE";
    }

}
