/*
 * Holds the table name, web-service path and create/drop SQL for EC_VENDEDOR.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface VendedorContract {

    String TABLE_NAME = "EC_VENDEDOR";
    String PATH_WS = "/vendedor";

    /**
     * ID_VENDEDOR is the integer primary key. DM_ATIVO is free text up to 255 characters rather
     * than a numeric flag, and both flex values are DECIMAL(15,2).
     */
    String CREATE_TABLE = "create table " + TABLE_NAME + "(" +
            " ID_VENDEDOR INTEGER PRIMARY KEY , " +
            " NM_VENDEDOR VARCHAR(60), " +
            " NM_APELIDO  VARCHAR(60), " +
            " DS_SENHA_ACESSO VARCHAR(100), " +
            " DM_ATIVO VARCHAR(255), " +
            " VL_SALDO_FLEX DECIMAL(15,2), "+
            " VL_LIMITE_SALDO_NEG_FLEX DECIMAL(15,2)"+
            ");";

    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
