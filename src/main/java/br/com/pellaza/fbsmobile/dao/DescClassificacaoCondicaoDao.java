/*
 * Stores discount and tax percentages for each pair of payment condition and classification in
 * EC_DESC_CLASSIFICACAO_CONDICAO. A row is identified by both ids together, which deleteById and
 * findById take as a pair. insert binds four values by position into a plain INSERT run through
 * execSQL, and reads map the four columns back in the same order. beforeSinc clears the table and
 * updateOrInsert only inserts.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.DescClassificacaoCondicao;

import java.util.ArrayList;
import java.util.List;

public class DescClassificacaoCondicaoDao implements DaoInterface<DescClassificacaoCondicao> {

    private final String TAG = getClass().getSimpleName();

    private SQLiteDatabase db;

    public DescClassificacaoCondicaoDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ContentValues getContentValues(DescClassificacaoCondicao descontoPorClassificacao) {
        ContentValues cv = new ContentValues();

        return cv;
    }

    @Override
    public void updateOrInsert(DescClassificacaoCondicao classificacaoCondicao) {
        this.insert(classificacaoCondicao);
    }

    @Override
    public void beforeSinc(List<ModelInterface> listToSinc) {
        this.deleteAll();
    }

    @Override
    public boolean deleteAll() {
        return db.delete("EC_DESC_CLASSIFICACAO_CONDICAO", null, null) > 0;
    }

    /**
     * Both ids must match; the result is true only if at least one row was removed.
     */
    public boolean deleteById(int idCondicaoPgto, int idClassificacao) {
        String whereClause = "  ID_CONDICAO_PGTO = ?  AND ID_CLASSIFICACAO = ?";
        String[] whereArgs = new String[]{"" + idCondicaoPgto, "" + idClassificacao};
        int deleted = db.delete("EC_DESC_CLASSIFICACAO_CONDICAO", whereClause, whereArgs);
        return deleted > 0;
    }

    @Override
    public boolean insert(DescClassificacaoCondicao t) {
        boolean inserted = false;
        // The order matches the INSERT columns, condition id, classification id, discount and tax,
        // because execSQL binds by position.
        Object[] values = new Object[4];

        values[0] = t.getIdCondicaoPgto();
        values[1] = t.getIdClassificacao();
        values[2] = t.getPercDesconto();
        values[3] = t.getPercImposto();
        try {
            String sql = "INSERT INTO EC_DESC_CLASSIFICACAO_CONDICAO(" +
                    " ID_CONDICAO_PGTO ," +
                    " ID_CLASSIFICACAO, " +
                    " PERC_DESCONTO, " +
                    " PERC_IMPOSTO " +
                    " )VALUES( " +
                    " :ID_CONDICAO_PGTO , " +
                    ":ID_CLASSIFICACAO, " +
                    " :PERC_DESCONTO, " +
                    " :PERC_IMPOSTO " +
                    "); ";


            db.execSQL(sql, values);
            // Success only means execSQL threw nothing; any exception is logged and yields false.
            inserted = true;
        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR Desconto por CLASSIFICACAO :" + t + " :: " + e.getMessage());
        }

        return inserted;
    }

    /**
     * Reads columns 0 to 3 by position, in getSqlAll order.
     */
    private DescClassificacaoCondicao getDescontoClassificacaoCondicaoFromCursor(Cursor cursor) {
        DescClassificacaoCondicao descontoPorClassificacao = new DescClassificacaoCondicao();
        int i = 0;

        descontoPorClassificacao.setIdCondicaoPgto(cursor.getInt(i++));
        descontoPorClassificacao.setIdClassificacao(cursor.getInt(i++));
        descontoPorClassificacao.setPercDesconto(cursor.getDouble(i++));
        descontoPorClassificacao.setPercImposto(cursor.getDouble(i++));

        return descontoPorClassificacao;
    }

    public List<DescClassificacaoCondicao> findAll(int... page) {
        String sql = getSqlAll();
        // LIMIT offset, count: findAll(0, 50) returns the first 50 rows, and fewer than two values
        // means no limit.
        sql = (page.length >= 2 ? sql + " Limit " + page[0] + "," + page[1] : sql);
        Cursor cursor = db.rawQuery(sql, null);

        List<DescClassificacaoCondicao> lst = new ArrayList<DescClassificacaoCondicao>();

        // With no rows the list comes back empty, not null.
        if (cursor.moveToFirst()) {
            do {
                DescClassificacaoCondicao descontoPorClassificacao = getDescontoClassificacaoCondicaoFromCursor(cursor);
                lst.add(descontoPorClassificacao);
            } while (cursor.moveToNext());
        }

        return lst;
    }

    /**
     * Returns the last row matching both ids, or null when there is none.
     */
    public DescClassificacaoCondicao findById(int idCondicaoPgto, int idClassificacao) {
        String sql = getSqlAll() + " WHERE ID_CONDICAO_PGTO = ?  AND ID_CLASSIFICACAO = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{"" + idCondicaoPgto, "" + idClassificacao});

        DescClassificacaoCondicao d = null;
        if (cursor.moveToFirst()) {
            do {
                d = getDescontoClassificacaoCondicaoFromCursor(cursor);
            } while (cursor.moveToNext());
        }

        return d;
    }

    private String getSqlAll() {
        String sql = "SELECT ID_CONDICAO_PGTO, ID_CLASSIFICACAO, PERC_DESCONTO, PERC_IMPOSTO FROM EC_DESC_CLASSIFICACAO_CONDICAO ";
        return sql;
    }
}
