package br.com.pellaza.fbsmobile.interfaces;

/**
 * Defines the stock-level table, keyed by ID_NIVEL_ESTOQUE, with its web path and its create and
 * drop statements.
 */
public interface NivelEstoqueContract {
    public final static String TABLE_NAME="EC_NIVEL_ESTOQUE";
    public final static String PATH_WS="/nivelestoque";
    String CREATE_TABLE="create table " + TABLE_NAME +"( " +
            "ID_NIVEL_ESTOQUE INTEGER PRIMARY KEY, "+
            "  DS_NIVEL_ESTOQUE VARCHAR(60) );";
    String DROP_TABLE="DROP TABLE IF EXISTS "+TABLE_NAME;
}
