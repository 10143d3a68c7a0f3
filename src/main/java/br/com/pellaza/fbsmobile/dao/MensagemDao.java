/*
 * Stores messages in EC_MENSAGEM_VENDEDOR and records which ones have been notified in
 * EC_MENSAGEM_NOTIFICADA. Sync clears and refills the message table through beforeSinc and
 * updateOrInsert, while readers use findAll, findById, count or findNotificacao. findNotificacao
 * returns only messages with no row in the notified table, so once setNotificada records a message
 * it drops out of that result. Every read shares the column list from getSqlAll, and
 * cursorToMensagem depends on its order.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.Mensagem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MensagemDao implements DaoInterface<Mensagem> {

    private final String TAG = getClass().getSimpleName();

    private SQLiteDatabase db;

    public MensagemDao(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Stores the message date as epoch milliseconds via getTime, which cursorToMensagem reads back
     * with new Date(getLong). A null date throws a NullPointerException here.
     */
    @Override
    public ContentValues getContentValues(Mensagem mensagem) {
        ContentValues values = new ContentValues();
        values.put("ID_MENSAGEM  ", mensagem.getIdMensagem());
        values.put("DS_ASSUNTO   ", mensagem.getAssunto());
        values.put("DS_MENSAGEM  ", mensagem.getMensagem());
        values.put("DTHR_MENSAGEM", mensagem.getDthrMensagem().getTime());
        return values;
    }

    /**
     * Builds the notified-table row: the message id plus the current time in milliseconds as the
     * moment of notification.
     */
    public ContentValues getContentValuesNotificada(Mensagem mensagem) {
        ContentValues values = new ContentValues();
        values.put("ID_MENSAGEM  ", mensagem.getIdMensagem());
        values.put("DTHR_NOTIFICADA", Calendar.getInstance().getTimeInMillis());
        return values;
    }

    @Override
    public void updateOrInsert(Mensagem mensagem) {
        insert(mensagem);
    }

    @Override
    public void beforeSinc(List<ModelInterface> mensagemList) {
        deleteAll();
    }

    /**
     * Clears only the message table and returns false when it was already empty.
     */
    @Override
    public boolean deleteAll() {
        int rowsAffected = db.delete("EC_MENSAGEM_VENDEDOR", null, null);
        Log.d(TAG, "EC_MENSAGEM_VENDEDOR DELETED;");
        return rowsAffected > 0;
    }

    public boolean deleteById(int mensagemID) {
        return db.delete("EC_MENSAGEM_VENDEDOR", "  ID_MENSAGEM = ?", new String[]{mensagemID + ""}) > 0;
    }

    /**
     * Counts success only for a positive row id, since db.insert returns -1 on failure. Exceptions
     * are logged and mapped to false.
     */
    @Override
    public boolean insert(Mensagem mensagem) {
        try {
            return db.insert("EC_MENSAGEM_VENDEDOR", null, getContentValues(mensagem)) > 0;
        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR mensagem :" + mensagem + " :: " + e.getMessage());
        }
        return false;
    }


    /**
     * For example, findAll(0, 10) appends " Limit 0,10", which skips no rows and returns at most
     * 10.
     */
    public List<Mensagem> findAll(int... limitOffset) {
        boolean hasPagination = limitOffset.length >= 2;
        String sql = getSqlAll();

        sql += hasPagination ? " Limit " + limitOffset[0] + "," + limitOffset[1] : "";

        Cursor cursor = db.rawQuery(sql, null);
        List<Mensagem> mensagemList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                mensagemList.add(cursorToMensagem(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mensagemList;
    }

    public List<Mensagem> findNotificacao(int... limitOffset) {
        boolean hasPagination = limitOffset.length >= 2;

        // getSqlAll ends with a space, so the WHERE clause joins on cleanly; the optional LIMIT
        // must come after it, as below.
        String sql = getSqlAll() +
                " where ID_MENSAGEM NOT IN ( SELECT ID_MENSAGEM FROM EC_MENSAGEM_NOTIFICADA ) ";

        sql += hasPagination ? " Limit " + limitOffset[0] + "," + limitOffset[1] : "";

        Cursor cursor = db.rawQuery(sql, null);
        List<Mensagem> mensagemList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                mensagemList.add(cursorToMensagem(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mensagemList;
    }

    private Mensagem cursorToMensagem(Cursor cursor) {
        Mensagem mensagem = new Mensagem();
        mensagem.setIdMensagem(cursor.getInt(0));
        mensagem.setAssunto(cursor.getString(1));
        mensagem.setMensagem(cursor.getString(2));
        mensagem.setDthrMensagem(new Date(cursor.getLong(3)));
        return mensagem;
    }

    /**
     * COUNT(*) always yields one row, so the loop reads it once; the result is 0 on an empty
     * table.
     */
    public int count() {
        String sql =
                "\tSELECT " +
                        "             \tCOUNT(*) " +
                        "           \tFROM  EC_MENSAGEM_VENDEDOR";
        Cursor cursor = db.rawQuery(sql, null);
        int count = 0;
        if (cursor.moveToFirst()) {
            do {
                count = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }

    /**
     * The :ID_MENSAGEM parameter is bound by position from the single argument. When no row
     * matches, an empty new Mensagem is returned, never null.
     */
    public Mensagem findById(Integer idMensagem) {
        String sql = getSqlAll() + " WHERE ID_MENSAGEM = :ID_MENSAGEM ";
        Cursor cursor = db.rawQuery(sql, new String[]{idMensagem.toString()});
        Mensagem mensagem = new Mensagem();
        if (cursor.moveToFirst()) {
            do {
                mensagem = cursorToMensagem(cursor);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mensagem;
    }

    /**
     * Returns true for a positive row id, and false, with a log entry, when an exception is
     * thrown.
     */
    public boolean setNotificada(Mensagem mensagem) {
        try {
            return db.insert("EC_MENSAGEM_NOTIFICADA", null, getContentValuesNotificada(mensagem)) > 0;
        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR mensagem :" + mensagem + " :: " + e.getMessage());
        }
        return false;
    }

    /**
     * The column order here fixes the indexes 0 to 3 read by cursorToMensagem.
     */
    private String getSqlAll() {
        String sql = "SELECT" +
                "                 ID_MENSAGEM   ," +
                "            DS_ASSUNTO    ," +
                "            DS_MENSAGEM   ," +
                "            DTHR_MENSAGEM" +
                "              FROM EC_MENSAGEM_VENDEDOR ";
        return sql;
    }
}
