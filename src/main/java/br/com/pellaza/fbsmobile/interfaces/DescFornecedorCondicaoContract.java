/*
 * Holds the web service path and the create and drop SQL for EC_DESC_FORNECEDOR_CONDICAO.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface DescFornecedorCondicaoContract {

    String PATH_WS = "/descfornecedorcondicao";
    String TABLE_NAME = "EC_DESC_FORNECEDOR_CONDICAO";

    /**
     * One discount and tax pair per condition and supplier id; a repeated pair fails PK_0101.
     */
    String CREATE_TABLE = "create table " + TABLE_NAME + "( ID_CONDICAO_PGTO INTEGER,   ID_FORNECEDOR INTEGER,  PERC_DESCONTO    DECIMAL(17,4),  PERC_IMPOSTO     DECIMAL(17,4),  CONSTRAINT PK_0101 PRIMARY KEY (ID_CONDICAO_PGTO,ID_FORNECEDOR) );";
    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
