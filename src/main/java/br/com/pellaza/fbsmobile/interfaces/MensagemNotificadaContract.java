/*
 * Defines the table of notified messages, its path constant, and its create and drop statements.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface MensagemNotificadaContract {
    String TABLE_NAME="EC_MENSAGEM_NOTIFICADA";
    /**
     * PATH_WS holds the literal text "/NULL", not a Java null.
     */
    String PATH_WS="/NULL";
    String CREATE_TABLE="   create table "+ TABLE_NAME +"   " +
            "\t(                                   " +
            "\t\tID_MENSAGEM  INTEGER,                  " +
            "DTHR_NOTIFICADA DATETIME          " +
            "\t);                                  ";
    String DROP_TABLE="DROP TABLE IF EXISTS "+TABLE_NAME;
}
