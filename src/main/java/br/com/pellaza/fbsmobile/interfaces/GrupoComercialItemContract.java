/*
 * Defines the table that links products to commercial groups, with its web path and its create and
 * drop statements.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface GrupoComercialItemContract {
    String TABLE_NAME="EC_GRUPO_COM_ITEM";
    String PATH_WS="/grupocomercialitem";
    /**
     * The first three key columns repeat the key of EC_GRUPO_COM, and ID_PRODUTO is added, so each
     * row ties one product to one group. Listing the same product twice in one group violates the
     * key.
     */
    String CREATE_TABLE=" create table " + TABLE_NAME + " ("+
            "                                         DM_TIPO_GRUPO varchar(10) not null,                                   "+
            "ID_EMPRESA integer not null,                                          "+
            "ID_GRUPO_COM integer not null,                                        "+
            "ID_PRODUTO integer not null,                                          "+
            "primary key (DM_TIPO_GRUPO, ID_EMPRESA, ID_GRUPO_COM, ID_PRODUTO));   ";
    public final static String DROP_TABLE="DROP TABLE IF EXISTS " + TABLE_NAME;
}
