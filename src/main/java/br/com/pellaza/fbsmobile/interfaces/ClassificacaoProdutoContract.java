/*
 * Holds the web service path and the create and drop SQL for EC_CLASSIFICACAO_PRODUTO.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface ClassificacaoProdutoContract {

    String PATH_WS = "/classificacaoproduto";
    String TABLE_NAME = "EC_CLASSIFICACAO_PRODUTO";

    /**
     * In SQLite an INTEGER PRIMARY KEY column aliases the rowid, so a row inserted without an id
     * is given one.
     */
    String CREATE_TABLE = "create table " + TABLE_NAME + "( ID_CLASSIFICACAO INTEGER PRIMARY KEY ,  DS_CLASSIFICACAO VARCHAR(60) );";
    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
