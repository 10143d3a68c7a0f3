/*
 * Keeps supplier ID, trade name and corporate name in EC_FORNECEDOR. insert writes with a
 * parameterised raw statement. findAll pages through rows with an optional LIMIT and maps each row
 * inline by column position. deleteById removes a single supplier. beforeSinc wipes the table, and
 * updateOrInsert only inserts.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.Fornecedor;

import java.util.ArrayList;
import java.util.List;

public class FornecedorDao implements DaoInterface<Fornecedor> {
    private final String TAG = getClass().getSimpleName();
    private SQLiteDatabase db;

    public FornecedorDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ContentValues getContentValues(Fornecedor item) {
        final ContentValues values = new ContentValues();
        return values;
    }

    @Override
    public void updateOrInsert(Fornecedor item) {
        insert(item);
    }

    @Override
    public void beforeSinc(List<ModelInterface> lstModel) {
        deleteAll();
    }

    @Override
    public boolean deleteAll() {
        return db.delete("EC_FORNECEDOR", null, null) > 0;
    }

    /**
     * Returns true when a row with this ID existed and was removed.
     */
    public boolean deleteById(int idFornecedor) {
        final String where = "  ID_FORNECEDOR = ?";
        final int retVal = db.delete("EC_FORNECEDOR", where, new String[]{
                "" + idFornecedor
        });
        return retVal > 0;
    }

    @Override
    public boolean insert(Fornecedor item) {
        // The three placeholders are bound by position from this array, so its order must match
        // the column list.
        Object[] objs = new Object[]{
                item.getIdFornecedor(),
                item.getNmFantasia(),
                item.getRazaoSocial()
        };
        boolean retVal = false;
        try {
            db.execSQL("INSERT INTO EC_FORNECEDOR" +
                    "( " +
                    "ID_FORNECEDOR, " +
                    " NM_FANTASIA, " +
                    " RAZAO_SOCIAL  " +
                    ")" +
                    "VALUES( :" +
                    "ID_FORNECEDOR, " +
                    " :NM_FANTASIA, " +
                    " :RAZAO_SOCIAL" +
                    " );", objs
            );
            retVal = true;
        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR FORNECEDOR :" + item + " :: " + e.getMessage());
        }
        return retVal;
    }

    /**
     * pgs[0] is the offset and pgs[1] the maximum number of rows; for example, findAll(0, 50)
     * gives the first 50. With fewer than two values, no LIMIT is added.
     */
    public List<Fornecedor> findAll(int... pgs) {
        String sql = "SELECT " +
                "ID_FORNECEDOR" +
                ", NM_FANTASIA" +
                ", RAZAO_SOCIAL " +
                "FROM EC_FORNECEDOR ";
        if (pgs.length >= 2) {
            sql += (" Limit " + pgs[0] + "," + pgs[1]);
        }
        final Cursor cursor = db.rawQuery(sql, null);
        List<Fornecedor> models = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                // The index restarts at 0 for each row and follows the SELECT column order above.
                int i = 0;
                Fornecedor model = new Fornecedor();
                model.setIdFornecedor(cursor.getInt(i++));
                model.setNmFantasia(cursor.getString(i++));
                model.setRazaoSocial(cursor.getString(i++));

                models.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return models;
    }


}
