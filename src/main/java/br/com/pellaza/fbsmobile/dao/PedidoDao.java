/*
 * Persists sales orders in the EC_PEDIDO SQLite table and reads them back as Pedido objects, over
 * a database handle that the caller supplies. Every read query starts from getSqlAll, whose column
 * order convertCursorToPedido relies on when it maps each cursor row to fields by index. Writes go
 * through getContentValues for ContentValues-based updates, or through raw SQL with positional
 * arguments for insert, totals and status changes. totalizaPedido pulls sums from PedidoItemDao,
 * and both it and mudaStatus re-read the row after writing so callers get the stored state.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.Pedido;
import br.com.pellaza.fbsmobile.model.ResumoPromoEspecial;
import br.com.pellaza.fbsmobile.model.StatusPedido;
import br.com.pellaza.fbsmobile.utils.HUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PedidoDao implements DaoInterface<Pedido> {
    /**
     * Tag for Log.e calls in insert, totalizaPedido and mudaStatus.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Shared handle; no method here opens or closes it, so its lifetime belongs to whoever passes
     * it in.
     */
    private SQLiteDatabase db;

    public PedidoDao(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Matches on the order's own ID_PEDIDO and returns true when at least one row changed, false
     * when no row has that id.
     */
    public boolean update(Pedido entidade){
       return  db.update("EC_PEDIDO",
                getContentValues(entidade), "ID_PEDIDO = :ID_PEDIDO",
                new String[]{entidade.getIdPedido().toString()}) > 0;




    }
    @Override
    public ContentValues getContentValues(Pedido entidade) {

        // Only the columns put here are written by update and updateOrInsert, so ID_PEDIDO,
        // VL_FLEX_DEBITO, VL_FLEX_CREDITO and ID_PEDIDO_RETORNO keep their stored values on those
        // calls. DthrPedido and Status are dereferenced, so both must be set on the entity.
        ContentValues contentValues = new ContentValues();
        contentValues.put("ID_CLIENTE        ", entidade.getIdCliente());
        contentValues.put("ID_VENDEDOR       ", entidade.getIdVendedor());
        contentValues.put("ID_ORIGEM         ", entidade.getIdOrigem());
        contentValues.put("ID_PEDIDO_CLIENTE ", entidade.getIdPedidoCliente());

        // The date is stored as epoch milliseconds, which convertCursorToPedido turns back into a
        // Date.
        contentValues.put("DTHR_PEDIDO       ", entidade.getDthrPedido().getTime());
        contentValues.put("ID_PEDIDO_FAT     ", entidade.getIdPedidoFat());
        contentValues.put("NR_NOTA_FISCAL    ", entidade.getNrNotaFiscal());
        contentValues.put("VL_PEDIDO_TOT     ", entidade.getVlPedidoTot());

        contentValues.put("VL_NOTA_FISCAL_TOT", entidade.getVlNotaFiscalTot());
        contentValues.put("ID_CONDICAO_PGTO  ", entidade.getIdCondicaoPgto());
        contentValues.put("VL_FLEX_PEDIDO    ", entidade.getVlFlexPedido());
        contentValues.put("STATUS            ", entidade.getStatus().getCode());
        contentValues.put("DS_OBS", entidade.getObsPedido());
        contentValues.put("DS_MOTIVO", entidade.getMotivoRetorno());;
        contentValues.put("TIPO_NF", entidade.getTipoNF());
        contentValues.put("PERC_ACRESCIMO", entidade.getPercAcrescimo());
        contentValues.put("PARCELAMENTO      ", entidade.getParcelamento());
        contentValues.put("COD_INTERNO_CONDICAO", entidade.getCodInternoCondicao());
        contentValues.put("COD_TABELA", entidade.getCodTabela());

        return contentValues;
    }

    @Override
    public void beforeSinc(List<ModelInterface> modelInterfaces) {

    }

    @Override
    public void updateOrInsert(Pedido entidade) {
        // Selects the rows by ID_PEDIDO_RETORNO rather than ID_PEDIDO, binding the entity's value
        // as the single argument.
        db.update("EC_PEDIDO",
                getContentValues(entidade),
                " ID_PEDIDO_RETORNO = :ID_PEDIDO_RETORNO ",
                new String[]{entidade.getIdPedidoRetorno()});

    }

    @Override
    public boolean deleteAll(){

        // Clears the whole table; true only if at least one row existed.
        return db.delete("EC_PEDIDO",null,null) > 0;
    }
    public boolean deleteById(int idPedido){
        // True when a row with that id was removed.
        return db.delete("EC_PEDIDO","  ID_PEDIDO = ?",new String[]{idPedido + ""}) > 0;
    }

    /**
     * The next id is the current maximum plus one: with 41 as the highest id the result is 42.
     */
    public int getProximoPedido(){

        String rawQuery = "SELECT  max(id_pedido) proximo FROM EC_PEDIDO ";
        Cursor  cursor  = db.rawQuery(rawQuery, null);

        int retorno =0;
        // MAX always yields exactly one row, so this loop reads a single value.
        if(cursor.moveToFirst()){

            do {

                try {
                    retorno = cursor.getInt(0);

                } catch (Exception e) {
                    Log.e("SQL", e.getMessage() );
                }

            }while(cursor.moveToNext());
        }


        cursor.close();
        // On an empty table MAX gives NULL, which getInt reads as 0 here, so the first order gets
        // id 1.
        return retorno + 1;


    }



    @Override
    public boolean insert(Pedido entidade) {

        // The order of these values must match the column list below, because the :NAME
        // placeholders are bound by position and not by name.
        Object[] args ={entidade.getIdPedido(),
                entidade.getIdCliente(),
                entidade.getIdVendedor(),
                entidade.getIdOrigem(),
                entidade.getIdPedidoCliente(),
                entidade.getDthrPedido().getTime(),
                entidade.getIdPedidoFat(),
                entidade.getNrNotaFiscal(),
                entidade.getVlPedidoTot(),
                entidade.getVlNotaFiscalTot(),
                entidade.getIdCondicaoPgto(),
                entidade.getVlFlexPedido(),
                entidade.getStatus().getCode(),
                entidade.getVlFlexDebito(),
                entidade.getVlFlexCredito(),
                entidade.getIdPedidoRetorno(),
                entidade.getObsPedido(),
                entidade.getMotivoRetorno(),
                entidade.getTipoNF(),
                entidade.getPercAcrescimo(),
                entidade.getParcelamento(),
                entidade.getCodInternoCondicao(),
                entidade.getCodTabela(),

        };
        boolean success = false;
        // Any SQL error, such as a duplicate ID_PEDIDO, is logged and turned into a false return
        // rather than thrown.
        try{
            db.execSQL("INSERT INTO EC_PEDIDO("+
                    " ID_PEDIDO, " +
                    " ID_CLIENTE, " +
                    " ID_VENDEDOR, " +
                    " ID_ORIGEM, " +
                    " ID_PEDIDO_CLIENTE, " +
                    " DTHR_PEDIDO, " +
                    " ID_PEDIDO_FAT, " +
                    " NR_NOTA_FISCAL, " +
                    " VL_PEDIDO_TOT, " +
                    " VL_NOTA_FISCAL_TOT, " +
                    " ID_CONDICAO_PGTO, " +
                    "  VL_FLEX_PEDIDO, " +
                    " STATUS, " +
                    "  VL_FLEX_DEBITO, " +
                    " VL_FLEX_CREDITO, " +
                    " ID_PEDIDO_RETORNO," +
                    " DS_OBS ," +
                    " DS_MOTIVO, " +
                    " TIPO_NF, " +
                    " PERC_ACRESCIMO, " +
                    " PARCELAMENTO, " +
                    " COD_INTERNO_CONDICAO, " +
                    " COD_TABELA " +
                    ")VALUES( " +

                    ":ID_PEDIDO, " +
                    ":ID_CLIENTE, " +
                    ":ID_VENDEDOR, " +
                    ":ID_ORIGEM, " +
                    ":ID_PEDIDO_CLIENTE, " +
                    ":DTHR_PEDIDO, " +
                    ":ID_PEDIDO_FAT, " +
                    ":NR_NOTA_FISCAL, " +
                    ":VL_PEDIDO_TOT, " +
                    ":VL_NOTA_FISCAL_TOT, " +
                    ":ID_CONDICAO_PGTO, " +
                    ":VL_FLEX_PEDIDO, " +
                    ":STATUS, " +
                    ":VL_FLEX_DEBITO, " +
                    ":VL_FLEX_CREDITO," +
                    ":ID_PEDIDO_RETORNO, " +
                    ":DS_OBS, " +
                    ":DS_MOTIVO, " +
                    ":TIPO_NF, " +
                    ":PERC_ACRESCIMO, " +
                    ":PARCELAMENTO, " +
                    " :COD_INTERNO_CONDICAO, " +
                    " :COD_TABELA ); ", args);
            success = true;
        } catch (Exception e) {
           Log.e(TAG, "ERRO AO INSERIR PEDIDO :" + entidade + " :: " + e.getMessage());
        }
        return success;
    }

    /**
     * Reads by fixed index, so it only works on cursors built from getSqlAll. STATUS is index 10
     * and ID_CONDICAO_PGTO is 11, unlike their order in insert.
     */
    private Pedido convertCursorToPedido(Cursor cursor){
        Pedido item = new Pedido();
        item.setIdPedido(cursor.getInt(0));
        item.setIdCliente(cursor.getInt(1));
        item.setIdVendedor(cursor.getInt(2));
        item.setIdOrigem(cursor.getInt(3));
        item.setIdPedidoCliente(cursor.getString(4));
        item.setDthrPedido(new Date(cursor.getLong(5)));
        item.setIdPedidoFat(cursor.getString(6));
        item.setNrNotaFiscal(cursor.getString(7));
        item.setVlPedidoTot(cursor.getDouble(8));
        item.setVlNotaFiscalTot(cursor.getDouble(9));
        item.setStatus(StatusPedido.getFromCode(cursor.getString(10)));
        item.setIdCondicaoPgto(cursor.getInt(11));
        item.setVlFlexDebito(cursor.getDouble(12));
        item.setVlFlexCredito(cursor.getDouble(13));
        item.setVlFlexPedido(cursor.getDouble(14));
        item.setIdPedidoRetorno(cursor.getString(15));
        item.setObsPedido(cursor.getString(16));
        item.setMotivoRetorno(cursor.getString(17));
        item.setTipoNF(cursor.getString(18));
        item.setPercAcrescimo(cursor.getDouble(19));
        item.setParcelamento(cursor.getString(20));
        item.setCodInternoCondicao(cursor.getString(21));
        item.setCodTabela(cursor.getString(22));
        return item;

    }


    /**
     * With two or more pag values the query gets LIMIT offset,count, so (20, 10) returns rows 21
     * to 30; with fewer, all rows come back, and extra values are ignored. No ORDER BY is added
     * here.
     */
    public List<Pedido> findAll(int... pag) {

        String rawQuery = getSqlAll();
        if ( pag.length >= 2){
            rawQuery += " Limit "+ pag[0] +"," + pag[1];
        }
        Cursor cursor = db.rawQuery(rawQuery, null);
        List<Pedido> result  = new ArrayList<>();

        if(cursor.moveToFirst()){

            do {
                result.add(convertCursorToPedido(cursor));
            }while(cursor.moveToNext());
        }
        cursor.close();
        return result;

    }

    public List<Pedido>  findByStatus(StatusPedido status){

        String rawQuery = getSqlAll() +
                " where STATUS = ? ";

        // The status code is bound as a string and compared to the STATUS column as stored by
        // insert.
        Cursor cursor = db.rawQuery(rawQuery, new String[]{status.getCode()});
        List<Pedido> result  = new ArrayList<>();

        if(cursor.moveToFirst()){

            do {
                result.add(convertCursorToPedido(cursor));
            }while(cursor.moveToNext());
        }
        cursor.close();
        return result;

    }

    public Pedido findByIdPedido(Integer idPedido) {

         String rawQuery = getSqlAll() +
                " where ID_PEDIDO = ? ";

        Cursor cursor = db.rawQuery(rawQuery, new String[]{idPedido.toString()});
        Pedido result = null;

        // If several rows matched, the last one read wins; null is returned when the id is absent.
        if(cursor.moveToFirst()){

            do {
                result = convertCursorToPedido(cursor);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    public List<Pedido> findByIdCliente(Integer idCliente, int... pag){

        String rawQuery = getSqlAll() +
                " where ID_CLIENTE = ? ";

        // Newest orders (highest id) come first, so paging with pag walks back from the latest.
        rawQuery += " order by ID_PEDIDO DESC ";


        if ( pag.length >= 2){
            rawQuery += " Limit "+ pag[0] +"," + pag[1];
        }


        Cursor cursor = db.rawQuery(rawQuery, new String[]{idCliente.toString() });
        List<Pedido> retorno  = new ArrayList<>();


        if (cursor.moveToFirst()) {
            do {
                retorno.add(convertCursorToPedido(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return retorno;

    }

    /**
     * Recomputes the order header from its items: total value, flex debit and flex credit, with
     * the flex value being credit plus debit. For example, debit -5.0 and credit 8.0 give a flex
     * of 3.0.
     */
    public Pedido totalizaPedido(int idPedido){


        PedidoItemDao pedidoItemDao = new PedidoItemDao(db);
        Double vlPedido = pedidoItemDao.getVlTotalPedido(idPedido);
        Double vlDebito = pedidoItemDao.getVlFlexDebito(idPedido);
        Double vlCredito = pedidoItemDao.getVlFlexCredito(idPedido);
        Double vlPedidoFlex = vlCredito + vlDebito;


        Object[] args = new Object[]{vlPedido, vlDebito, vlCredito, vlPedidoFlex, idPedido};
        try {
            // A failed update is only logged; the method still returns the row as currently
            // stored.
            db.execSQL("UPDATE EC_PEDIDO " +
                    "   SET VL_PEDIDO_TOT  = :VL_PEDIDO_TOT, " +
                    "       VL_FLEX_DEBITO = :VL_FLEX_DEBITO, " +
                    "       VL_FLEX_CREDITO= :VL_FLEX_CREDITO, " +
                    "      VL_FLEX_PEDIDO = :VL_FLEX_PEDIDO " +
                    " WHERE ID_PEDIDO = :ID_PEDIDO ", args);

        } catch (Exception e) {
            Log.e(TAG, "ERRO AO ATUALIZAR PEDIDO :" + idPedido + " :: " + e.getMessage());
        }
        return findByIdPedido(idPedido);

    }

    /**
     * Sets the new status, stamps DTHR_PEDIDO with the current time and records the return id in
     * one statement.
     */
    public Pedido mudaStatus(int idPedido, StatusPedido status, Integer idPedidoRetorno){

        Object[] args = new Object[]{status.getCode(), new Date().getTime(), idPedidoRetorno   , idPedido};
        try {
            db.execSQL("UPDATE EC_PEDIDO " +
                    "   SET STATUS      = :STATUS,  " +
                    "       DTHR_PEDIDO = :DT_FINAL, " +
                    "      ID_PEDIDO_RETORNO = :ID_PEDIDO_RETORNO " +
                    "  WHERE ID_PEDIDO   = :ID_PEDIDO ", args);

        } catch (Exception e) {
            Log.e(TAG, "ERRO AO ATUALIZAR PEDIDO :" + idPedido + " :: " + e.getMessage());
            // Unlike totalizaPedido, a failure here returns null so the caller can tell the write
            // did not happen.
            return null;
        }
        return findByIdPedido(idPedido);

    }

    public List<Pedido> findByMultiplos(String multiplo, int... pag) {

        // ID_PEDIDO is matched as text with LIKE, so a search for "12" finds orders 12, 112 and
        // 1203.
        String rawQuery = getSqlAll() +
               " WHERE ( EC_PEDIDO.ID_PEDIDO like :ID_PEDIDO )";


        rawQuery += " ORDER BY ID_PEDIDO DESC ";


        if ( pag.length >= 2){
            rawQuery += " Limit "+ pag[0] +"," + pag[1];
        }

        // The search text is wrapped in % on both sides and bound as a parameter.
        String paramFind = "%"+ multiplo +"%";
        Cursor cursor = db.rawQuery(rawQuery, new String[]{ paramFind});
        List<Pedido> retorno  = new ArrayList<>();


        if (cursor.moveToFirst()) {
            do {
                retorno.add(convertCursorToPedido(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return retorno;
    }

    /**
     * Sums the flex debit of orders still in EDICAO or AGUARDANDO_ENVIO; the status codes are
     * inserted into the SQL as quoted literals rather than bound.
     */
    public Double getVlFlexUtilizado() {

        String rawQuery = "SELECT SUM( VL_FLEX_DEBITO ) FROM EC_PEDIDO " +
                " WHERE STATUS IN (" +
                " '" + StatusPedido.EDICAO.getCode() + "', " +
                " '" + StatusPedido.AGUARDANDO_ENVIO.getCode() + "')" ;

        Cursor cursor = db.rawQuery(rawQuery, new String[]{});
        Double retorno = null;
        // SUM returns exactly one row even when nothing matches, so this loop reads one value.
        if(cursor.moveToFirst()){

            do {
                retorno = cursor.getDouble(0);
            }while(cursor.moveToNext());
        }


        cursor.close();
        return retorno;

    }

    public List<Pedido> findPedBnf(Integer idCliente, Integer idCondicaoPgto, Date hoje) {

        // The window bounds come from HUtil and are compared as epoch milliseconds, the same form
        // DTHR_PEDIDO is stored in.
        Date dtIni = HUtil.getOntemInicio();
        Date dtFim = HUtil.getHojeFimDia();


        // Besides the window, an order must belong to the same customer, use the same payment
        // condition and have status 'AE'.
        String ids = " ID_CLIENTE =  :ID_CLIENTE " +
                "  AND ID_CONDICAO_PGTO = :ID_CONDICAO_PGTO " +
                "  AND STATUS = 'AE' "+
                "  AND DTHR_PEDIDO BETWEEN :DT_INICIO AND :DT_FIM ";

        String rawQuery = getSqlAll() +
                " WHERE " + ids ;


        // Values follow the order of the placeholders in the WHERE clause: customer, payment
        // condition, start, end.
        String[] valores = new String[]{idCliente.toString(), idCondicaoPgto.toString(), dtIni.getTime() + "" , dtFim.getTime() + ""};



        Cursor cursor = db.rawQuery(rawQuery, valores);
        List<Pedido> retorno  = new ArrayList<>();


        if (cursor.moveToFirst()) {
            do {
                retorno.add(convertCursorToPedido(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return retorno;

    }

    public ResumoPromoEspecial getResumoPromoEspecial(Integer idPedido) {

        // Returns the order total, the share of that total from items whose product has
        // DM_PROMOCAO = 'X', and the value of those items. A 200.0 order with 50.0 in such items
        // yields 200.0, 0.25 and 50.0. With no such items SUM is NULL, so the share is NULL too.
        String rawQuery = "SELECT  PED.VL_PEDIDO_TOT," +
                "\n( SELECT SUM(I.VL_TOTAL) " +
                "\n     FROM EC_PEDIDO_ITEM I , EC_PRODUTO P " +
                "\n     WHERE I.ID_PRODUTO = P.ID_PRODUTO " +
                "\n       AND P.DM_PROMOCAO = 'X'" +
                "\n       AND I.ID_PEDIDO   = PED.ID_PEDIDO)/PED.VL_PEDIDO_TOT PERC_OFERTA_ESPECIAL,\n" +
                " ( SELECT SUM(I.VL_TOTAL) " +
                "\n             FROM EC_PEDIDO_ITEM I , EC_PRODUTO P " +
                "\n             WHERE I.ID_PRODUTO = P.ID_PRODUTO " +
                "\n               AND P.DM_PROMOCAO = 'X'" +
                "\n               AND I.ID_PEDIDO   = PED.ID_PEDIDO) VL_OFERTA_ESPECIAL\n " +
                " FROM EC_PEDIDO PED \n " +
                " WHERE PED.ID_PEDIDO = :ID_PEDIDO";


        Cursor cursor = db.rawQuery(rawQuery, new String[]{  idPedido + ""});
        // When the order id is not found, the empty ResumoPromoEspecial is returned as built, with
        // no setters called.
        ResumoPromoEspecial retorno  = new ResumoPromoEspecial();


        if (cursor.moveToFirst()) {
            do {
                retorno.setVlTotalPedido(cursor.getDouble(0));
                retorno.setPercEspecial(cursor.getDouble(1));
                retorno.setVlEspecial(cursor.getDouble(2));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return retorno;

    }




    private String getSqlAll() {

        // This column order is the index contract for convertCursorToPedido. The query ends with
        // FROM EC_PEDIDO and a trailing space so callers can append WHERE, ORDER BY and LIMIT
        // directly.
        String rawQuery = "SELECT " +
                "ID_PEDIDO, " +
                "ID_CLIENTE, " +
                "ID_VENDEDOR, " +
                "ID_ORIGEM, " +
                "ID_PEDIDO_CLIENTE, " +
                "DTHR_PEDIDO, " +
                "ID_PEDIDO_FAT, " +
                "NR_NOTA_FISCAL, " +
                "VL_PEDIDO_TOT, " +
                "VL_NOTA_FISCAL_TOT , " +
                "STATUS, " +
                "ID_CONDICAO_PGTO, " +
                "VL_FLEX_DEBITO, " +
                "VL_FLEX_CREDITO," +
                "VL_FLEX_PEDIDO," +
                "ID_PEDIDO_RETORNO, " +
                " DS_OBS, " +
                " DS_MOTIVO, " +
                " TIPO_NF, " +
                "  PERC_ACRESCIMO, " +
                " PARCELAMENTO, " +
                "COD_INTERNO_CONDICAO, " +
                "COD_TABELA " +
                " FROM EC_PEDIDO ";
        return rawQuery;
    }
}
