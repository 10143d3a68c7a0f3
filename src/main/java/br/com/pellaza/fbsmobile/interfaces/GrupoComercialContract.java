/*
 * Defines the commercial group table, its web path, and its create and drop statements.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface GrupoComercialContract {
    String TABLE_NAME="EC_GRUPO_COM";
    String PATH_WS = "/grupocomercial";
    /**
     * A group id is unique only within its type and company. The same ID_GRUPO_COM may appear
     * under two DM_TIPO_GRUPO values, but inserting a duplicate of all three key columns fails.
     */
    String CREATE_TABLE="create table " + TABLE_NAME +" (                               "+
            "DM_TIPO_GRUPO varchar(10) not null,                      "+
            "ID_EMPRESA integer not null,                             "+
            "ID_GRUPO_COM integer not null,                           "+
            "DM_ORIGEM varchar(10),                                   "+
            "DS_GRUPO varchar(100),                                   "+
            "primary key (DM_TIPO_GRUPO, ID_EMPRESA, ID_GRUPO_COM)); ";
    public final static String DROP_TABLE="DROP TABLE IF EXISTS " + TABLE_NAME;
}
