/*
 * Reads the single local seller record and works out that seller's available flex balance.
 */
package br.com.pellaza.fbsmobile.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.PedidoDao;
import br.com.pellaza.fbsmobile.dao.VendedorDao;
import br.com.pellaza.fbsmobile.database.DatabaseHelper;
import br.com.pellaza.fbsmobile.model.Vendedor;

public class VendedorService {

    /**
     * Reassigned on each call, so it holds the last database instance obtained.
     */
    private static SQLiteDatabase db;

    /**
     * Adds the flex amount used by orders, as summed by PedidoDao, to the seller's stored balance;
     * since it is added, its sign from the DAO decides the result, so 500.0 with -120.0 gives
     * 380.0.
     */
    public static double getSaldoDisponivelFlex(Context context){
        db = new DatabaseHelper(context).getInstance();
        VendedorDao vendedorDao = new VendedorDao(db);
        Vendedor vendedor = vendedorDao.getVendedor();
        PedidoDao pedidoDao = new PedidoDao(db);
        Double vlUtilizado = pedidoDao.getVlFlexUtilizado();
        return vendedor.getVlSaldoFlex() + vlUtilizado;
    }

    public static Vendedor getVendedor(Context context){
        db = new DatabaseHelper(context).getInstance();
        VendedorDao vendedorDao = new VendedorDao(db);
        return vendedorDao.getVendedor();
    }
}
