/*
 * Stores titles in EC_TITULO and reads them back as Titulo objects, either all of them or those of
 * one client. On sync, beforeSinc empties the table and updateOrInsert inserts each record fresh.
 * Dates go in as epoch milliseconds and come back as Date objects. The base select in getSqlAll
 * ends in "where 1= 1" so filters can be appended with AND, and convertCursorToTitulo reads its
 * columns by position in that select's order, which differs from the write order.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TituloDao implements DaoInterface<Titulo> {

    private final String TAG = getClass().getSimpleName();

    private SQLiteDatabase db;

    public TituloDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ContentValues getContentValues(Titulo obj) {

        ContentValues content = new ContentValues();

        // The three dates are converted with getTime; any null date throws here, which insert
        // catches, logs and turns into false.
        content.put("NR_TITULO \t     ", obj.getNrTitulo());
        content.put("NR_PRESTACAO  \t ", obj.getNrPrestacao());
        content.put("ID_CLIENTE      ", obj.getIdCliente());
        content.put("NR_NOTA_FISCAL  ", obj.getNrNotaFiscal());
        content.put("NR_PEDIDO    \t ", obj.getNrPedido());
        content.put("DT_EMISSAO      ", obj.getDtEmissao().getTime());
        content.put("DT_VENCIMENTO   ", obj.getDtVencimento().getTime());
        content.put("VL_TITULO\t     ", obj.getVlTitulo());
        content.put("VL_SALDO  \t     ", obj.getVlSaldo());
        content.put("DM_STATUS       ", obj.getStatus());
        content.put("DT_ATUALIZACAO\t ", obj.getDthrAtualizacao().getTime());

        return content;
    }

    @Override
    public void updateOrInsert(Titulo obj) {
        // A plain insert is enough because beforeSinc has already emptied the table.
        insert(obj);
    }

    @Override
    public void beforeSinc(List<ModelInterface> list) {
        // Every row is removed, so after a sync the table holds only the records just received.
        deleteAll();
    }

    /**
     * Deleta Todos os Registros da Tabela EC_TITULO
     * @return TRUE se a deleção for executada
     */
    @Override
    public boolean deleteAll() {
        int ret = db.delete("EC_TITULO", null, null);
        // delete never returns a negative count, so this is true even when the table was already
        // empty.
        return ret >= 0;
    }

    /**
     * Insere um novo registro
     * @return TRUE se o registro foi inserido
     */
    @Override
    public boolean insert(Titulo obj) {
        boolean ret = false;
        try {
            ContentValues cv = getContentValues(obj);
            Long affectedRows = db.insert("EC_TITULO", null, cv);
            // insert returns -1 on failure, which gives false.
            if (affectedRows > 0){
                ret = true;
            }
        }catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR TITULO :"+obj+ " :: " + e.getMessage());
        }
        return ret;
    }


    private Titulo convertCursorToTitulo(Cursor cursor) {
        Titulo titulo = new Titulo();

        // Indexes follow getSqlAll rather than getContentValues: ID_CLIENTE is 0, NR_TITULO is 8
        // and DT_ATUALIZACAO is 10.
        titulo.setIdCliente(cursor.getInt(0));
        titulo.setNrNotaFiscal(cursor.getString(1));
        titulo.setNrPedido(cursor.getString(2));
        titulo.setDtEmissao(new Date(cursor.getLong(3)));
        titulo.setDtVencimento(new Date(cursor.getLong(4)));
        titulo.setVlTitulo(cursor.getDouble(5));
        titulo.setVlSaldo(cursor.getDouble(6));
        titulo.setStatus(cursor.getString(7));
        titulo.setNrTitulo(cursor.getString(8));
        titulo.setNrPrestacao(cursor.getString(9));
        titulo.setDthrAtualizacao(new Date(cursor.getLong(10)));

        return titulo;
    }

    public List<Titulo> findAll(int... arg) {
        String selectQuery = getSqlAll();
        if (arg.length >= 2) {
            // SQLite reads "LIMIT a,b" as offset then count; fewer than two ints returns every
            // row.
            selectQuery += " Limit "+arg[0]+","+arg[1];
        }
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<Titulo> titulos = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                titulos.add(this.convertCursorToTitulo(cursor));
            } while (cursor.moveToNext());
        }
        return titulos;
    }

    public List<Titulo> findByIdCliente(Integer idCliente, int... arg) {
        String selectQuery = getSqlAll();
        // The AND follows "where 1= 1" and the LIMIT comes after it, so paging counts only this
        // client's titles: findByIdCliente(7, 0, 50) returns the first 50 titles of client 7.
        selectQuery += " AND ID_CLIENTE = :ID_CLIENTE ";
        if (arg.length >= 2) {
            selectQuery += " Limit "+arg[0]+","+arg[1];
        }
        // The id is bound as text to the single named parameter; a client with no titles gives an
        // empty list.
        Cursor c = db.rawQuery(selectQuery, new String[]{idCliente.toString()});
        List<Titulo> titulos = new ArrayList<>();

        if (c.moveToFirst()) {
            do {
                titulos.add(this.convertCursorToTitulo(c));
            } while (c.moveToNext());
        }
        c.close();
        return titulos;
    }

    private String getSqlAll(){
        // The column order here defines the indexes read in convertCursorToTitulo; change both
        // together.
        return  "SELECT \n" +
            "ID_CLIENTE\t      ,\n" +
            "NR_NOTA_FISCAL\t  ,\n" +
            "NR_PEDIDO\t      ,\n" +
            "DT_EMISSAO\t      ,\n" +
            "DT_VENCIMENTO\t  ,\n" +
            "VL_TITULO\t      ,\n" +
            "VL_SALDO\t      ,\n" +
            "DM_STATUS\t      ,\n" +
            "NR_TITULO\t      ,\n" +
            "NR_PRESTACAO\t  ,\n" +
            "DT_ATUALIZACAO\t  \n" +
            "FROM EC_TITULO where 1= 1 ";
    }

}
