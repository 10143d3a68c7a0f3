/*
 * Holds the table name, web-service path and create/drop SQL for EC_TITULO.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface TituloContract {

    String TABLE_NAME = "EC_TITULO";
    String PATH_WS = "/titulo";

    /**
     * The \n and \t in the literal only lay out the SQL text. The key is NR_TITULO plus
     * NR_PRESTACAO, so each prestação of a título is a separate row. ID_CLIENTE is not part of the
     * key, and amounts are decimal(17,4).
     */
    String CREATE_TABLE
            = "CREATE TABLE " + TABLE_NAME + " (\n" +
            "ID_CLIENTE\t    INTEGER,\n" +
            "NR_NOTA_FISCAL\tvarchar(100),\n" +
            "NR_PEDIDO\t    varchar(100),\n" +
            "DT_EMISSAO\t    date,\n" +
            "DT_VENCIMENTO\tdate,\n" +
            "VL_TITULO\t    decimal(17,4),\n" +
            "VL_SALDO\t    decimal(17,4),\n" +
            "DM_STATUS\t    varchar(100),\n" +
            "NR_TITULO\t    varchar(100),\n" +
            "NR_PRESTACAO\tvarchar(100),\n" +
            "DT_ATUALIZACAO\tdatetime,\n" +
            "PRIMARY KEY ( NR_TITULO, NR_PRESTACAO )\n" +
            ");";

    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
