package br.com.pellaza.fbsmobile.interfaces;

/**
 * Defines the order table, with a path for reading, a second path kept in PATH_WS_POST, and the
 * create and drop statements.
 */
public interface PedidoContract {
    public final static String TABLE_NAME="EC_PEDIDO";
    public final static String PATH_WS="/pedido";
    public final static String PATH_WS_POST="/pedido/novo/txt";
    /**
     * The trailing numbers are zero-based column positions: ID_PEDIDO is 0 and VL_FLEX_CREDITO is
     * 13. Inserting a column in the middle shifts every later position. DTHR_PEDIDO is declared
     * LONG, which SQLite gives numeric affinity, so whole-number timestamps are stored as
     * integers.
     */
    String CREATE_TABLE="create table " + TABLE_NAME + "(" +
            " ID_PEDIDO    INTEGER NOT NULL PRIMARY KEY, " +
            " ID_CLIENTE   INTEGER,  " +
            " ID_VENDEDOR  INTEGER,  " +
            " ID_CONDICAO_PGTO  INTEGER,  "+
            " ID_ORIGEM    INTEGER,  "+
            " ID_PEDIDO_CLIENTE    VARCHAR(15),  "+
            " DTHR_PEDIDO  LONG, "+
            " ID_PEDIDO_FAT VARCHAR(15),  "+
            " NR_NOTA_FISCAL VARCHAR(15),  "+
            " VL_PEDIDO_TOT DECIMAL(17,4), "+
            " VL_NOTA_FISCAL_TOT DECIMAL(17,4), "+
            " VL_FLEX_PEDIDO DECIMAL(17,4), "+
            " STATUS VARCHAR(30), "+
            " VL_FLEX_CREDITO DECIMAL(17,4), "+//13
            " VL_FLEX_DEBITO DECIMAL(17,4),"+//14
            " ID_PEDIDO_RETORNO VARCHAR(15)," + //15
            " DS_OBS VARCHAR(500), " + //16
            " DS_MOTIVO VARCHAR(500), "+ //17
            " TIPO_NF VARCHAR(10),  "+ //18
            " PERC_ACRESCIMO DECIMAL(17,4), "+                  //19
            " PARCELAMENTO VARCHAR(255), "+                     //20
            " COD_INTERNO_CONDICAO VARCHAR(255), "+             //21
            " COD_TABELA VARCHAR(50) );";//22

    String DROP_TABLE="DROP TABLE IF EXISTS "+TABLE_NAME;
}
