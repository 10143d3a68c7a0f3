/*
 * Holds the table name, web-service path and create/drop SQL for EC_SUBGRUPO_PRODUTO, with
 * ID_SUBGRUPO as the integer primary key.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface SubGrupoProdutoContract {

    String TABLE_NAME = "EC_SUBGRUPO_PRODUTO";
    String PATH_WS = "/subgrupoproduto";

    String CREATE_TABLE = "create table " + TABLE_NAME + "(" +
            " ID_SUBGRUPO INTEGER PRIMARY KEY , " +
            " DS_SUBGRUPO VARCHAR(60), " +
            " NR_ORDEM INTEGER " +
            ");";

    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
