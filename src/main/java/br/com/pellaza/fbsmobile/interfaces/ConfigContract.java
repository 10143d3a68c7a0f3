/*
 * Holds the web service path and the create and drop SQL for EC_CONFIG, a table of named settings
 * per company.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface ConfigContract {

    String PATH_WS = "/configuracao/config";
    String TABLE_NAME = "EC_CONFIG";

    /**
     * The key (ID_EMPRESA, NM_CONFIG) allows one value per setting name per company; values are
     * text up to 50 characters, so readers must parse them.
     */
    String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (\n" +
            "ID_EMPRESA INTEGER, \n" +
            "NM_CONFIG VARCHAR(50), \n" +
            "VL_CONFIG VARCHAR(50), \n" +
            "DS_CONFIG VARCHAR(200),\n" +
            " CONSTRAINT PK_CONFIG PRIMARY KEY ( ID_EMPRESA, NM_CONFIG)\n" +
            ");";
    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
