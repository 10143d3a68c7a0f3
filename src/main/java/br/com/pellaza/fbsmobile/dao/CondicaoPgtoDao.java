/*
 * Maps payment conditions between CondicaoPgto objects and the EC_CONDICAO_PGTO SQLite table, and
 * implements the DaoInterface hooks used for syncing. Writes go through getContentValues and
 * insert, with dates stored as epoch milliseconds; beforeSinc empties the table, and
 * updateOrInsert only inserts. Every read starts from getSqlAll, appends WHERE, JOIN, ORDER or
 * LIMIT text, and turns each row into an object with getFromCursor, whose column positions follow
 * the SELECT list. The filtered searches keep only conditions whose validity window holds the time
 * from HUtil.getHoje(). One of them also raises each condition's minimum value to the customer's
 * minimum order value, read through ClienteAuxDao.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.ClienteAux;
import br.com.pellaza.fbsmobile.model.CondicaoPgto;
import br.com.pellaza.fbsmobile.utils.HUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CondicaoPgtoDao implements DaoInterface<CondicaoPgto> {

    /**
     * Log tag, the simple class name, used when insert fails.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Connection used by every query here and handed on to ClienteAuxDao; nothing in this class
     * opens or closes it.
     */
    private SQLiteDatabase db;

    public CondicaoPgtoDao(SQLiteDatabase db) {
        this.db = db;
    }


    @Override
    public ContentValues getContentValues(CondicaoPgto condicaoPgto) {

        // Keys are the EC_CONDICAO_PGTO column names; a null date becomes a null value instead of
        // failing on getTime.
        ContentValues cv = new ContentValues();
        
        cv.put("ID_CONDICAO_PGTO      ", condicaoPgto.getIdCondicaoPgto());
        cv.put("DS_CONDICAO_PGTO      ", condicaoPgto.getDsCondicaoPgto() );
        cv.put("VL_MINIMO             ", condicaoPgto.getVlMinimo() );
        // Dates are stored as milliseconds since the epoch, the form getFromCursor turns back into
        // Date and the validity filters compare against HUtil.getHoje().getTime().
        cv.put("DT_VALIDADE_INICIAL   ", (condicaoPgto.getDtValidadeInicial() != null ? condicaoPgto.getDtValidadeInicial().getTime(): null));
        cv.put("DT_VALIDADE_FINAL     ", (condicaoPgto.getDtValidadeFinal() != null   ? condicaoPgto.getDtValidadeFinal().getTime(): null));
        cv.put("COD_TABELA            ", condicaoPgto.getCodTabelaPreco() );
        cv.put("DM_ENVIA_PORTAL       ", condicaoPgto.getDmEnviaPortal() );
        cv.put("DM_ENVIA_FV           ", condicaoPgto.getDmEnviaFV() );
        cv.put("EXIBE_DESC_FINANCEIRO ", condicaoPgto.getDmExibeDescFin());
        cv.put("COD_INTERNO_CONDICAO  ", condicaoPgto.getCodInternoCondicao());
        cv.put("PERC_DESCONTO         ", condicaoPgto.getPercDesconto());
        cv.put("QTD_PARCELAS          ", condicaoPgto.getQtdParcelas());
        cv.put("PRAZO_MEDIO           ", condicaoPgto.getPrazoMedio());
        cv.put("VL_PARCELA_MINIMA     ", condicaoPgto.getVlParcelaMinima());
        cv.put("PERC_ESPECIAL         ", condicaoPgto.getPercEspecial() );
        cv.put("DM_BONIFICACAO            ", condicaoPgto.getDmBonificacao());
        cv.put("DM_BONIFICACAO_DEBITA_FLEX", condicaoPgto.getDmBonificacaoDebitaFlex());
        cv.put("DM_PERMITE_FLEX           ", condicaoPgto.getDmPermiteFlex());
        
        return cv;
    }

    @Override
    public void updateOrInsert(CondicaoPgto condicaoPgto) {

        // No update is tried: each call adds a row, so replacing earlier data relies on deleteAll,
        // which beforeSinc calls.
        this.insert(condicaoPgto);
    }

    @Override
    public void beforeSinc(List<ModelInterface> listToSinc) {
        // The incoming list is not read; every row is removed regardless of its contents.
        this.deleteAll();
    }

    @Override
    public boolean deleteAll(){
        // A null where clause deletes every row; the result is false when the table was already
        // empty, since no rows were removed.
        return db.delete("EC_CONDICAO_PGTO", null, null) > 0;
    }

    public boolean deleteById(int id){
        String whereClause = "  ID_CONDICAO_PGTO = ?";
        // The id is passed as its decimal string and bound to the single ? placeholder.
        String[] whereArgs = new String[]{""+id};
        int deleted = db.delete("EC_CONDICAO_PGTO", whereClause, whereArgs);
        return deleted > 0;
    }



    @Override
    public boolean insert(CondicaoPgto t){
        boolean inserted = false;
        try {
            // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, so only a
            // non-negative id counts as success.
            long id = db.insert("EC_CONDICAO_PGTO", null, getContentValues(t));
            if(id >= 0){
                inserted = true;
            }
        }catch (Exception e){
            // Failures are logged and reported as false rather than thrown, so callers see only
            // the boolean.
            Log.e(TAG, "ERRO AO INSERIR Condicao Pgto :"+ t + " :: "+e.getMessage());
        }

        return inserted;
    }



    /**
     * Reads columns by position, so indexes 0 to 17 must match the SELECT order in getSqlAll;
     * adding or moving a column means changing both.
     */
    private CondicaoPgto getFromCursor(Cursor cursor) {
        CondicaoPgto condicaoPgto = new CondicaoPgto() ;
        condicaoPgto.setIdCondicaoPgto(cursor.getInt(0) );
        condicaoPgto.setDsCondicaoPgto(cursor.getString(1));
        condicaoPgto.setVlMinimo(cursor.getDouble(2));
        // A NULL date column stays null; otherwise the stored milliseconds become a Date.
        condicaoPgto.setDtValidadeInicial( cursor.isNull(3) ? null : new Date(cursor.getLong(3)) );
        condicaoPgto.setDtValidadeFinal(cursor.isNull(4) ? null : new Date(cursor.getLong(4)) );
        condicaoPgto.setCodTabelaPreco(cursor.getString(5));
        condicaoPgto.setDmEnviaPortal(cursor.getString(6));
        condicaoPgto.setDmEnviaFV(cursor.getString(7));
        condicaoPgto.setDmExibeDescFin(cursor.getString(8));
        condicaoPgto.setCodInternoCondicao(cursor.getString(9));
        condicaoPgto.setPercDesconto(cursor.getDouble(10));
        condicaoPgto.setQtdParcelas(cursor.getDouble(11));
        condicaoPgto.setPrazoMedio(cursor.getDouble(12));
        condicaoPgto.setVlParcelaMinima(cursor.getDouble(13));
        condicaoPgto.setPercEspecial(cursor.getDouble(14));
        condicaoPgto.setDmBonificacao(cursor.getString(15));
        condicaoPgto.setDmBonificacaoDebitaFlex(cursor.getString(16));
        condicaoPgto.setDmPermiteFlex(cursor.getString(17));
        
        return condicaoPgto;
    }

    public List<CondicaoPgto> findAll(int... page){
        String sql = getSqlAll();
        // SQLite reads LIMIT a, b as offset then count, so findAll(20, 10) skips 20 rows and
        // returns the next 10. With fewer than two values no limit is added, and values past the
        // second are ignored.
        sql = (page.length >= 2 ? sql + " LIMIT " + page[0] + ", " + page[1] : sql);

        Cursor cursor = db.rawQuery(sql, null);

        List<CondicaoPgto> lst = new ArrayList<CondicaoPgto>();
        // An empty result leaves moveToFirst false, so an empty list is returned, never null.
        if (cursor.moveToFirst()) {
            do {
                CondicaoPgto condicaoPgto = getFromCursor(cursor);
                lst.add(condicaoPgto);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lst;
    }

    /**
     * Binds the id string to the single named parameter and returns the first mapped row, or null
     * when none matches.
     */
    public CondicaoPgto findById(String idCondicaoPgto, int... page){
        String sql = getSqlAll() + " where ID_CONDICAO_PGTO = :ID_CONDICAO_PGTO ";
        sql = (page.length >= 2 ? sql + " LIMIT " + page[0] + ", " + page[1] : sql);

        Cursor cursor = db.rawQuery(sql, new String[]{idCondicaoPgto});

        List<CondicaoPgto> lst = new ArrayList<CondicaoPgto>();
        if (cursor.moveToFirst()) {
            do {
                CondicaoPgto condicaoPgto = getFromCursor(cursor);
                lst.add(condicaoPgto);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return lst.size() > 0 ? lst.get(0) : null;

    }

    /**
     * Lists every condition whose description contains filtro and whose validity window includes
     * the current time, ordered by description, whatever customer it is linked to; idCliente is
     * used only to look up that customer's minimum order value.
     */
    public List<CondicaoPgto> findByMultiplosTodasCondicoes(String idCliente, String filtro, int... page){
        String sql = getSqlAll() ;
        sql +=  " WHERE  ( COND.DS_CONDICAO_PGTO LIKE :FILTRO ) ";
        sql += " AND COND.DT_VALIDADE_INICIAL <= :DT_ATUAL " ;
        // A row with a NULL validity date fails these comparisons and is left out.
        sql += " AND COND.DT_VALIDADE_FINAL   >= :DT_ATUAL " ;
        sql += " order by COND.DS_CONDICAO_PGTO";

        // Wraps the filter for a contains match: 30 becomes %30% and matches any description with
        // 30 anywhere in it.
        filtro = "%" + filtro + "%";

        sql = (page.length >= 2 ? sql + " LIMIT " + page[0] + ", " + page[1] : sql);
        // SQLite gives a repeated named parameter a single index, so :FILTRO takes the first value
        // and both :DT_ATUAL uses share the second.
        Cursor cursor = db.rawQuery(sql, new String[] { filtro ,""+HUtil.getHoje().getTime() });

        List<CondicaoPgto> lst = new ArrayList<CondicaoPgto>();

        // The customer is read once before the loop, not once per row; if the lookup gives null,
        // every minimum stays as stored.
        ClienteAuxDao daoClienteAux = new ClienteAuxDao(this.db);
        ClienteAux   clienteAux     = daoClienteAux.findById(HUtil.toInteger(idCliente));

        if (cursor.moveToFirst()) {
            do {
                CondicaoPgto condicaoPgto = getFromCursor(cursor);
                // the customer's minimum order value overrides a lower minimum of the condition
                if(clienteAux != null && clienteAux.getVlMinimoPedido() != null && clienteAux.getVlMinimoPedido() > 0 &&
                    clienteAux.getVlMinimoPedido() > condicaoPgto.getVlMinimo()){
                    // With a customer minimum of 500, a condition with minimum 300 is raised to
                    // 500, while one with 800 keeps 800; a customer minimum of 0 or null changes
                    // nothing.
                    condicaoPgto.setVlMinimo( clienteAux.getVlMinimoPedido());
                }
                lst.add(condicaoPgto);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return lst;
    }

    public List<CondicaoPgto>  findByMultiplos(String idCliente, String filtro, int... page){
        String sql = getSqlAll() ;
        sql +=  " LEFT OUTER JOIN EC_CLIENTE_CONDICAO_PGTO CC ON COND.ID_CONDICAO_PGTO = CC.ID_CONDICAO_PGTO ";
        // The WHERE on CC.ID_CLIENTE drops condition rows with no match in
        // EC_CLIENTE_CONDICAO_PGTO, so only conditions linked to idCliente are returned, filtered
        // and dated as in findByMultiplosTodasCondicoes.
        sql +=  " WHERE CC.ID_CLIENTE = :ID_CLIENTE ";
        sql +=  " AND ( COND.DS_CONDICAO_PGTO LIKE :FILTRO ) ";
        sql += " AND COND.DT_VALIDADE_INICIAL <= :DT_ATUAL " ;
        sql += " AND COND.DT_VALIDADE_FINAL   >= :DT_ATUAL " ;
        sql += " order by COND.DS_CONDICAO_PGTO";

        filtro = "%" + filtro + "%";

		sql = (page.length >= 2 ? sql + " LIMIT " + page[0] + ", " + page[1] : sql);
        // Values bind in order of first appearance: idCliente to :ID_CLIENTE, the wrapped filter
        // to :FILTRO, and the time to both :DT_ATUAL uses.
        Cursor cursor = db.rawQuery(sql, new String[] { idCliente, filtro ,""+HUtil.getHoje().getTime() });


        List<CondicaoPgto> lst = new ArrayList<CondicaoPgto>();
        if (cursor.moveToFirst()) {
            do {
                CondicaoPgto condicaoPgto = getFromCursor(cursor);
                lst.add(condicaoPgto);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return lst;
    }

    /**
     * Returns every condition linked to the customer, with no validity-date filter and no ORDER
     * BY, so row order is whatever SQLite yields.
     */
    public List<CondicaoPgto> findByIdCliente(String id, int... page){
        String sql = getSqlAll() ;
        sql +=  " LEFT OUTER JOIN EC_CLIENTE_CONDICAO_PGTO CC ON COND.ID_CONDICAO_PGTO = CC.ID_CONDICAO_PGTO ";
        sql +=  " WHERE CC.ID_CLIENTE = :ID_CLIENTE ";
        sql = (page.length >= 2 ? sql + " LIMIT " + page[0] + ", " + page[1] : sql);
        Cursor cursor = db.rawQuery(sql, new String[] { id });


        List<CondicaoPgto> lst = new ArrayList<CondicaoPgto>();
        if (cursor.moveToFirst()) {
            do {
                CondicaoPgto condicaoPgto = getFromCursor(cursor);
                lst.add(condicaoPgto);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return lst;
    }


    private String getSqlAll(){
        // Ends with the COND alias and a trailing space so callers can append JOIN, WHERE or LIMIT
        // text directly; the join queries rely on that alias to qualify ID_CONDICAO_PGTO, which CC
        // also has.
        String sql = "SELECT COND.ID_CONDICAO_PGTO, COND.DS_CONDICAO_PGTO,COND.VL_MINIMO, COND.DT_VALIDADE_INICIAL, COND.DT_VALIDADE_FINAL, COND.COD_TABELA, " +
                " COND.DM_ENVIA_PORTAL " +
                "        , COND.DM_ENVIA_FV " +
                "        , COND.EXIBE_DESC_FINANCEIRO " +
                "        , COND.COD_INTERNO_CONDICAO " +
                "        , COND.PERC_DESCONTO " +
                "        , COND.QTD_PARCELAS " +
                "        , COND.PRAZO_MEDIO " +
                "        , COND.VL_PARCELA_MINIMA " +
                "        , COND.PERC_ESPECIAL " +
                "        , COND.DM_BONIFICACAO     " +
                "          , COND.DM_BONIFICACAO_DEBITA_FLEX   " +
                "          , COND.DM_PERMITE_FLEX          " +
                " FROM EC_CONDICAO_PGTO COND " ;
        return sql;
    }



}
