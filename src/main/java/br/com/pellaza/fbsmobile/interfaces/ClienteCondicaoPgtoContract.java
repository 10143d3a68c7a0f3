/*
 * Holds the web service path, ending in /novo, and the create and drop SQL for
 * EC_CLIENTE_CONDICAO_PGTO.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface ClienteCondicaoPgtoContract {

    String PATH_WS = "/clientecondicaopgto/novo";
    String TABLE_NAME = "EC_CLIENTE_CONDICAO_PGTO";

    /**
     * Each condition and client pair can be stored once.
     */
    String CREATE_TABLE = "create table " + TABLE_NAME + "( ID_CONDICAO_PGTO INTEGER,   ID_CLIENTE INTEGER,  CONSTRAINT PK_0001 PRIMARY KEY (ID_CONDICAO_PGTO, ID_CLIENTE) );";
    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
