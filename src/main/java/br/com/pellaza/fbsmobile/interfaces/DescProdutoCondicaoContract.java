/*
 * Holds the web service path and the create and drop SQL for EC_DESC_PRODUTO_CONDICAO.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface DescProdutoCondicaoContract {

    String PATH_WS = "/descprodutocondicao";
    String TABLE_NAME = "EC_DESC_PRODUTO_CONDICAO";

    /**
     * One row per condition and product pair, holding a discount and a tax percentage.
     */
    String CREATE_TABLE = "create table " + TABLE_NAME + "( ID_CONDICAO_PGTO INTEGER,   ID_PRODUTO       INTEGER,  PERC_DESCONTO    DECIMAL(17,4),  PERC_IMPOSTO     DECIMAL(17,4),  CONSTRAINT PK_0002 PRIMARY KEY (ID_CONDICAO_PGTO,ID_PRODUTO) );";
    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
