/*
 * Holds the web service path and the SQL that creates and drops table EC_ATIVIDADE_COMERCIAL.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface AtividadeComercialContract {

    String PATH_WS = "/atividadecomercial";
    String TABLE_NAME = "EC_ATIVIDADE_COMERCIAL";

    /**
     * No key is declared, so rows with the same id can coexist.
     */
    String CREATE_TABLE = "create table " + TABLE_NAME + "( ID_ATIVIDADE_COMERCIAL INTEGER ,   DS_ATIVIDADE_COMERCIAL VARCHAR(100)  );";
    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
