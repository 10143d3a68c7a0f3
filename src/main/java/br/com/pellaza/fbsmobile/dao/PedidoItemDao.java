/*
 * Reads and writes order item rows of the EC_PEDIDO_ITEM table through an SQLiteDatabase supplied
 * by the caller, mapping each row to and from a PedidoItem. Writes build their column map in
 * getContentValues. Reads either select the column list from getSqlAll and turn each row into a
 * PedidoItem with convertCursor, which depends on that list's column order, or run single-value
 * aggregates (count, max, sums) over one order's items. The remaining methods delete items by key,
 * by order, or by supplier rules for a payment condition, joining EC_PRODUTO. Each read closes its
 * cursor before returning.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.PedidoItem;

import java.util.ArrayList;
import java.util.List;

public class PedidoItemDao  implements DaoInterface<PedidoItem> {

    private final String TAG = getClass().getSimpleName();
    /**
     * Opened and closed by the caller; nothing in this class closes it.
     */
    private SQLiteDatabase db;

    public PedidoItemDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ContentValues getContentValues(PedidoItem pedidoItem ) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("ID_PEDIDO", pedidoItem.getIdPedido());
        contentValues.put("ID_PRODUTO", pedidoItem.getIdProduto());
        contentValues.put("NR_ITEM", pedidoItem.getNrItem());
        contentValues.put("PR_VENDA", pedidoItem.getPrVenda());
        contentValues.put("PR_CONDICAO", pedidoItem.getPrCondicao());
        contentValues.put("VL_UNITARIO", pedidoItem.getVlUnitario());
        contentValues.put("QTDE_PEDIDA", pedidoItem.getQtdePedida());
        contentValues.put("VL_IMPOSTO_TOT", pedidoItem.getVlImpostoTot());
        contentValues.put("VL_TOTAL", pedidoItem.getVlTotal());
        contentValues.put("VL_FLEX_TOT", pedidoItem.getVlFlexTot());
        contentValues.put("QTDE_ATENDIDA", pedidoItem.getQtdeAtendida());
        contentValues.put("VL_UNT_FAT", pedidoItem.getVlUntFat());
        contentValues.put("VL_FLEX_FAT", pedidoItem.getVlFlexFat());
        contentValues.put("VL_IMPOSTO_UNT", pedidoItem.getVlImpostoUnt());
        contentValues.put("QTDE_DIGITADA", pedidoItem.getQtdeDigitada());
        contentValues.put("QTDE_BLOQUEADA", pedidoItem.getQtdeBloqueada());
        contentValues.put("ID_FLAG", pedidoItem.getIdFlag());
        return contentValues;
    }

    @Override
    public void beforeSinc(List<ModelInterface> list) {

    }

    /**
     * Only runs update. When no row matches the order and product, nothing is written and the
     * false result from update is dropped.
     */
    @Override
    public void updateOrInsert(PedidoItem model) {

        this.update(model);
    }

    /**
     * Matches on order and product only, not NR_ITEM, so when one order holds the same product
     * under several item numbers, every such row receives the same values. SQLite numbers the
     * :ID_PEDIDO and :ID_PRODUTO parameters in the order they appear, so the array binds them by
     * position. Returns true when at least one row changed.
     */
    public boolean update(PedidoItem pedidoItem) {

        String selection = "ID_PEDIDO = :ID_PEDIDO "
                + "AND ID_PRODUTO = :ID_PRODUTO ";

        return this.db.update("EC_PEDIDO_ITEM"
                , this.getContentValues(pedidoItem)
                , selection
                , new String[]{
                        pedidoItem.getIdPedido() + "", pedidoItem.getIdProduto() + ""
                }) > 0;
    }

    @Override
    public boolean deleteAll() {

        // A null where clause removes every row of the table, for all orders; returns false when
        // the table was already empty.
        return this.db.delete("EC_PEDIDO_ITEM", null, null) > 0;
    }

    /**
     * Removes one specific item line; the two-argument overload below removes every line of that
     * product in the order.
     */
    public boolean deleteById(int idPedido, int idProduto, int nrItem) {

        String sql = "ID_PEDIDO = ?"
                +" and ID_PRODUTO = ?"
                +" and NR_ITEM = ? ";

        return this.db.delete("EC_PEDIDO_ITEM", sql, new String[]{""+idPedido, ""+idProduto, ""+nrItem}) > 0;
    }

    public boolean deleteById(int idPedido, int idProduto) {

        String sql = " ID_PEDIDO  = ?"
                +" and ID_PRODUTO = ? ";

        return this.db.delete("EC_PEDIDO_ITEM", sql, new String[]{""+idPedido, ""+idProduto}) > 0;
    }

    /**
     * Removes all items of one order; returns false when the order had none.
     */
    public boolean deleteByIdPedido(int idPedido) {

        String sql = " ID_PEDIDO  = ?  ";

        return this.db.delete("EC_PEDIDO_ITEM", sql, new String[]{""+idPedido}) > 0;
    }

    @Override
    public boolean insert(PedidoItem pedidoItem) {
        // SQLiteDatabase.insert reports failures such as constraint conflicts by returning -1
        // instead of throwing; the catch handles other exceptions, logging the item and returning
        // false.
        try {
            ContentValues contentValues = this.getContentValues(pedidoItem);
            return this.db.insert("EC_PEDIDO_ITEM", null, contentValues) != -1;
        } catch (Exception e) {
            Log.e(this.TAG, "ERRO AO INSERIR ITENS NO PEDIDO :" + pedidoItem + " :: " + e.getMessage());
        }
        return false;
    }

    /**
     * Reads by column index, so indices 0 to 16 must stay in the same order as the column list in
     * getSqlAll; adding or moving a column there means changing both places.
     */
    private PedidoItem convertCursor(Cursor cursor) {
        PedidoItem pedidoItem = new PedidoItem();
        pedidoItem.setIdPedido(cursor.getInt(0));
        pedidoItem.setIdProduto(cursor.getInt(1));
        pedidoItem.setNrItem(cursor.getInt(2));
        pedidoItem.setPrVenda(cursor.getDouble(3));
        pedidoItem.setPrCondicao(cursor.getDouble(4));
        pedidoItem.setVlUnitario(cursor.getDouble(5));
        pedidoItem.setQtdePedida(cursor.getDouble(6));
        pedidoItem.setVlImpostoTot(cursor.getDouble(7));
        pedidoItem.setVlTotal(cursor.getDouble(8));
        pedidoItem.setVlFlexTot(cursor.getDouble(9));
        pedidoItem.setQtdeAtendida(cursor.getDouble(10));
        pedidoItem.setVlUntFat(cursor.getDouble(11));
        pedidoItem.setVlFlexFat(cursor.getDouble(12));
        pedidoItem.setVlImpostoUnt(cursor.getDouble(13));
        pedidoItem.setQtdeDigitada(cursor.getDouble(14));
        pedidoItem.setQtdeBloqueada(cursor.getDouble(15));
        pedidoItem.setIdFlag(cursor.getString(16));
        return pedidoItem;
    }

    /**
     * Two or more arguments append SQLite's LIMIT offset,count, so findAll(20, 10) skips 20 rows
     * and returns the next 10. With zero or one argument all rows come back, and arguments past
     * the second are ignored. There is no ORDER BY, so page order is whatever SQLite returns.
     */
    public List<PedidoItem> findAll(int... limits) {

        String sql = this.getSqlAll();

        if (limits.length >= 2) {
            sql += " Limit " + limits[0] + "," + limits[1];
        }

        Cursor cursor = this.db.rawQuery(sql, null);

        List<PedidoItem> modelList = new ArrayList<PedidoItem>();

        if (cursor.moveToFirst()) {
            do {

                modelList.add(this.convertCursor(cursor));

            } while (cursor.moveToNext());

        }

        cursor.close();
        return modelList;
    }

    /**
     * Returns null when no row matches; if several lines share the order and product, the loop
     * keeps the last one read.
     */
    public PedidoItem getPedidoItem(Integer idPedido, Integer idProduto) {

        String sql = this.getSqlAll()
                + " WHERE E.ID_PEDIDO  = :ID_PEDIDO "
                + "   AND E.ID_PRODUTO = :ID_PRODUTO ";

        Cursor cursor = this.db.rawQuery(sql, new String[]{
                idPedido.toString(),
                idProduto.toString()
        });

        PedidoItem pedidoItem = null;

        if (cursor.moveToFirst()) {
            do {

                pedidoItem = this.convertCursor(cursor);

            } while (cursor.moveToNext());

        }

        cursor.close();
        return pedidoItem;
    }

    /**
     * Counts every item row of the order, including items whose product has no EC_PRODUTO row.
     * retornaQuantidadeDeItensPedido leaves those out.
     */
    public int countItens(Integer idPedido) {

        String sql = "SELECT count(*) "
                + "   FROM EC_PEDIDO_ITEM "
                + " WHERE EC_PEDIDO_ITEM.ID_PEDIDO  = :ID_PEDIDO ";

        Cursor cursor = this.db.rawQuery(sql, new String[]{idPedido.toString()});

        Integer count = 0;

        if (cursor.moveToFirst()) {
            do {
                count = cursor.getInt(0);

            } while (cursor.moveToNext());

        }

        cursor.close();
        return count;
    }

    /**
     * The next item number is the largest NR_ITEM of the order plus one: with items 1, 2 and 5 it
     * returns 6, so numbers freed by deleted items are not reused.
     */
    public int proxNrItem(Integer idPedido) {

        String sql = "SELECT MAX(NR_ITEM) "
                + "   FROM EC_PEDIDO_ITEM "
                + " WHERE EC_PEDIDO_ITEM.ID_PEDIDO  = :ID_PEDIDO ";

        Cursor cursor = this.db.rawQuery(sql, new String[]{idPedido.toString()});

        Integer count = 0;

        if (cursor.moveToFirst()) {
            do {
                count = cursor.getInt(0);

            } while (cursor.moveToNext());

        }

        count++;

        cursor.close();
        return count;
    }

    /**
     * Sums the stored VL_TOTAL of the order's lines rather than recomputing it from price and
     * quantity, so the result reflects each line as it was last inserted or updated.
     */
    public Double getVlTotalPedido(Integer idPedido) {
        String sql = "SELECT SUM(VL_TOTAL) "
                + "   FROM EC_PEDIDO_ITEM "
                + " WHERE EC_PEDIDO_ITEM.ID_PEDIDO  = :ID_PEDIDO ";

        Cursor cursor = this.db.rawQuery( sql, new String[]{ idPedido.toString()} );
        Double vlTotal = 0d;
        if( cursor.moveToFirst() ){
            do{
                vlTotal = cursor.getDouble(0);
            } while( cursor.moveToNext() );
        }
        cursor.close();
        return vlTotal;
    }

    /**
     * Adds up only negative VL_FLEX_TOT values, so the result is zero or below: lines of -3, -2
     * and 4 give -5. getVlFlexCredito mirrors this for positive values, and lines whose value is
     * exactly zero fall in neither sum.
     */
    public Double getVlFlexDebito(Integer idPedido) {
        String sql = "SELECT SUM(VL_FLEX_TOT) "
                + "   FROM EC_PEDIDO_ITEM "
                + " WHERE EC_PEDIDO_ITEM.ID_PEDIDO  = :ID_PEDIDO "
                + "  AND VL_FLEX_TOT < 0 ";

        Cursor cursor = this.db.rawQuery( sql, new String[]{ idPedido.toString()} );
        Double vlFlexTot = 0d;
        if( cursor.moveToFirst() ){
            do{
                vlFlexTot = cursor.getDouble(0);
            } while( cursor.moveToNext() );
        }
        cursor.close();
        return vlFlexTot;
    }

    public Double getVlFlexCredito(Integer idPedido) {
        String sql = "SELECT SUM(VL_FLEX_TOT) "
                + "   FROM EC_PEDIDO_ITEM "
                + " WHERE EC_PEDIDO_ITEM.ID_PEDIDO  = :ID_PEDIDO "
                + "  AND VL_FLEX_TOT > 0 ";

        Cursor cursor = this.db.rawQuery( sql, new String[]{ idPedido.toString()} );
        Double vlFlexTot = 0d;
        if( cursor.moveToFirst() ){
            do{
                vlFlexTot = cursor.getDouble(0);
            } while( cursor.moveToNext() );
        }
        cursor.close();
        return vlFlexTot;
    }

    /**
     * Retorna a lista de PedidoItem correspondente ao pedido informado
     *
     * @param idPedido Identificação do pedido
     * @return List<PedidoItem> lista do pedido filtrado por id
     */
    public List<PedidoItem> getPedidoItemList(Integer idPedido) {
        // Same columns as findAll, limited to one order and sorted by item number, so lines come
        // back in the order they were numbered.
        String sql = this.getSqlAll()
                + " WHERE E.ID_PEDIDO  = :ID_PEDIDO ORDER BY NR_ITEM ASC";
        Cursor cursor = this.db.rawQuery(sql, new String[]{
                idPedido.toString()
        });

        List<PedidoItem> modelList = new ArrayList<PedidoItem>();

        if (cursor.moveToFirst()) {

            do {

                modelList.add(this.convertCursor(cursor));

            } while (cursor.moveToNext());

        }
        cursor.close();
        return modelList;
    }

    /**
     * Retorna a lista de PedidoItem correspondente ao pedido informado e ao grupo do produto
     *
     * @param idPedido Identificação do pedido
     * @param idGrupoCom Identificação do grupo
     * @return List<PedidoItem> lista do pedido filtrado por id e grupo
     */
    public List<PedidoItem> getPedidoItemListGrupoCom(Integer idPedido, Integer idGrupoCom) {
        // Keeps only lines whose product is listed in EC_GRUPO_COM_ITEM for the given group; the
        // order id binds first and the group id second, matching the order in which their names
        // appear.
        String sql = this.getSqlAll()
                + " WHERE E.ID_PEDIDO  = :ID_PEDIDO "
                + "  AND E.ID_PRODUTO IN ( SELECT ID_PRODUTO FROM EC_GRUPO_COM_ITEM WHERE ID_GRUPO_COM = :ID_GRUPO_COM ) "
                + "  ORDER BY NR_ITEM ASC";

        Cursor cursor = this.db.rawQuery(sql, new String[]{
                idPedido.toString(),idGrupoCom.toString()
        });

        List<PedidoItem> modelList = new ArrayList<PedidoItem>();

        if (cursor.moveToFirst()) {

            do {

                modelList.add(this.convertCursor(cursor));

            } while (cursor.moveToNext());

        }
        cursor.close();
        return modelList;
    }

    /**
     * Total QTDE_PEDIDA of the order's lines whose product belongs to the group, using the same
     * filter as getPedidoItemListGrupoCom: in-group lines of 6 and 4 units give 10.
     */
    public  Double getQuantidadePedidaGrupoCom(Integer idPedido, Integer idGrupoCom){
        String sql = " Select SUM(QTDE_PEDIDA) FROM EC_PEDIDO_ITEM E"
                + " WHERE E.ID_PEDIDO  = :ID_PEDIDO "
                + "  AND E.ID_PRODUTO IN ( SELECT ID_PRODUTO FROM EC_GRUPO_COM_ITEM WHERE ID_GRUPO_COM = :ID_GRUPO_COM ) "
                + "  ORDER BY NR_ITEM ASC";
        Cursor cursor = db.rawQuery(sql, new String[]{idPedido.toString(), idGrupoCom.toString() });

        Double qtdePedida = 0d;

        if( cursor.moveToFirst() ){
            do{
                qtdePedida = cursor.getDouble(0);

            } while( cursor.moveToNext() );
        }
        cursor.close();
        return qtdePedida;
    }

    public Double retornaQuantidadeDeCaixasPedido(Integer idPedido) {
        // The join with EC_PRODUTO divides each line's quantity by that product's QTD_CAIXA and
        // sums the results: 24 units of a 12-per-box product plus 6 of a 6-per-box product give 3.
        // Lines whose product has no EC_PRODUTO row are left out.
        String sql = "SELECT SUM( EC_PEDIDO_ITEM.QTDE_PEDIDA/ EC_PRODUTO.QTD_CAIXA )  QTD_EMB\n" +
                "  FROM EC_PEDIDO_ITEM,\n" +
                "       EC_PRODUTO\n" +
                " WHERE EC_PRODUTO.ID_PRODUTO = EC_PEDIDO_ITEM.ID_PRODUTO\n" +
                "   AND EC_PEDIDO_ITEM.ID_PEDIDO = :ID_PEDIDO ";

        Cursor cursor = db.rawQuery( sql, new String[]{idPedido.toString()} );

        if( cursor.moveToFirst() ){
            Double retorno = cursor.getDouble(0);
            cursor.close();
            return retorno;
        }

        cursor.close();
        return 0d;
    }

    public Double retornaQuantidadeDeItensPedido(Integer idPedido) {
        // Counts only the order's lines that have a matching EC_PRODUTO row and returns the count
        // as a Double.
        String sql = "SELECT count( EC_PEDIDO_ITEM.ID_PRODUTO)  QTD_ITENS \n" +
                "  FROM EC_PEDIDO_ITEM,\n" +
                "       EC_PRODUTO\n" +
                " WHERE EC_PRODUTO.ID_PRODUTO = EC_PEDIDO_ITEM.ID_PRODUTO\n" +
                "   AND EC_PEDIDO_ITEM.ID_PEDIDO = :ID_PEDIDO ";

        Cursor cursor = db.rawQuery( sql, new String[]{idPedido.toString()} );

        if( cursor.moveToFirst() ){
            Double retorno = cursor.getDouble(0);
            cursor.close();
            return retorno;
        }

        cursor.close();
        return 0d;
    }

    /**
     * Deletes the order's lines whose product's supplier is listed in
     * EC_BLOQUEIO_CONDICAO_FORNECEDOR for the given payment condition; all other lines stay.
     */
    public void deleteItensComBloqueioCondicaoFornecedor(int idPedido, int idCondicaoPgto) {

        String sql = " DELETE FROM EC_PEDIDO_ITEM "
                +"   WHERE ID_PEDIDO = :ID_PEDIDO "
                +"     AND ID_PRODUTO IN ( SELECT ID_PRODUTO FROM EC_PRODUTO P, EC_BLOQUEIO_CONDICAO_FORNECEDOR BF "
                +"                        WHERE BF.ID_FORNECEDOR    = P.ID_FORNECEDOR "
                +"                           AND BF.ID_CONDICAO_PGTO = :ID_CONDICAO_PGTO  )";

        this.db.execSQL(sql, new String[]{idPedido + "", idCondicaoPgto + ""});
    }

    /**
     * Keeps only lines whose product's supplier is listed in EC_RESTRICAO_CONDICAO_FORNECEDOR for
     * the payment condition and deletes the rest. When that condition has no restriction rows, the
     * subquery is empty and every line of the order is deleted.
     */
    public void deleteItensForaDaRestricaoCondicaoFornecedor(int idPedido, int idCondicaoPgto) {
        String sql = " DELETE FROM EC_PEDIDO_ITEM "
                +"   WHERE ID_PEDIDO = :ID_PEDIDO "
                +"     AND ID_PRODUTO NOT IN ( SELECT ID_PRODUTO FROM EC_PRODUTO P, EC_RESTRICAO_CONDICAO_FORNECEDOR RF "
                +"                        WHERE RF.ID_FORNECEDOR    = P.ID_FORNECEDOR "
                +"                           AND RF.ID_CONDICAO_PGTO = :ID_CONDICAO_PGTO )";

        this.db.execSQL(sql, new String[]{idPedido + "", idCondicaoPgto + ""});
    }

    /**
     * Shared column list for findAll, getPedidoItem and the list methods, whose appended WHERE
     * clauses refer to the alias E.
     */
    private String getSqlAll() {
        return "SELECT " +
                "   ID_PEDIDO," +
                "     ID_PRODUTO," +
                "    NR_ITEM," +
                "       PR_VENDA," +
                "      PR_CONDICAO," +
                "   VL_UNITARIO," +
                "   QTDE_PEDIDA," +
                "   VL_IMPOSTO_TOT," +
                "VL_TOTAL," +
                "      VL_FLEX_TOT," +
                "   QTDE_ATENDIDA," +
                " VL_UNT_FAT," +
                "    VL_FLEX_FAT," +
                "   VL_IMPOSTO_UNT," +
                " QTDE_DIGITADA," +
                "  QTDE_BLOQUEADA," +
                " ID_FLAG" +
                "         FROM EC_PEDIDO_ITEM E ";
    }
}
