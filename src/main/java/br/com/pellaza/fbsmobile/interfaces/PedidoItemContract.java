/*
 * Defines the order item table, its web path, and its create and drop statements.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface PedidoItemContract {
    public final static String TABLE_NAME ="EC_PEDIDO_ITEM";
    public final static String PATH_WS="/pedido/items";
    /**
     * The named constraint PK_0005 makes (ID_PEDIDO, ID_PRODUTO, NR_ITEM) unique. The same product
     * can therefore appear twice in one order only under different NR_ITEM numbers. All quantity
     * and value columns are DECIMAL(17,4) and may be null.
     */
    String CREATE_TABLE="create table " + TABLE_NAME + "(" +
            " ID_PEDIDO    INTEGER,         "+
            " ID_PRODUTO    INTEGER,        "+
            " NR_ITEM       INTEGER,        "+
            " PR_VENDA      DECIMAL(17,4),  "+
            " PR_CONDICAO   DECIMAL(17,4),  "+
            " VL_UNITARIO   DECIMAL(17,4),  "+
            " QTDE_PEDIDA    DECIMAL(17,4), "+
            " VL_IMPOSTO_TOT DECIMAL(17,4), " +
            " VL_TOTAL       DECIMAL(17,4), " +
            " VL_FLEX_TOT    DECIMAL(17,4), "+
            " QTDE_ATENDIDA  DECIMAL(17,4), " +
            " VL_UNT_FAT     DECIMAL(17,4), " +
            " VL_FLEX_FAT    DECIMAL(17,4), "+//13
            " VL_IMPOSTO_UNT DECIMAL(17,4),"+//14
            " QTDE_DIGITADA  DECIMAL(17,4), "+//15
            " QTDE_BLOQUEADA DECIMAL(17,4),"+ //16
            " ID_FLAG        VARCHAR(50),   "+ //17
            "CONSTRAINT PK_0005 PRIMARY KEY (ID_PEDIDO,ID_PRODUTO, NR_ITEM) );";

    String DROP_TABLE="DROP TABLE IF EXISTS "+TABLE_NAME;
}
