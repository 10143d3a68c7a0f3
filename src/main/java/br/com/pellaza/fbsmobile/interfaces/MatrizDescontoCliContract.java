/*
 * Defines the client discount-matrix table, its web path, and its create and drop statements. Only
 * ID is required and unique; the client, company and CODPROMOCAOMED columns may be null and may
 * repeat.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface MatrizDescontoCliContract {
    public final static String TABLE_NAME="EC_MATRIZ_DESCONTO_CLI";
    public final static String PATH_WS="/matrizdescontocli";
    String CREATE_TABLE="create table " + TABLE_NAME + "("+
            "  ID INTEGER NOT NULL PRIMARY KEY," +
            "  ID_CLIENTE INTEGER ,             " +
            "  ID_EMPRESA INTEGER,              " +
            "  CODPROMOCAOMED  INTEGER          );                                 ";
    String DROP_TABLE="DROP TABLE IF EXISTS "+TABLE_NAME;
}
