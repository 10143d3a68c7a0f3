/*
 * Defines the supplier table, its web path, and its create and drop statements. Because
 * ID_FORNECEDOR is declared INTEGER PRIMARY KEY, SQLite uses the id as the row key.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface FornecedorContract {
    public final static String TABLE_NAME="EC_FORNECEDOR";
    public final static String PATH_WS="/fornecedor";
    String CREATE_TABLE="create table " + TABLE_NAME + "(" +

            " ID_FORNECEDOR  INTEGER PRIMARY KEY , " +
            " NM_FANTASIA    VARCHAR(60), " +
            " RAZAO_SOCIAL   VARCHAR(60));";
    
    String DROP_TABLE="DROP TABLE IF EXISTS "+TABLE_NAME;
}
