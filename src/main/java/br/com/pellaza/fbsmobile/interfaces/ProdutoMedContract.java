/*
 * Defines the table of regulated drug prices, its web path, and its create and drop statements.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface ProdutoMedContract {
    public final static String TABLE_NAME="EC_PRODUTO_MED";
    public final static String PATH_WS="/produtomed";
    /**
     * UF is in the key, so each product and company has one PMC and factory-price row per state.
     */
    String CREATE_TABLE="CREATE TABLE "+TABLE_NAME+" (" +
            "   ID_PRODUTO INTEGER,      " +
            "   ID_EMPRESA INTEGER ,     " +
            "   UF varchar(10),          " +
            "   PMC decimal(15,2),       " +
            "   PRECO_FABRICA decimal(15,2)," +
            "  PRIMARY KEY (ID_PRODUTO,ID_EMPRESA,UF)" +
            ") ;";
    String DROP_TABLE="DROP TABLE IF EXISTS "+TABLE_NAME;
}
