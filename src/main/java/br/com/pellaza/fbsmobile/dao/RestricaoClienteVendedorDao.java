/*
 * Keeps sale restrictions per product, client and seller in EC_RESTRICAO_CLIENTE_VENDEDOR. Each
 * row holds the order id plus sale and due timestamps stored as epoch milliseconds. beforeSinc
 * empties the table, and updateOrInsert only inserts, so a sync batch replaces the table's rows.
 * getRestricoesVenda filters by product and client, and findAll pages through all rows. Both build
 * on getSqlAll and convert each row with convertCursor, by column position.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.RestricaoClienteVendedor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RestricaoClienteVendedorDao implements DaoInterface<RestricaoClienteVendedor> {
    private final String TAG = getClass().getSimpleName();
    private SQLiteDatabase db;

    public RestricaoClienteVendedorDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public boolean deleteAll() {
        // Deletes every row; returns true only if something was removed.
        return db.delete("EC_RESTRICAO_CLIENTE_VENDEDOR", null, null) > 0;
    }

    @Override
    public ContentValues getContentValues(RestricaoClienteVendedor restricaoClienteVendedor) {
        ContentValues values = new ContentValues();
        values.put("ID_EMPRESA     ", restricaoClienteVendedor.getIdEmpresa());
        values.put("ID_PEDIDO      ", restricaoClienteVendedor.getIdPedido());
        values.put("ID_PRODUTO     ", restricaoClienteVendedor.getIdProduto());
        values.put("ID_VENDEDOR    ", restricaoClienteVendedor.getIdVendedor());
        values.put("ID_CLIENTE     ", restricaoClienteVendedor.getIdCliente());
        // Dates become epoch milliseconds, and a null date is stored as NULL instead of throwing.
        values.put("DTHR_VENDA     ", restricaoClienteVendedor.getDthrVenda() != null
                ? restricaoClienteVendedor.getDthrVenda().getTime() : null);
        values.put("DTHR_VENCIMENTO", restricaoClienteVendedor.getDthrVencimento() != null
                ? restricaoClienteVendedor.getDthrVencimento().getTime() : null);
        return values;
    }

    @Override
    public void updateOrInsert(RestricaoClienteVendedor restricaoClienteVendedor) {
        // No update path exists; every call inserts a new row.
        insert(restricaoClienteVendedor);
    }

    @Override
    public void beforeSinc(List<ModelInterface> modelInterfaceList) {
        // The list is ignored; all existing restrictions are removed before new ones arrive.
        deleteAll();
    }

    @Override
    public boolean insert(RestricaoClienteVendedor restricaoClienteVendedor) {
        ContentValues values = getContentValues(restricaoClienteVendedor);
        boolean insercaoCorreta = false;
        try {
            // A failed insert returns -1, so success requires a positive row id; exceptions are
            // logged and give false.
            long id = db.insert("EC_RESTRICAO_CLIENTE_VENDEDOR", null, values);
            if (id > 0) {
                insercaoCorreta = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR PRODUTO :" + restricaoClienteVendedor
                    + " :: " + e.getMessage());
        }
        return insercaoCorreta;
    }

    public List<RestricaoClienteVendedor> getRestricoesVenda(Integer idProduto, Integer idCliente) {
        // The :ID_PRODUTO and :ID_CLIENTE placeholders are bound positionally from parametros, so
        // the product id must come first.
        String sql = getSqlAll()
                + " where ID_PRODUTO = :ID_PRODUTO"
                + " AND ID_CLIENTE = :ID_CLIENTE ";

        String[] parametros = new String[]{idProduto + "", idCliente + ""};

        Cursor cursor = db.rawQuery(sql, parametros);
        List<RestricaoClienteVendedor> lista = new ArrayList<>();
        // Collects every matching row; when nothing matches, an empty list is returned, never
        // null.
        if (cursor.moveToFirst()) {
            do {
                RestricaoClienteVendedor restricaoClienteVendedor = convertCursor(cursor);

                lista.add(restricaoClienteVendedor);
            } while (cursor.moveToNext());
        }
        return lista;
    }

    private RestricaoClienteVendedor convertCursor(Cursor cursor) {
        RestricaoClienteVendedor restricaoClienteVendedor = new RestricaoClienteVendedor();
        // Indexes 0 to 6 follow getSqlAll: empresa, order, product, seller, client, sale time, due
        // time.
        restricaoClienteVendedor.setIdEmpresa(cursor.getInt(0));
        restricaoClienteVendedor.setIdPedido(cursor.getInt(1));
        restricaoClienteVendedor.setIdProduto(cursor.getInt(2));
        restricaoClienteVendedor.setIdVendedor(cursor.getInt(3));
        restricaoClienteVendedor.setIdCliente(cursor.getInt(4));
        // The stored long is read back as epoch milliseconds, the reverse of getContentValues.
        restricaoClienteVendedor.setDthrVenda(new Date(cursor.getLong(5)));
        restricaoClienteVendedor.setDthrVencimento(new Date(cursor.getLong(6)));
        return restricaoClienteVendedor;
    }

    public List<RestricaoClienteVendedor> findAll(int... indiceLimite) {
        String sql = getSqlAll();
        // The first two arguments become SQLite's "LIMIT offset, count". For example, findAll(20,
        // 10) skips 20 rows and returns up to 10. With fewer than two arguments every row is
        // returned, and extra arguments are ignored.
        if (indiceLimite.length >= 2) {
            sql += " LIMIT " + indiceLimite[0] + ", " + indiceLimite[1];
        }
        Cursor cursor = db.rawQuery(sql, null);
        List<RestricaoClienteVendedor> lista = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {

                RestricaoClienteVendedor restricaoClienteVendedor = convertCursor(cursor);
                lista.add(restricaoClienteVendedor);
            } while (cursor.moveToNext());
        }
        return lista;
    }

    private String getSqlAll() {
        String sql = "";
        sql += " SELECT ";
        sql += " ID_EMPRESA ";
        sql += " ,ID_PEDIDO      ";
        sql += " ,ID_PRODUTO     ";
        sql += " ,ID_VENDEDOR    ";
        sql += " ,ID_CLIENTE     ";
        sql += " ,DTHR_VENDA     ";
        sql += " ,DTHR_VENCIMENTO";
        sql += " FROM EC_RESTRICAO_CLIENTE_VENDEDOR";
        return sql;
    }
}
