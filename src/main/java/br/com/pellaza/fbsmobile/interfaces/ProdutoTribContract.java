/*
 * Defines the table of product tax codes, its web path, and its create and drop statements.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface ProdutoTribContract {
    public final static String TABLE_NAME="EC_PRODUTO_TRIB";
    public final static String PATH_WS="/produtotrib";
    /**
     * The key (ID_PRODUTO, ID_EMPRESA, UF) allows one ID_TRIB per product, company and state. A
     * second row for the same triple fails.
     */
    String CREATE_TABLE="CREATE TABLE " + TABLE_NAME + " (" +
            "             ID_PRODUTO INTEGER ," +
            "                     ID_EMPRESA INTEGER ," +
            "                     UF VARCHAR(10) ," +
            "                         ID_TRIB INTEGER ," +
            "                        PRIMARY KEY (ID_PRODUTO,ID_EMPRESA,UF)" +
            " );" +
            "                                       ";
    String DROP_TABLE="DROP TABLE IF EXISTS "+TABLE_NAME;
}
