/*
 * Keeps one record of licence, user, password, server URL, last update time, device id and access
 * key in EC_CONFIGURACAO and reads it back as a Configuracao. insert writes a positional SQL
 * statement through execSQL instead of using ContentValues, and cursorToConfiguracao maps the same
 * eight columns back in the same order. beforeSinc clears the table, getConfiguracao returns the
 * stored record, and updateDtUltAtualizacao stamps a new last-update time on the stored rows.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.Configuracao;

import java.util.Date;
import java.util.List;

public class ConfiguracaoDao implements DaoInterface<Configuracao> {

    private final String TAG = getClass().getSimpleName();

    private SQLiteDatabase db;

    public ConfiguracaoDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ContentValues getContentValues(Configuracao configuracao) {
        ContentValues values = new ContentValues();
        return values;
    }

    @Override
    public void updateOrInsert(Configuracao configuracao) {
        this.insert(configuracao);
    }

    @Override
    public void beforeSinc(List<ModelInterface> listToSinc) {
        this.deleteAll();
    }

    @Override
    public boolean deleteAll() {
        return db.delete("EC_CONFIGURACAO", null, null) > 0;
    }

    public boolean deleteById(int id) {
        String whereClause = "  ID_CONFIGURACAO = ?";
        String[] whereArgs = new String[]{"" + id};
        int deleted = db.delete("EC_CONFIGURACAO", whereClause, whereArgs);
        return deleted > 0;
    }

    @Override
    public boolean insert(Configuracao t) {
        boolean inserted = false;
        // The array order must match the column and placeholder order in the INSERT, because
        // execSQL binds values by position: values[0] goes to :ID_CONFIGURACAO and values[7] to
        // :DS_CHAVE_ACESSO.
        Object[] values = new Object[8];

        values[0] = t.getIdConfiguracao();
        values[1] = t.getLicencaEmpresa();
        values[2] = t.getUsuario();
        values[3] = t.getSenha();
        values[4] = t.getUrlServidor();
        // stored as milliseconds, the form read back by cursorToConfiguracao
        values[5] = t.getDtUltimaAtualizacao() != null ? t.getDtUltimaAtualizacao().getTime() : null;
        values[6] = t.getIdDispositivo();
        values[7] = t.getDsChaveAcesso();
        try {
            String sql = "INSERT INTO EC_CONFIGURACAO( " +
                    " ID_CONFIGURACAO," +
                    " DS_LICENCA_EMPRESA, " +
                    " USUARIO, " +
                    " SENHA, " +
                    " URL_SERVIDOR , " +
                    " DT_ULTIMA_ATUALIZACAO, " +
                    " ID_DISPOSITIVO," +
                    " DS_CHAVE_ACESSO " +
                    ")VALUES( " +
                    ":ID_CONFIGURACAO, " +
                    " :DS_LICENCA_EMPRESA, " +
                    " :USUARIO, " +
                    " :SENHA, " +
                    " :URL_SERVIDOR, " +
                    ":DT_ULTIMA_ATUALIZACAO, " +
                    " :ID_DISPOSITIVO, " +
                    " :DS_CHAVE_ACESSO " +
                    " );";

            db.execSQL(sql, values);
            // execSQL gives no row id, so success means only that no exception was thrown; a
            // failure is logged and returns false.
            inserted = true;
        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR EC_CONFIGURACAO :" + t + " :: " + e.getMessage());
        }

        return inserted;
    }

    private Configuracao cursorToConfiguracao(Cursor cursor) {
        Configuracao configuracao = new Configuracao();
        // The running index i walks columns 0 to 7 in the order of getSqlAll.
        int i = 0;
        configuracao.setIdConfiguracao(cursor.getInt(i++));
        configuracao.setLicencaEmpresa(cursor.getString(i++));
        configuracao.setUsuario(cursor.getString(i++));
        configuracao.setSenha(cursor.getString(i++));
        configuracao.setUrlServidor(cursor.getString(i++));
        configuracao.setDtUltimaAtualizacao(new Date(cursor.getLong(i++)));
        configuracao.setIdDispositivo(cursor.getInt(i++));
        configuracao.setDsChaveAcesso(cursor.getString(i++));
        return configuracao;
    }

    //TODO: implementar mensagem de cadastro não realizado
    public Configuracao getConfiguracao() {
        // With several rows the last one wins; with none, a new empty Configuracao is returned
        // instead of null.
        String sql = getSqlAll();
        Cursor cursor = db.rawQuery(sql, null);

        Configuracao c = new Configuracao();
        if (cursor.moveToFirst()) {
            do {
                c = cursorToConfiguracao(cursor);
            } while (cursor.moveToNext());
        }

        return c;
    }

    private String getSqlAll() {
        String sql;
        sql = " SELECT " +
                "              ID_CONFIGURACAO,  " +
                "    DS_LICENCA_EMPRESA, " +
                " USUARIO, " +
                " SENHA, " +
                " URL_SERVIDOR, " +
                "DT_ULTIMA_ATUALIZACAO, " +
                " ID_DISPOSITIVO, " +
                " DS_CHAVE_ACESSO " +
                " FROM EC_CONFIGURACAO ";
        return sql;
    }

    /**
     * dtAtualizaca must not be null, since getTime runs before the try. The UPDATE has no WHERE,
     * so every row gets the time in milliseconds, the form insert uses; errors are logged, not
     * thrown.
     */
    public void updateDtUltAtualizacao(Date dtAtualizaca){
        Object[] values = new Object[1];
        values[0] = dtAtualizaca.getTime();
        try {
            String sql = "UPDATE EC_CONFIGURACAO SET DT_ULTIMA_ATUALIZACAO = :DT_ULTIMA_ATUALIZACAO ";
            db.execSQL(sql, values);
        } catch (Exception e) {
            Log.e(TAG, "ERRO AO ATUALIZAR EC_CONFIGURACAO :" + e.getMessage());
        }
    }
}
