/*
 * Defines the client-seller restriction table, its web path, its create and drop statements, and
 * an index.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface RestricaoClienteVendedorContract {
    public final static String TABLE_NAME="EC_RESTRICAO_CLIENTE_VENDEDOR";
    public final static String PATH_WS="/restricaoclientevendedor";
    /**
     * The table has no primary key, and every column may be null, so repeated rows are allowed.
     */
    String CREATE_TABLE="create table " + TABLE_NAME +"("+
           " ID_EMPRESA INTEGER ,  "+
          " ID_PEDIDO  INTEGER,  "+
           " ID_PRODUTO INTEGER, "+
          " ID_VENDEDOR  INTEGER,  "+
          " ID_CLIENTE   INTEGER,  "+
          " DTHR_VENDA   DATETIME, "+
          " DTHR_VENCIMENTO DATETIME );";
    public final static String DROP_TABLE="DROP TABLE IF EXISTS "+TABLE_NAME;
    /**
     * The index is kept apart from CREATE_TABLE and must run after it, because it needs the table
     * to exist. It covers lookups by product, then client.
     */
    public final static String CREATE_INDEX="create index ie_restricao on "+TABLE_NAME+" ( ID_PRODUTO, ID_CLIENTE );";
}
