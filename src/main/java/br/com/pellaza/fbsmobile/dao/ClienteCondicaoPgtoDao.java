/*
 * Keeps the link table EC_CLIENTE_CONDICAO_PGTO, which pairs a client id with a payment-condition
 * id, in an SQLite database handed in by the caller. A sync runs beforeSinc, which empties the
 * table, and then updateOrInsert for each record, which only inserts. After a batch, the table
 * therefore holds just the pairs that batch inserted. findAll reads pairs back, optionally paged,
 * and usaClienteCondicao tells whether a given client has any pair at all.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.ClienteCondicaoPgto;

import java.util.ArrayList;
import java.util.List;

public class ClienteCondicaoPgtoDao implements DaoInterface<ClienteCondicaoPgto> {

    private SQLiteDatabase db;
    private final String TAG = this.getClass().getSimpleName();

    public ClienteCondicaoPgtoDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ContentValues getContentValues(ClienteCondicaoPgto objecto) {
        ContentValues cv = new ContentValues();
        return cv;
    }

    @Override
    public void updateOrInsert(ClienteCondicaoPgto objecto) {
        // Nothing is ever updated here: a pair that is already stored would be inserted again,
        // which is why beforeSinc clears the table first.
        this.insert(objecto);
    }

    @Override
    public void beforeSinc(List<ModelInterface> objectos) {
        this.deleteAll();
    }

    @Override
    public boolean deleteAll() {
        int delete = db.delete("EC_CLIENTE_CONDICAO_PGTO", null, null);
        // True only if at least one row was removed, so clearing an already empty table returns
        // false.
        return delete > 0;
    }


    public boolean deleteById(int IDCLIENTE, int IDPGTO) {

        int delete = db.delete( "EC_CLIENTE_CONDICAO_PGTO", "  ID_CLIENTE = ? AND ID_CONDICAO_PGTO = ?",
                new String[]{"" + IDCLIENTE, "" + IDPGTO});

        return delete > 0;


    }

    @Override
    public boolean insert(ClienteCondicaoPgto objecto) {
        // ret becomes true only when execSQL throws nothing; any failure is logged with the pair
        // and reported as false.
        boolean ret = false;
        try {
            // SQLite numbers named parameters in order of appearance, so :ID_CONDICAO_PGTO takes
            // the first array element and :ID_CLIENTE the second; the array order must match.
            String sql = " INSERT INTO EC_CLIENTE_CONDICAO_PGTO( ID_CONDICAO_PGTO, ID_CLIENTE  )" +
                    "VALUES( :ID_CONDICAO_PGTO,  :ID_CLIENTE ); ";
            db.execSQL( sql,
                    new Object[]{ objecto.getIdCondicaoPgto(), objecto.getIdCliente() });
            ret = true;
        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR CLIENTE CONDIÇÃO :" + objecto + " :: " + e.getMessage());
        }
        return ret;
    }

    public List<ClienteCondicaoPgto> findAll(int... limit) {
        String sql = "SELECT  ID_CONDICAO_PGTO, ID_CLIENTE FROM EC_CLIENTE_CONDICAO_PGTO";
        // SQLite reads LIMIT a,b as offset then count, so findAll(20, 10) skips 20 rows and
        // returns the next 10; with fewer than two values every row comes back, and extra values
        // are ignored.
        if (limit.length >= 2)
            sql += " Limit " + limit[0] + "," + limit[1];
        Cursor cursor = db.rawQuery(sql, null);
        List<ClienteCondicaoPgto> clienteCondicoes = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ClienteCondicaoPgto clienteCondicaoPgto = new ClienteCondicaoPgto();
                clienteCondicaoPgto.setIdCondicaoPgto(cursor.getInt(0));
                clienteCondicaoPgto.setIdCliente(cursor.getInt(1));
                clienteCondicoes.add(clienteCondicaoPgto);
            } while (cursor.moveToNext());
        }
        return clienteCondicoes;
    }


    public Boolean usaClienteCondicao (String id) {
        String sql = "SELECT  ID_CONDICAO_PGTO, ID_CLIENTE FROM EC_CLIENTE_CONDICAO_PGTO  WHERE ID_CLIENTE = :ID_CLIENTE ";

        Cursor cursor = db.rawQuery(sql, new String[]{id});
        List<ClienteCondicaoPgto> clientes = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ClienteCondicaoPgto clienteCondicaoPgto = new ClienteCondicaoPgto();
                clienteCondicaoPgto.setIdCondicaoPgto(cursor.getInt(0));
                clienteCondicaoPgto.setIdCliente(cursor.getInt(1));
                clientes.add(clienteCondicaoPgto);
            } while (cursor.moveToNext());
        }
        // A client with at least one row, for example two pairs for id "42", gives true; no row
        // gives false.
        Boolean verificar = true;

        if (clientes.size() <= 0){
            verificar = false;
        }

        return verificar;
    }



}
