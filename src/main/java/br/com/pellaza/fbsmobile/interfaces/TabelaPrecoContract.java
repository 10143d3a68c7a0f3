/*
 * Holds the table name, web-service path and create/drop SQL for EC_TABELA_PRECO.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface TabelaPrecoContract {

    String TABLE_NAME = "EC_TABELA_PRECO";
    String PATH_WS = "/tabelapreco";

    /**
     * A row is keyed by company, product and table code together, so a product can have one row
     * per COD_TABELA within each company.
     */
    String CREATE_TABLE
            = "CREATE TABLE " + TABLE_NAME + "( " +
            "ID_EMPRESA INTEGER, " +
            "    ID_PRODUTO INTEGER, " +
            "    COD_TABELA VARCHAR(10), " +
            "PRECO FLOAT(15,2), " +
            "     DTHR_ATUALIZACAO DATETIME," +
            "PR_MINIMO FLOAT(15,2), " +
            " PRIMARY KEY ( ID_EMPRESA, ID_PRODUTO, COD_TABELA ));";

    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
