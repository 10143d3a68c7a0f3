/*
 * Holds the web service path and the create and drop SQL for table EC_BANNER_PROMOCAO.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface BannerPromocaoContract {

    String PATH_WS = "/bannerpromocao";
    String TABLE_NAME = "EC_BANNER_PROMOCAO";

    /**
     * No primary key, so duplicate ID_BANNER rows are accepted.
     */
    String CREATE_TABLE = "create table " + TABLE_NAME + "( ID_BANNER INTEGER ,   DS_BANNER VARCHAR(60),   URL_IMAGEM VARCHAR(300),  ID_PRODUTO  INTEGER,   ID_CONDICAO INTEGER );";
    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
