/*
 * Defines a table of extra product classification per company, with its web path and its drop and
 * create statements.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface ProdutoAuxContract {
    String TABLE_NAME="EC_PRODUTO_AUX";
    String PATH_WS="/produtoaux";
    String DROP_TABLE="DROP TABLE IF EXISTS "+TABLE_NAME;
    /**
     * The key (ID_PRODUTO, ID_EMPRESA) allows one classification row per product per company. The
     * same product under two companies is two rows, and a second row for the same pair fails.
     */
    String CREATE_TABLE=" create table "+ TABLE_NAME+"(            "+
            "ID_PRODUTO INTEGER,                        " +
            "ID_EMPRESA INTEGER,                        " +
            "ID_DEPTO INTEGER,                          " +
            "ID_SECAO INTEGER,                          " +
            "ID_CATEGORIA INTEGER,                      " +
            "ID_MARCA INTEGER,                          " +
            "ID_LINHA_PRODUTO INTEGER,                  " +
            "PRIMARY KEY ( ID_PRODUTO, ID_EMPRESA ) )" +
            ";  ";
}
