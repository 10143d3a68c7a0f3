/*
 * Holds the web service path and the create and drop SQL for EC_DESC_GRUPO_CONDICAO.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface DescGrupoCondicaoContract {

    String PATH_WS = "/descgrupocondicao";
    String TABLE_NAME = "EC_DESC_GRUPO_CONDICAO";

    /**
     * The key (ID_CONDICAO_PGTO, ID_GRUPO) allows one row per condition and group.
     */
    String CREATE_TABLE = "create table " + TABLE_NAME + "( ID_CONDICAO_PGTO INTEGER,   ID_GRUPO INTEGER,  PERC_DESCONTO    DECIMAL(17,4),  PERC_IMPOSTO     DECIMAL(17,4),  CONSTRAINT PK_0102 PRIMARY KEY (ID_CONDICAO_PGTO,ID_GRUPO) );";
    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
