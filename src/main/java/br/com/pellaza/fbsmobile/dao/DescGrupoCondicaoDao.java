/*
 * Persists and looks up discount and tax percentages per payment condition and product group in
 * the SQLite table EC_DESC_GRUPO_CONDICAO. Rows are written one at a time by insert and read back
 * through the SELECT from getSqlAll, with the private mapper converting each cursor row by column
 * position. beforeSinc empties the table, so saving rows through updateOrInsert after it leaves
 * exactly the synced set.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.DescGrupoCondicao;

import java.util.ArrayList;
import java.util.List;

public class DescGrupoCondicaoDao implements DaoInterface<DescGrupoCondicao> {

    private final String TAG = getClass().getSimpleName();
    /**
     * Database handle owned by the caller; this class neither opens nor closes it.
     */
    private SQLiteDatabase db;

    public DescGrupoCondicaoDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ContentValues getContentValues(DescGrupoCondicao ent) {
        ContentValues cv = new ContentValues();

        return cv;
    }

    @Override
    public void updateOrInsert(DescGrupoCondicao model) {
        // Inserts without checking for an existing row; the boolean result is ignored.
        insert(model);
    }

    @Override
    public void beforeSinc(List<ModelInterface> listToSave) {
        // Ignores the list and clears the table so the sync becomes a full replacement.
        deleteAll();
    }

    @Override
    public boolean deleteAll() {
        // Returns false when the table was already empty.
        return db.delete("EC_DESC_GRUPO_CONDICAO", null, null) > 0;
    }

    public boolean deleteById(int ID_CONDICAO_PGTO, int ID_GRUPO) {

        // Deletes only rows matching both the payment condition and the group.
        return db.delete("EC_DESC_GRUPO_CONDICAO", "  ID_CONDICAO_PGTO = ?  "
                + " AND ID_GRUPO = ?"
                , new String[]{ID_CONDICAO_PGTO + "", ID_GRUPO + ""}) > 0;
    }

    @Override
    public boolean insert(DescGrupoCondicao ent) {
        boolean inserted = true;
        try {
            // Each :NAME marker takes the next bind index as it first appears, so the getters must
            // follow the column order.
            db.execSQL(" INSERT INTO EC_DESC_GRUPO_CONDICAO( "
                            + " ID_CONDICAO_PGTO , "
                            + " ID_GRUPO, "
                            + " PERC_DESCONTO, "
                            + " PERC_IMPOSTO "
                            + " )VALUES( "
                            + " :ID_CONDICAO_PGTO , "
                            + " :ID_GRUPO, "
                            + " :PERC_DESCONTO, "
                            + " :PERC_IMPOSTO "
                            + " ); "
                    , new Object[]{
                            ent.getIdCondicaoPgto(),
                            ent.getIdGrupo(),
                            ent.getPercDesconto(),
                            ent.getPercImposto(),
                    });
        } catch (Exception e) {
            // The exception stops here; only the log and the false result record it.
            inserted = false;
            Log.e(TAG, "ERRO AO INSERIR Desconto por Grupo :" + ent + " :: " + e.getMessage());
        }

        return inserted;
    }

    /**
     * Positions 0 to 3 must stay aligned with the SELECT list in getSqlAll.
     */
    private DescGrupoCondicao getDescontoGrupoCondicaoFromCursor(Cursor c) {
        DescGrupoCondicao model = new DescGrupoCondicao();

        model.setIdCondicaoPgto(c.getInt(0));
        model.setIdGrupo(c.getInt(1));
        model.setPercDesconto(c.getDouble(2));
        model.setPercImposto(c.getDouble(3));

        return model;
    }

    public List<DescGrupoCondicao> findAll(int... limitSearch) {
        String sql_query = getSqlAll();
        // With offset and count given, say 10 and 5, " Limit 10,5" returns at most rows 11 to 15;
        // with fewer than two values no limit is applied.
        if (limitSearch.length >= 2) {
            sql_query += " Limit " + limitSearch[0] + "," + limitSearch[1];
        }

        Cursor rawQuery = db.rawQuery(sql_query, null);
        List<DescGrupoCondicao> res = new ArrayList<>();
        // An empty result skips the loop and returns an empty list.
        if (rawQuery.moveToFirst()) {
            do {
                res.add(getDescontoGrupoCondicaoFromCursor(rawQuery));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return res;
    }

    public DescGrupoCondicao findById(int ID_CONDICAO_PGTO, int ID_GRUPO) {
        DescGrupoCondicao ent = null;

        String sql = getSqlAll() + " WHERE ID_CONDICAO_PGTO = ?"
                + "  AND ID_GRUPO = ?";

        Cursor rawQuery = db.rawQuery(sql, new String[]{ID_CONDICAO_PGTO + "", ID_GRUPO + ""});
        // Keeps the last matching row; returns null when nothing matches.
        if (rawQuery.moveToFirst()) {
            do {
                ent = getDescontoGrupoCondicaoFromCursor(rawQuery);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return ent;
    }


    private String getSqlAll() {
        // Ends with a space so a WHERE or Limit clause can be appended directly.
        return "SELECT ID_CONDICAO_PGTO, "
                + " ID_GRUPO, "
                + " PERC_DESCONTO, "
                + " PERC_IMPOSTO "
                + "FROM EC_DESC_GRUPO_CONDICAO ";
    }

}
