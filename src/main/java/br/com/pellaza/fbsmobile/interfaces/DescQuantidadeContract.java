/*
 * Holds the web service path and the create and drop SQL for EC_DESC_QUANTIDADE.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface DescQuantidadeContract {

    String PATH_WS = "/descquantidade";
    String TABLE_NAME = "EC_DESC_QUANTIDADE";

    /**
     * QTD_INICIAL is part of the key, so one product under one condition can have several rows,
     * e.g. starting at 1 and at 10; the key does not prevent overlapping ranges.
     */
    String CREATE_TABLE = "create table " + TABLE_NAME + "( ID_CONDICAO_PGTO  INTEGER,   ID_PRODUTO        INTEGER,  QTD_INICIAL       DECIMAL(17,4),  QTD_FINAL         DECIMAL(17,4), PERC_DESCONTO     DECIMAL(17,4),  PERC_IMPOSTO     DECIMAL(17,4), VL_PRECO_FIXO    DECIMAL(17,4),  CONSTRAINT PK_0004 PRIMARY KEY (ID_CONDICAO_PGTO,ID_PRODUTO, QTD_INICIAL) );";
    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
