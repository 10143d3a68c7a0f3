package br.com.pellaza.fbsmobile.interfaces;

/**
 * Defines the origin table, keyed by a non-null ID_ORIGEM, with its web path and its create and
 * drop statements.
 */
public interface OrigemContract {
    public final static String TABLE_NAME = "EC_ORIGEM";
    public final static String PATH_WS="/origem";
    String CREATE_TABLE="create table " + TABLE_NAME + "( " +
            "ID_ORIGEM INTEGER PRIMARY KEY NOT NULL, "+
            "  DS_ORIGEM VARCHAR(60) );";
    String DROP_TABLE="DROP TABLE IF EXISTS "+TABLE_NAME;
}
