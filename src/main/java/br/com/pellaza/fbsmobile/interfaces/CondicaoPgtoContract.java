/*
 * Holds the web service path and the create and drop SQL for EC_CONDICAO_PGTO.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface CondicaoPgtoContract {

    String PATH_WS = "/condicaopgto";
    String TABLE_NAME = "EC_CONDICAO_PGTO";

    /**
     * ID_CONDICAO_PGTO is the integer key, one row per condition. DT_VALIDADE_INICIAL and
     * DT_VALIDADE_FINAL are DATE columns, the DM_ columns are short text, and amounts and
     * percentages are DECIMAL(17,4).
     */
    String CREATE_TABLE = "create table " + TABLE_NAME + "( ID_CONDICAO_PGTO INTEGER PRIMARY KEY,   DS_CONDICAO_PGTO VARCHAR(60),   VL_MINIMO        DECIMAL(17,4),  DT_VALIDADE_INICIAL DATE,   DT_VALIDADE_FINAL   DATE,  COD_TABELA VARCHAR(60), DM_ENVIA_PORTAL varchar(1),  DM_ENVIA_FV     varchar(1),  EXIBE_DESC_FINANCEIRO varchar(10),  COD_INTERNO_CONDICAO varchar(100),  PERC_DESCONTO DECIMAL(17,4) ,  QTD_PARCELAS  DECIMAL(17,4) ,  PRAZO_MEDIO   DECIMAL(17,4) ,  VL_PARCELA_MINIMA DECIMAL(17,4),   PERC_ESPECIAL  DECIMAL(17,4),  DM_BONIFICACAO varchar(10),  DM_BONIFICACAO_DEBITA_FLEX varchar(10),  DM_PERMITE_FLEX varchar(10) );";
    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
