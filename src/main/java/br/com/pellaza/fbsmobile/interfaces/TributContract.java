/*
 * Holds the table name, web-service path and create/drop SQL for EC_TRIBUT.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface TributContract {

    String TABLE_NAME = "EC_TRIBUT";
    String PATH_WS = "/tribut";

    /**
     * Rows are keyed by company and ID_TRIB. Every numeric rate column is DECIMAL(15,2), while
     * USA_PMC is stored as VARCHAR(10) text. The semicolon and the trailing spaces at the end are
     * only part of the statement text.
     */
    String CREATE_TABLE
            = "CREATE TABLE " + TABLE_NAME + " (" +
            "                    ID_EMPRESA INTEGER ," +
            "                      ID_TRIB INTEGER ," +
            "                         ALIQ_ICMS_INTERESTADUAL DECIMAL(15,2)  ," +
            "  ALIQ_ICMS_INTERNA DECIMAL(15,2)  ," +
            "        IVA DECIMAL(15,2)  ," +
            "                      PERC_REPASSE DECIMAL(15,2)  ," +
            "             RED_BASE_ICMS DECIMAL(15,2)  ," +
            "            RED_BASE_ST DECIMAL(15,2)  ," +
            "              USA_PMC VARCHAR(10)  ," +
            "                    PRIMARY KEY (ID_EMPRESA,ID_TRIB)" +
            "        ) ;                                       ";

    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
