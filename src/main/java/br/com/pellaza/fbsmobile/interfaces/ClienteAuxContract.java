/*
 * Holds the web service path and the SQL to create and drop EC_CLIENTE_AUX, one row of integer ids
 * and a minimum amount per client and company.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface ClienteAuxContract {

    String PATH_WS = "/clienteaux";
    String TABLE_NAME = "EC_CLIENTE_AUX";

    /**
     * The key (ID_CLIENTE, ID_EMPRESA) lets one client appear once per company, e.g. client 7
     * under companies 1 and 2 is two rows. SQLite gives DECIMAL(17,4) numeric affinity rather than
     * a fixed scale.
     */
    String CREATE_TABLE = " create table " + TABLE_NAME + "(             ID_CLIENTE INTEGER,                     " +
            " ID_EMPRESA INTEGER,                     " +
            " ID_SUPERVISOR INTEGER,                  " +
            " ID_ATIVIDADE INTEGER,                   " +
            " ID_PRACA INTEGER,                       " +
            " ID_FILIAL INTEGER,                      " +
            " ID_REDE INTEGER,                        " +
            " ID_REGIAO integer,                      " +
            " VL_MINIMO_PEDIDO DECIMAL(17,4),         " +
            " PRIMARY KEY ( ID_CLIENTE, ID_EMPRESA )" +
            ");";
    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
