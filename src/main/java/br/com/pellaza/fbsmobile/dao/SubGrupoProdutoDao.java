package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.SubGrupoProduto;

import java.util.ArrayList;
import java.util.List;

public class SubGrupoProdutoDao implements DaoInterface<SubGrupoProduto> {

    private final String TAG = getClass().getSimpleName();

    private SQLiteDatabase db;

    public SubGrupoProdutoDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ContentValues getContentValues(SubGrupoProduto obj) {
        // No values are built here. insert uses its own SQL instead, so this DAO cannot be used
        // with insert/update helpers that rely on getContentValues.
        return new ContentValues();
    }

    @Override
    public void updateOrInsert(SubGrupoProduto obj) {
        // Always inserts. Duplicates are avoided only because beforeSinc empties the table first.
        insert(obj);
    }

    @Override
    public void beforeSinc(List<ModelInterface> list) {
        // A sync replaces the whole table: all rows are deleted before the incoming list is
        // inserted.
        deleteAll();
    }

    @Override
    public boolean deleteAll() {
        return db.delete("EC_SUBGRUPO_PRODUTO", null, null) > 0;
    }

    public boolean deleteById(int id) {
        int ret = db.delete("EC_SUBGRUPO_PRODUTO", "  ID_SUBGRUPO = ?",
                new String[]{id+""});
        return ret > 0;
    }

    /**
     * Insere um novo registro
     *
     * @param param Objeto que sera inserido
     * @return TRUE se o comando de insercao foi executado sem erro
     */
    @Override
    public boolean insert(SubGrupoProduto param) {

        // execSQL binds the args array in order to the three named parameters, so the array order
        // must match the column list.
        String _sql = "INSERT INTO EC_SUBGRUPO_PRODUTO( ID_SUBGRUPO,  DS_SUBGRUPO,  NR_ORDEM )" +
                "VALUES( :ID_SUBGRUPO,  :DS_SUBGRUPO,  :NR_ORDEM );";

        Object[] args = new Object[]{param.getIdSubgrupo()
                                    ,param.getDsSubgrupo()
                                    ,param.getNrOrdem()};
        boolean ret = false;
        try {
            db.execSQL(_sql, args);
            // True means only that execSQL did not throw.
            ret = true;
        }catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR SUBGRUPO PRODUTO :"+param+ " :: " + e.getMessage());
        }

        return ret;
    }

    /**
     * Coleta todos os SubGrupoProduto do banco e retorna uma lista de SubGrupoProduto
     *
     * @param arg parametro de limitacao
     * @return List {@link br.com.pellaza.fbsmobile.model.SubGrupoProduto} lista de SubGrupoProduto
     */
    public List<SubGrupoProduto> findAll(int... arg) {
        // NR_ORDEM is not selected, so objects read back have no order number set.
        // cursorToSubGrupoProduto reads only indexes 0 and 1.
        String selectQuery = "SELECT ID_SUBGRUPO, DS_SUBGRUPO FROM EC_SUBGRUPO_PRODUTO ";
        if (arg.length >= 2) {
            selectQuery += " Limit " + arg[0] + "," + arg[1];
        }
        Cursor c = db.rawQuery(selectQuery, null);
        List<SubGrupoProduto> obj = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                obj.add(cursorToSubGrupoProduto(c));
            } while (c.moveToNext());
        }
        return obj;
    }

    /**
     * Converte um Cursor de SubGrupoProduto para um Objeto SubGrupoProduto
     * SubGrupoProduto {@link br.com.pellaza.fbsmobile.model.SubGrupoProduto} SubGrupoProduto
     *
     * @param c cursor
     * @return SubGrupoProduto
     */
    private SubGrupoProduto cursorToSubGrupoProduto(Cursor c) {
        SubGrupoProduto sub = new SubGrupoProduto();
        sub.setIdSubgrupo(c.getInt(0));
        sub.setDsSubgrupo(c.getString(1));
        return sub;
    }

}
