/*
 * Defines the product group table, keyed by ID_GRUPO, with its web path and its create and drop
 * statements.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface GrupoProdutoContract {
    public final static String TABLE_NAME="EC_GRUPO_PRODUTO";
    public final static String PATH_WS="/grupoproduto";
    String CREATE_TABLE="create table " + TABLE_NAME + "(" +
             " ID_GRUPO INTEGER PRIMARY KEY, "+
            " DS_GRUPO VARCHAR(60) );";
    
    String DROP_TABLE="DROP TABLE IF EXISTS "+ TABLE_NAME;
}
