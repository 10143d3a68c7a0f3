/*
 * Holds supplier and payment-condition restriction pairs per empresa in
 * EC_RESTRICAO_CONDICAO_FORNECEDOR. beforeSinc deletes every row, and updateOrInsert only inserts,
 * so syncing replaces the table with the incoming batch. findAll reads the rows back, optionally
 * paged. It maps each row by column position in the order of its own SELECT.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.RestricaoCondicaoFornecedor;

import java.util.ArrayList;
import java.util.List;

public class RestricaoCondicaoFornecedorDao implements DaoInterface<RestricaoCondicaoFornecedor> {
    private final String TAG = getClass().getSimpleName();
    private SQLiteDatabase db;

    public RestricaoCondicaoFornecedorDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public boolean deleteAll() {
        // Removes all rows; true only if at least one existed.
        return db.delete("EC_RESTRICAO_CONDICAO_FORNECEDOR", null, null) > 0;
    }

    @Override
    public ContentValues getContentValues(RestricaoCondicaoFornecedor restricaoCondicaoFornecedor) {
        ContentValues values = new ContentValues();
        values.put("ID_EMPRESA", restricaoCondicaoFornecedor.getIdEmpresa());
        values.put("ID_CONDICAO_PGTO", restricaoCondicaoFornecedor.getIdCondicaoPgto());
        values.put("ID_FORNECEDOR", restricaoCondicaoFornecedor.getIdFornecedor());
        return values;
    }

    @Override
    public void updateOrInsert(RestricaoCondicaoFornecedor restricaoCondicaoFornecedor) {
        // Always inserts; no existing row is looked up or changed.
        insert(restricaoCondicaoFornecedor);
    }

    @Override
    public void beforeSinc(List<ModelInterface> modelInterfaceList) {
        // The list is not read; the table is cleared wholesale.
        deleteAll();
    }

    @Override
    public boolean insert(RestricaoCondicaoFornecedor restricaoCondicaoFornecedor) {
        boolean insercaoCorreta = false;
        try {
            // Building the values inside the try means a getter failure is also caught and logged.
            ContentValues values = getContentValues(restricaoCondicaoFornecedor);
            db.insert("EC_RESTRICAO_CONDICAO_FORNECEDOR", null, values);
            // Success here means only that no exception was thrown; the row id returned by
            // db.insert is not examined.
            insercaoCorreta = true;
        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR restricao :" + restricaoCondicaoFornecedor
                    + " :: " + e.getMessage());
        }
        return insercaoCorreta;
    }

    public List<RestricaoCondicaoFornecedor> findAll(int... indiceLimite) {
        String sql = "";
        sql += "SELECT  ";
        sql += "\t\t\t    ID_EMPRESA  ";
        sql += "\t\t\t    ,ID_CONDICAO_PGTO";
        sql += ", ID_FORNECEDOR ";
        sql += "FROM EC_RESTRICAO_CONDICAO_FORNECEDOR";

        // With two or more arguments the query gets "LIMIT offset, count". For example, findAll(0,
        // 50) returns the first 50 rows. With fewer arguments all rows are read.
        if (indiceLimite.length >= 2) {
            sql += " LIMIT " + indiceLimite[0] + ", " + indiceLimite[1];
        }
        Cursor cursor = db.rawQuery(sql, null);
        List<RestricaoCondicaoFornecedor> lista = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {

                RestricaoCondicaoFornecedor restricaoFornecedor = new RestricaoCondicaoFornecedor();
                // Indexes 0 to 2 follow the SELECT above: empresa, payment condition, supplier.
                restricaoFornecedor.setIdEmpresa(cursor.getInt(0));
                restricaoFornecedor.setIdCondicaoPgto(cursor.getInt(1));
                restricaoFornecedor.setIdFornecedor(cursor.getInt(2));

                // Each row becomes a new object; no rows yields an empty list, not null.
                lista.add(restricaoFornecedor);
            } while (cursor.moveToNext());
        }
        return lista;
    }
}
