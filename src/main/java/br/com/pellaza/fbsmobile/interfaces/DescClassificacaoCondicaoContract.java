/*
 * Holds the web service path and the create and drop SQL for EC_DESC_CLASSIFICACAO_CONDICAO.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface DescClassificacaoCondicaoContract {

    String PATH_WS = "/descclassificacaocondicao";
    String TABLE_NAME = "EC_DESC_CLASSIFICACAO_CONDICAO";

    /**
     * One row per condition and classification pair, each with a discount and a tax percentage;
     * repeating a pair violates PK_0100.
     */
    String CREATE_TABLE = "create table " + TABLE_NAME + "( ID_CONDICAO_PGTO INTEGER,   ID_CLASSIFICACAO INTEGER,  PERC_DESCONTO    DECIMAL(17,4),  PERC_IMPOSTO     DECIMAL(17,4),  CONSTRAINT PK_0100 PRIMARY KEY (ID_CONDICAO_PGTO,ID_CLASSIFICACAO) );";
    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
