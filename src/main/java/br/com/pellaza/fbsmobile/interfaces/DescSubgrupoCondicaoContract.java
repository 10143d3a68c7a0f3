/*
 * Holds the web service path and the create and drop SQL for EC_DESC_SUBGRUPO_CONDICAO.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface DescSubgrupoCondicaoContract {

    String PATH_WS = "/descsubgrupocondicao";
    String TABLE_NAME = "EC_DESC_SUBGRUPO_CONDICAO";

    /**
     * One discount and tax row per condition and subgroup; a repeated pair violates PK_0103.
     */
    String CREATE_TABLE = "create table " + TABLE_NAME + "( ID_CONDICAO_PGTO INTEGER,   ID_SUBGRUPO INTEGER,  PERC_DESCONTO    DECIMAL(17,4),  PERC_IMPOSTO     DECIMAL(17,4),  CONSTRAINT PK_0103 PRIMARY KEY (ID_CONDICAO_PGTO,ID_SUBGRUPO) );";
    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
