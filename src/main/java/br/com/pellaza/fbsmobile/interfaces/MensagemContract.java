/*
 * Defines the seller message table, its web path, and its create and drop statements.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface MensagemContract {
    String TABLE_NAME="EC_MENSAGEM_VENDEDOR";
    String PATH_WS="/mensagemvendedor";
    /**
     * The tabs and padding in the string are plain whitespace to SQLite. The table has no primary
     * key, so rows with the same ID_MENSAGEM can coexist.
     */
    String CREATE_TABLE="   create table "+ TABLE_NAME +"   " +
            "\t(                                   " +
            "\t\tID_MENSAGEM  INTEGER,           " +
            "\t\tDS_ASSUNTO   VARCHAR(50),       " +
            "\t\tDS_MENSAGEM  VARCHAR(1000),            " +
            "DTHR_MENSAGEM DATETIME          " +
            "\t);                                  ";
    String DROP_TABLE="DROP TABLE IF EXISTS "+TABLE_NAME;
}
