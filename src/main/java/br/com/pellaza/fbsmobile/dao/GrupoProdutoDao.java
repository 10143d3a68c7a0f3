/*
 * Persists and lists product groups (id and description) in EC_GRUPO_PRODUTO over a SQLiteDatabase
 * supplied by the caller. A sync clears the table through beforeSinc and then inserts each group
 * with updateOrInsert, which never updates. Inserts run a parameterised INSERT through execSQL
 * rather than through ContentValues.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.GrupoProduto;

import java.util.ArrayList;
import java.util.List;

public class GrupoProdutoDao implements DaoInterface<GrupoProduto> {

    private final String TAG = getClass().getSimpleName();
    private SQLiteDatabase db;

    public GrupoProdutoDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ContentValues getContentValues(GrupoProduto obj) {

        ContentValues values = new ContentValues();


        return values;
    }

    @Override
    public void updateOrInsert(GrupoProduto obj) {
        insert(obj);
    }

    @Override
    public void beforeSinc(List<ModelInterface> objects) {
        // The list argument is ignored; the whole table is cleared before the synced groups are
        // inserted.
        deleteAll();
    }

    @Override
    public boolean deleteAll() {
       int deleted = db.delete("EC_GRUPO_PRODUTO", null,null);
        return deleted > 0;
    }

    public boolean deleteById(int id) {
        // The id is bound as a string parameter; the method returns true only when some row with
        // that ID_GRUPO was removed.
        int deleted = db.delete("EC_GRUPO_PRODUTO", "" +
                " ID_GRUPO = ?",new String[]{id+""});
        return deleted > 0;

    }

    @Override
    public boolean insert(GrupoProduto obj) {

        String queryInsert = "INSERT INTO EC_GRUPO_PRODUTO( "
                + " ID_GRUPO, "
                + "  DS_GRUPO "
                + "  )VALUES(   "
                + " :ID_GRUPO, "
                + ":DS_GRUPO "
                + " )";
        boolean inserted = false;

        try {
            // Arguments bind in placeholder order, ID_GRUPO then DS_GRUPO. Success is judged only
            // by the absence of an exception, which is logged and turned into false.
            db.execSQL(queryInsert, new Object[]{obj.getIdGrupo(), obj.getDsGrupo()});
            inserted = true;

        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR GRUPO DE PRODUTO :" + obj + " :: " + e.getMessage());

        }
        return inserted;
    }

    public List<GrupoProduto> findAll(int... paginacao) {

        String query = "SELECT ID_GRUPO, DS_GRUPO FROM EC_GRUPO_PRODUTO";
        // LIMIT a,b means offset a and count b; with fewer than two arguments all groups are
        // returned.
        if (paginacao.length >= 2) {
            query += " Limit " + paginacao[0] + "," + paginacao[1];
        }
        Cursor c = db.rawQuery(query, null);
        List<GrupoProduto> objs = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                GrupoProduto obj = new GrupoProduto();
                obj.setIdGrupo(c.getInt(0));
                obj.setDsGrupo(c.getString(1));
                objs.add(obj);
            } while (c.moveToNext());
        }
        return objs;

    }


}
