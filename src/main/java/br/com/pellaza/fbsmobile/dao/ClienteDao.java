/*
 * Stores and searches client records in the EC_CLIENTE table of an SQLite database passed in by
 * the caller. Writes go through getContentValues, which maps each Cliente field to a column. Reads
 * go through getSqlAll plus cursorToCliente, which must agree on the same 27 columns. A sync runs
 * beforeSinc to empty the table and then updateOrInsert, which only inserts, for each record;
 * update changes an existing row by its id. The search methods append WHERE, ORDER BY and LIMIT
 * clauses to the shared SELECT and bind the search text as a parameter.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.Cliente;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ClienteDao implements DaoInterface<Cliente> {

    private SQLiteDatabase db;
    private final String TAG = this.getClass().getSimpleName();

    public ClienteDao(SQLiteDatabase database) {
        this.db = database;
    }

    @Override
    public ContentValues getContentValues(Cliente cliente) {
        ContentValues cv = new ContentValues();

        cv.put("ID_CLIENTE               ", cliente.getIdCliente());
        cv.put("NOME_FANTASIA            ", cliente.getNomeFantasia());
        cv.put("RAZAO_SOCIAL             ", cliente.getRazaoSocial());
        cv.put("NR_CNPJ                  ", cliente.getNrCnpj());
        cv.put("NR_INSC_EST              ", cliente.getNrInscEst());
        cv.put("CIDADE                   ", cliente.getCidade());
        cv.put("UF                       ", cliente.getUf());
        cv.put("BAIRRO                   ", cliente.getBairro());
        cv.put("CEP                      ", cliente.getCep());
        cv.put("ENDERECO                 ", cliente.getEndereco());
        cv.put("NR_ENDERECO              ", cliente.getNrEndereco());
        cv.put("NR_TELEFONE              ", cliente.getNrTelefone());
        cv.put("EMAIL                    ", cliente.getEmail());
        cv.put("VL_LIMITE_CREDITO        ", cliente.getVlLimiteCredito());
        cv.put("VL_LIMITE_DISPONIVEL     ", cliente.getVlLimiteDisponivel());
        cv.put("VL_INADIMPLENCIA         ", cliente.getVlInadimplencia());
        cv.put("NR_ALVARA_ANVISA         ", cliente.getNrAlvaraAnvisa());
        // Dates are stored as epoch milliseconds from getTime and rebuilt with getLong in
        // cursorToCliente; a missing date is put as null instead of calling getTime on it.
        cv.put("DT_VENCIMENTO_ANVISA     ", cliente.getDtVencimentoAnvisa() != null ? cliente.getDtVencimentoAnvisa().getTime() : null);
        cv.put("NR_ALVARA_SIVISA         ", cliente.getNrAlvaraSivisa());
        cv.put("DT_VENCIMENTO_SIVISA     ", cliente.getDtVencimentoSivisa() != null ? cliente.getDtVencimentoSivisa().getTime() : null);
        cv.put("ID_VENDEDOR              ", cliente.getIdVendedor());
        cv.put("DM_BLOQUEADO             ", cliente.getDmBloqueado());
        cv.put("DS_MOTIVO                ", cliente.getDsMotivo());
        cv.put("COD_TABELA               ", cliente.getCodTabelaPreco());
        cv.put("PRAZO_RESTRICAO          ", cliente.getPrazoRestricao());
        cv.put("NM_DESTAQUE              ", cliente.getNmDestaque());
        cv.put("DS_CHAVE                 ", cliente.getDsChave());
        
        return cv;
    }

    @Override
    public void updateOrInsert(Cliente cliente) {
        // Always a plain insert, never an update; stored rows are replaced only because beforeSinc
        // deletes the whole table first.
        insert(cliente);
    }

    @Override
    public void beforeSinc(List<ModelInterface> objectos) {
        this.deleteAll();
    }

    @Override
    public boolean deleteAll() {
        int delete = db.delete("EC_CLIENTE", null, null);
        Log.d(TAG, "EC_CLIENTE DELETED;");
        // True only when rows were removed; an empty table gives false even though the delete ran.
        return delete > 0;
    }

    public boolean deleteById(int IDCLIENTE) {
        int delete = db.delete("EC_CLIENTE", " " +
                " ID_CLIENTE = ?", new String[]{"" + IDCLIENTE});
        // True when the client's row existed and was removed, false when no row had that id.
        return delete > 0;
    }

    public boolean update(Cliente cliente) {

        boolean ret = false;
        try {

            ContentValues cv = getContentValues(cliente);

            // The single :ID_CLIENTE parameter takes the one bound value, the id as text; every
            // column from getContentValues is written, ID_CLIENTE included.
            String where = " ID_CLIENTE = :ID_CLIENTE ";

            long inseridos = db.update(
                    "EC_CLIENTE",
                    cv,
                    where, new String[]{"" + cliente.getIdCliente()});
            // True only when at least one row matched the id; a missing client leaves ret false,
            // and so does any exception, which is logged and not rethrown.
            if (inseridos > 0) {
                ret = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR Cliente :" + cliente + " :: " + e.getMessage());
        }
        return ret;

    }

    @Override
    public boolean insert(Cliente cliente) {
        boolean ret = false;
        try {

            ContentValues cv = getContentValues(cliente);

            long inseridos = db.insert("EC_CLIENTE", null, cv);
            // SQLiteDatabase.insert reports a failed insert by returning -1 instead of throwing,
            // so any non-negative row id counts as success.
            if (inseridos >= 0) {
                ret = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR Cliente :" + cliente + " :: " + e.getMessage());
        }
        return ret;
    }


    public List<Cliente> findAll(int... limit) {

        String sql = getSqlAll();
        // LIMIT is offset then count, so findAll(0, 50) returns the first 50 clients; fewer than
        // two values return all rows.
        if (limit.length >= 2)
            sql += " Limit " + limit[0] + "," + limit[1];

        Cursor cursor = db.rawQuery(sql, null);

        List<Cliente> lista = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {

                Cliente cliente = cursorToCliente(cursor);

                lista.add(cliente);
            } while (cursor.moveToNext());
        }
        return lista;
    }

    private Cliente cursorToCliente(Cursor cursor) {
        Cliente cliente = new Cliente();

        // Each index refers to a column position in getSqlAll, so adding, removing or reordering a
        // column there shifts every read below. Only indexes 0 to 26 are selected.
        cliente.setIdCliente(cursor.getInt(0));
        cliente.setNomeFantasia(cursor.getString(1));
        cliente.setRazaoSocial(cursor.getString(2));
        cliente.setNrCnpj(cursor.getString(3));
        cliente.setNrInscEst(cursor.getString(4));
        cliente.setCidade(cursor.getString(5));
        cliente.setUf(cursor.getString(6));
        cliente.setBairro(cursor.getString(7));
        cliente.setCep(cursor.getString(8));
        cliente.setEndereco(cursor.getString(9));
        cliente.setNrEndereco(cursor.getString(10));
        cliente.setNrTelefone(cursor.getString(11));
        cliente.setEmail(cursor.getString(12));
        cliente.setVlLimiteCredito(cursor.getDouble(13));
        cliente.setVlLimiteDisponivel(cursor.getDouble(14));
        cliente.setVlInadimplencia(cursor.getDouble(15));
        cliente.setNrAlvaraAnvisa(cursor.getString(16));
        cliente.setDtVencimentoAnvisa(new Date(cursor.getLong(17)));
        cliente.setNrAlvaraSivisa(cursor.getString(18));
        cliente.setDtVencimentoSivisa(new Date(cursor.getLong(19)));
        cliente.setIdVendedor(cursor.getInt(20));
        cliente.setDmBloqueado(cursor.getString(21));
        cliente.setDsMotivo(cursor.getString(22));
        cliente.setCodTabelaPreco(cursor.getString(23));
        // This is the only column that keeps a database null as null; the other numeric columns
        // are read without checking isNull.
        cliente.setPrazoRestricao(cursor.isNull(24) ? null : cursor.getInt(24));
        cliente.setNmDestaque(cursor.getString(25));
        cliente.setDsChave(cursor.getString(26));

        return cliente;
    }

    public int count() {

        int size = 0;

        String sql = "" +
                "\tSELECT              " +
                "\tCOUNT(*)            " +
                "\tFROM EC_CLIENTE        ";


        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                // COUNT(*) yields exactly one row, so the loop runs once and size takes the count;
                // an empty table still yields one row holding 0.
                size = cursor.getInt(0);
            } while (cursor.moveToNext());
        }

        return size;

    }


    public List<Cliente> findByRazao(String razao, int... limit) {

        String sql = getSqlAll();

        // The text is wrapped in % on both sides, so it matches anywhere in the name. SQLite's
        // LIKE ignores case for ASCII letters, so "mar" also finds "FARMACIA MAR AZUL", and any %
        // or _ inside razao acts as a wildcard.
        sql += " WHERE EC_CLIENTE.RAZAO_SOCIAL LIKE :RAZAO ";

        if (limit.length >= 2)
            sql += " Limit " + limit[0] + "," + limit[1];


        Cursor cursor = db.rawQuery(sql, new String[]{"%" + razao + "%"});

        List<Cliente> lista = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {

                Cliente cliente = cursorToCliente(cursor);

                lista.add(cliente);
            } while (cursor.moveToNext());
        }
        return lista;
    }

    public List<Cliente> findByMultiplos(String text, int... limit) {

        String sql = getSqlAll();

        // All seven :FILTRO occurrences share one parameter index, so the single bound value feeds
        // every comparison; ID_CLIENTE is compared as text, so a filter of "12" matches ids 12,
        // 112 and 1203.
        sql += " WHERE EC_CLIENTE.RAZAO_SOCIAL  LIKE :FILTRO ";
        sql += "    OR EC_CLIENTE.NOME_FANTASIA LIKE :FILTRO ";
        sql += "    OR EC_CLIENTE.ENDERECO      LIKE :FILTRO ";
        sql += "    OR EC_CLIENTE.CIDADE        LIKE :FILTRO ";
        sql += "    OR EC_CLIENTE.BAIRRO        LIKE :FILTRO ";
        sql += "    OR EC_CLIENTE.ID_CLIENTE    LIKE :FILTRO ";
        sql += "    OR EC_CLIENTE.NR_CNPJ       LIKE :FILTRO ";
        // ORDER BY has to come before the LIMIT appended next for the statement to be valid SQL.
        sql += "    ORDER BY EC_CLIENTE.RAZAO_SOCIAL        ";

        if (limit.length >= 2)
            sql += " Limit " + limit[0] + "," + limit[1];


        Cursor cursor = db.rawQuery(sql, new String[]{"%" + text + "%"});

        List<Cliente> lista = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {

                Cliente cliente = cursorToCliente(cursor);

                lista.add(cliente);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lista;
    }

    public Cliente findById(Integer idCliente) {

        // If no row matches, the caller gets this empty Cliente, not null; if several rows
        // matched, the last one read would be returned.
        Cliente cliente = new Cliente();

        String sql = getSqlAll();

        sql += " WHERE EC_CLIENTE.ID_CLIENTE = :ID_CLIENTE ";

        // A null idCliente throws on toString before the query runs.
        Cursor cursor = db.rawQuery(sql, new String[]{idCliente.toString()});

        if (cursor.moveToFirst()) {
            do {

                cliente = cursorToCliente(cursor);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return cliente;
    }

    private String getSqlAll() {
        // The leading space and the lack of any trailing clause let callers append WHERE, ORDER BY
        // and LIMIT straight after FROM EC_CLIENTE.
        String sql = " SELECT " +
                "                    ID_CLIENTE    , " +
                "           NOME_FANTASIA , " +
                "           RAZAO_SOCIAL  , " +
                "           NR_CNPJ       , " +
                "           NR_INSC_EST   , " +
                "           CIDADE        , " +
                "           UF            , " +
                "           BAIRRO        , " +
                "           CEP           , " +
                "           ENDERECO      , " +
                "           NR_ENDERECO   , " +
                "           NR_TELEFONE   , " +
                "           EMAIL         , " +
                "           VL_LIMITE_CREDITO    , " +
                "    VL_LIMITE_DISPONIVEL , " +
                "    VL_INADIMPLENCIA     , " +
                "    NR_ALVARA_ANVISA     , " +
                "    DT_VENCIMENTO_ANVISA , " +
                "    NR_ALVARA_SIVISA     , " +
                "    DT_VENCIMENTO_SIVISA , " +
                "    ID_VENDEDOR          , " +
                "    DM_BLOQUEADO         , " +
                "    DS_MOTIVO            , " +
                "    COD_TABELA           , " +
                "    PRAZO_RESTRICAO      , " +
                "    NM_DESTAQUE          , " +
                "    DS_CHAVE                   " +
                "FROM EC_CLIENTE           ";
        return sql;
    }

}
