/*
 * Defines the product image table, its web path, and its drop and create statements.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface ProdutoImagemContract {
    public final static String TABLE_NAME="EC_PRODUTO_IMAGENS";
    public final static String PATH_WS="/produtoimagem";
    public final static String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
    /**
     * The table has no primary key, so a product may have any number of image rows. NR_ORDEM is a
     * plain integer with no uniqueness.
     */
    String CREATE_TABLE="create table " + TABLE_NAME + "(" +
            " ID_PRODUTO  INTEGER, " +
            " URL_IMAGEM  VARCHAR(300),  " +
            " DESCRICAO   VARCHAR(60),  " +
            " NR_ORDEM    INTEGER );";


}
