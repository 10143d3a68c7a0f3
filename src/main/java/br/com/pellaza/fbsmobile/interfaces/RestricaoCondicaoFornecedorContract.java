/*
 * Defines which payment conditions are restricted per supplier and company, with a web path and
 * create and drop statements. The table has no key, so duplicate rows are allowed.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface RestricaoCondicaoFornecedorContract {
    public final static String TABLE_NAME = "EC_RESTRICAO_CONDICAO_FORNECEDOR";
    public final static String PATH_WS = "/restricaocondicaofornecedor";
    public final static String CREATE_TABLE="create table "+TABLE_NAME + "("+
            " ID_EMPRESA INTEGER , "+
            "  ID_CONDICAO_PGTO INTEGER, "+
            "  ID_FORNECEDOR INTEGER );";
    public final static String DROP_TABLE="DROP TABLE IF EXISTS "+ TABLE_NAME;
}
