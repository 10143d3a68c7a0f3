/*
 * Holds the path "/NOT" and the create and drop SQL for EC_CONFIGURACAO.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface ConfiguracaoContract {

    String PATH_WS = "/NOT";
    String TABLE_NAME = "EC_CONFIGURACAO";

    /**
     * ID_CONFIGURACAO is the integer key; the tab characters are only whitespace. Other columns
     * hold text fields, a DATETIME and a device id.
     */
    String CREATE_TABLE = "create table " + TABLE_NAME + "( ID_CONFIGURACAO    INTEGER PRIMARY KEY,   " +
            "DS_LICENCA_EMPRESA VARCHAR(100),   " +
            "USUARIO            VARCHAR(100),   " +
            "SENHA \t\t\t VARCHAR(100),   " +
            "URL_SERVIDOR       VARCHAR(100),  " +
            "DT_ULTIMA_ATUALIZACAO DATETIME , " +
            "ID_DISPOSITIVO     INTEGER, " +
            " DS_CHAVE_ACESSO    VARCHAR(100)" +
            "  );";
    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
