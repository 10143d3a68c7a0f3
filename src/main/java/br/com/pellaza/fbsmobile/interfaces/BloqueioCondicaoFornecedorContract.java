/*
 * Holds the web service path and the create and drop SQL for EC_BLOQUEIO_CONDICAO_FORNECEDOR.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface BloqueioCondicaoFornecedorContract {

    String PATH_WS = "/bloqueiocondicaofornecedor";
    String TABLE_NAME = "EC_BLOQUEIO_CONDICAO_FORNECEDOR";

    /**
     * No key is declared, so a repeated combination is stored twice.
     */
    String CREATE_TABLE = "create table " + TABLE_NAME + "( ID_EMPRESA INTEGER ,   ID_CONDICAO_PGTO INTEGER,   ID_FORNECEDOR INTEGER );";
    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
