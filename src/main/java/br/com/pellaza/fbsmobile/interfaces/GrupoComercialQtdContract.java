/*
 * Defines the quantity bands of commercial groups, with their web path and their create and drop
 * statements.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface GrupoComercialQtdContract {
    String TABLE_NAME="EC_GRUPO_COM_QTD";
    String PATH_WS = "/grupocomercialqtd";
    /**
     * QTD_INICIAL is part of the key, so one group can hold several bands, each starting at a
     * different quantity. Example: bands starting at 1 and at 10 for the same group are two rows,
     * while a second band starting at 10 collides. QTD_FINAL and the discount columns may be null.
     */
    String CREATE_TABLE=" create table " + TABLE_NAME +" (                                          "+
            "DM_TIPO_GRUPO varchar(10) not null,                                   "+
            "ID_EMPRESA integer not null,                                          "+
            "ID_GRUPO_COM integer not null,                                        "+
            "QTD_INICIAL double precision not null,                                "+
            "DM_TIPO_DESCONTO varchar(10),                                         "+
            "PERC_DESC double precision,                                           "+
            "PR_FIXO double precision,                                             "+
            "QTD_FINAL double precision,                                           "+
            "primary key (DM_TIPO_GRUPO, ID_EMPRESA, ID_GRUPO_COM, QTD_INICIAL));  ";
    public final static String DROP_TABLE="DROP TABLE IF EXISTS " + TABLE_NAME;
}
