/*
 * Holds the web service path and the create and drop SQL for EC_DESC_CLIENTE_CONDICAO.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface DescClienteCondicaoContract {

    String PATH_WS = "/descclientecondicao";
    String TABLE_NAME = "EC_DESC_CLIENTE_CONDICAO";

    /**
     * The key spans condition, client and product, so the same product may carry different
     * percentages for different clients under one condition.
     */
    String CREATE_TABLE = "create table " + TABLE_NAME + "( ID_CONDICAO_PGTO  INTEGER,   ID_CLIENTE        INTEGER,   ID_PRODUTO        INTEGER,  PERC_DESCONTO     DECIMAL(17,4),  PERC_IMPOSTO     DECIMAL(17,4), CONSTRAINT PK_0003 PRIMARY KEY (ID_CONDICAO_PGTO, ID_CLIENTE, ID_PRODUTO) );";
    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
