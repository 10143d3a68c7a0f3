/*
 * Holds the web service path and the SQL to create and drop ec_bloqueio_chave_item.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface BloqueioChaveItemContract {

    String PATH_WS = "/bloqueiochaveitem";
    String TABLE_NAME = "ec_bloqueio_chave_item";

    /**
     * The three-column key allows one row per company, key and product; inserting the same triple
     * again violates the constraint.
     */
    String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
            "    DS_CHAVE VARCHAR(60)," +
            "    ID_EMPRESA INT," +
            "    ID_PRODUTO INT," +
            "    PRIMARY KEY(ID_EMPRESA, DS_CHAVE, ID_PRODUTO)" +
            "); ";
    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
