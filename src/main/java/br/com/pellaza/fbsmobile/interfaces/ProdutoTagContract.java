/*
 * Defines the product tag table, its web path, and its drop and create statements.
 */
package br.com.pellaza.fbsmobile.interfaces;

/******************************************************
 ********************ProdutoTag************************
 *******************************************************/
public interface ProdutoTagContract {
    String TABLE_NAME="EC_PRODUTO_TAG";
    String PATH_WS="/produtotag";
    String DROP_TABLE="DROP TABLE IF EXISTS "+TABLE_NAME;
    /**
     * Each product and company pair gets one row with up to three tags. The key blocks a second
     * row for the same pair. The 20-character limit is only declared, since SQLite does not
     * enforce VARCHAR lengths.
     */
    String CREATE_TABLE=" create table "+ TABLE_NAME+"(            "+
            "ID_PRODUTO INTEGER,                        " +
            "ID_EMPRESA INTEGER,                        " +
            "TAG1 VARCHAR(20),                          " +
            "TAG2 VARCHAR(20),                          " +
            "TAG3 VARCHAR(20),                          " +
            "PRIMARY KEY ( ID_PRODUTO, ID_EMPRESA ) )" +
            ";  ";
}
