/*
 * Holds the web service path and the create and drop SQL for EC_BLOQUEIO_CLASSIFICACAO_PEDIDO.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface BloqueioClassificacaoPedidoContract {

    String PATH_WS = "/bloqueioclassificacaopedido";
    String TABLE_NAME = "EC_BLOQUEIO_CLASSIFICACAO_PEDIDO";

    /**
     * Three integer columns without a key, so identical rows may repeat.
     */
    String CREATE_TABLE = "create table " + TABLE_NAME + "( ID_EMPRESA INTEGER ,   ID_CLASSIFICACAO_PEDIDO INTEGER,   ID_CLASSIFICACAO_BLOQUEIO INTEGER );";
    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
