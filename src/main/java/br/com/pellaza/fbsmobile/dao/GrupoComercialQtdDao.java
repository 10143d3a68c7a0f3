/*
 * Stores and reads quantity-range discount rules for commercial groups in EC_GRUPO_COM_QTD through
 * a SQLiteDatabase handed in by the caller. A sync calls beforeSinc to clear the table and then
 * updateOrInsert for each record, which only inserts. Reads build a SELECT string and map each row
 * through cursorToGrupoComercialQtd, so every query must return the same nine columns in the same
 * order.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.GrupoComercialQtd;

import java.util.ArrayList;
import java.util.List;

public class GrupoComercialQtdDao implements DaoInterface<GrupoComercialQtd> {

    private final String TAG = getClass().getSimpleName();
    private SQLiteDatabase db;

    public GrupoComercialQtdDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ContentValues getContentValues(GrupoComercialQtd obj) {

        ContentValues values = new ContentValues();
        values.put(" DM_TIPO_GRUPO		",obj.getDmTipoGrupo());
        values.put(" ID_EMPRESA 		",obj.getIdEmpresa());
        values.put(" ID_GRUPO_COM 		",obj.getIdGrupoCom());
        values.put(" QTD_INICIAL 		",obj.getQtdInicial());
        values.put(" DM_TIPO_DESCONTO  ",obj.getDmTipoDesconto());
        values.put(" PERC_DESC 		",obj.getPercDesc());
        values.put(" PR_FIXO 			",obj.getPrFixo());
        values.put(" QTD_FINAL 		",obj.getQtdFinal());

        return values;
    }

    @Override
    public void updateOrInsert(GrupoComercialQtd obj) {
        insert(obj);
    }

    @Override
    public void beforeSinc(List<ModelInterface> objects) {
        // The incoming list is not read; each sync starts from an empty table, so the rows
        // inserted afterwards replace the old set.
        deleteAll();
    }

    @Override
    public boolean deleteAll() {
        int deleted = db.delete("EC_GRUPO_COM_QTD", null, null);
        Log.d(TAG, "EC_GRUPO_COM_QTD DELETED;");
        return deleted > 0;
    }

    @Override
    public boolean insert(GrupoComercialQtd obj) {
        boolean inserted = false;
        try {
            // SQLiteDatabase.insert returns the new row id, or -1 on failure; any exception is
            // logged and reported as false instead of being thrown.
            inserted = db.insert("EC_GRUPO_COM_QTD", null, getContentValues(obj)) > 0;
        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR obj :" + obj + " :: " + e.getMessage());
        }
        return inserted;
    }

    public List<GrupoComercialQtd> findAll(int... paginacao) {
        String query = getSqlAll();

        // SQLite reads LIMIT a,b as offset a and count b, so findAll(20, 10) skips 20 rows and
        // returns the next 10; with fewer than two arguments every row is returned.
        if (paginacao.length >= 2) {
            query += " Limit " + paginacao[0] + "," + paginacao[1];
        }

        Cursor c = db.rawQuery(query, null);
        List<GrupoComercialQtd> objs = new ArrayList<>();

        if (c.moveToFirst()) {
            do {
                GrupoComercialQtd obj = cursorToGrupoComercialQtd(c);
                objs.add(obj);
            } while (c.moveToNext());
        }

        return objs;
    }

    public GrupoComercialQtd findDescontoByQtdPedida(String idProduto, String idPedido, Integer qtd) {
        // The bind array follows the order in which the named placeholders first appear in the
        // SQL: :ID_PEDIDO in the subquery, then :ID_PRODUTO, then :QUANTIDADE. BETWEEN includes
        // both ends, so a quantity of 10 matches a range from 10 to 20.
        String query = getSqlFindDesconto()
                + " AND :QUANTIDADE BETWEEN QTD.QTD_INICIAL AND QTD.QTD_FINAL ";

        Cursor c = db.rawQuery(query, new String[]{idPedido, idProduto, qtd + ""});
        GrupoComercialQtd obj = null;

        if (c.moveToFirst()) {
            // When several ranges contain the quantity, the last row the cursor returns wins; with
            // no match the method returns null.
            do {
                obj = cursorToGrupoComercialQtd(c);
            } while (c.moveToNext());
        }
        c.close();

        return obj;
    }

    public GrupoComercialQtd findDesconto(String idProduto, String idPedido) {
        String query = getSqlFindDesconto();

        Cursor c = db.rawQuery(query, new String[]{idPedido, idProduto});

        // Only the first joined row is used, whichever range it belongs to; null means the product
        // is in no group that has quantity rules.
        if (c.moveToFirst()) {
            GrupoComercialQtd obj = cursorToGrupoComercialQtd(c);
            c.close();
            return obj;
        }
        c.close();

        return null;
    }

    /**
     * Reads by column position, so it relies on both SELECT builders listing the nine columns in
     * this order, with QTD_PEDIDA last.
     */
    private GrupoComercialQtd cursorToGrupoComercialQtd(Cursor c ){
        GrupoComercialQtd obj = new GrupoComercialQtd();
        obj.setDmTipoGrupo(c.getString(0));
        obj.setIdEmpresa(c.getInt(1));
        obj.setIdGrupoCom(c.getInt(2));
        obj.setQtdInicial(c.getDouble(3));
        obj.setDmTipoDesconto(c.getString(4));
        obj.setPercDesc(c.getDouble(5));
        obj.setPrFixo(c.getDouble(6));
        obj.setQtdFinal(c.getDouble(7));
        obj.setQtdPedida(c.getDouble(8));

        return obj;

    }

    private String getSqlAll() {
        // The constant 0 fills the QTD_PEDIDA slot so the shared mapper can read column 8 for
        // plain listings too.
        return " SELECT "
                + "               G.DM_TIPO_GRUPO	 "
                + ", G.ID_EMPRESA 		,  G.ID_GRUPO_COM 		 "
                + ", G.QTD_INICIAL 	,  G.DM_TIPO_DESCONTO  "
                + ",G.PERC_DESC 	 		,  G.PR_FIXO 			"
                + ", G.QTD_FINAL 		 "
                + ", 0 as QTD_PEDIDA "
                + "        FROM EC_GRUPO_COM_QTD G ";
    }

    private String getSqlFindDesconto() {
        // The correlated subquery sums QTDE_PEDIDA over the given order's items whose product is
        // in the rule's commercial group but is not the queried product. GITEM ties the rule to
        // that product by group, company and group type.
        return " SELECT 	             "
                + "  QTD.DM_TIPO_GRUPO	 "
                + ", QTD.ID_EMPRESA 		 , QTD.ID_GRUPO_COM 		 "
                + ", QTD.QTD_INICIAL 	 , QTD.DM_TIPO_DESCONTO  "
                + ", QTD.PERC_DESC 	 	 	 , QTD.PR_FIXO 		   	 "
                + ", QTD.QTD_FINAL 		 "
                + ", "
                + " (                                     "
                + "                                 SELECT SUM( ITEM.QTDE_PEDIDA)           "
                + "           	FROM ec_pedido_item ITEM, ec_grupo_com_item GRP     	"
                + "           	WHERE ITEM.ID_PRODUTO = GRP.ID_PRODUTO                 	"
                + "                  AND ITEM.ID_PRODUTO <> GITEM.ID_PRODUTO          	 "
                + "           	 AND GRP.ID_GRUPO_COM= QTD.ID_GRUPO_COM                   "
                + "           	 AND ITEM.ID_PEDIDO  = :ID_PEDIDO                        "
                + "                                   ) QTD_PEDIDA                        "
                + "                                            			"
                + "from ec_grupo_com_qtd QTD, ec_grupo_com_item GITEM     "
                + " WHERE QTD.ID_GRUPO_COM  = GITEM.ID_GRUPO_COM       "
                + "        AND QTD.ID_EMPRESA    = GITEM.ID_EMPRESA          "
                + "        AND QTD.DM_TIPO_GRUPO = GITEM.DM_TIPO_GRUPO     "
                + "        AND GITEM.ID_PRODUTO  = :ID_PRODUTO               ";


    }
}
