package br.com.pellaza.fbsmobile.interfaces;

/**
 * Defines the product catalogue table, its web path, and its create and drop statements.
 */
public interface ProdutoContract {
    public final static String TABLE_NAME="EC_PRODUTO";
    public final static String PATH_WS="/produto/cadastro";
    /**
     * ID_PRODUTO INTEGER PRIMARY KEY aliases the SQLite rowid, so inserting a row with a null id
     * assigns the next integer. The DM_ columns are declared one-character text. SQLite does not
     * enforce VARCHAR lengths, so longer values are still stored. Prices and stock use
     * DECIMAL(17,4), and the three DT_ALT columns hold separate change times for the record, the
     * image, and price or balance.
     */
    String CREATE_TABLE="create table " + TABLE_NAME + "(" +
            " ID_PRODUTO INTEGER PRIMARY KEY , "+
            " DS_PRODUTO VARCHAR(100), " +
            " PR_VENDA   DECIMAL(17,4), " +
            " QTD_ESTOQUE DECIMAL(17,4), " +
            " ID_CLASSIFICACAO INTEGER, " +
            " ID_FORNECEDOR INTEGER, " +
            " ID_GRUPO     INTEGER, " +
            " ID_SUBGRUPO  INTEGER, " +
            " ID_EAN13     VARCHAR(20), " +
            " ID_DUM14     VARCHAR(20), " +
            " ID_NIVEL_ESTOQUE INTEGER, " +
            " PR_MINIMO    DECIMAL(17,4), " +
            " PR_MAXIMO    DECIMAL(17,4)," +
            " DM_ANVISA    VARCHAR(1), " +
            " DM_SIVISA    VARCHAR(1)," +
            " DM_PRECO_DESC VARCHAR(1), " +
            " DM_MEDICAMENTO VARCHAR(1), " +
            " DM_PROMOCAO   VARCHAR(1), " +
            " DM_ATIVO      VARCHAR(1), " +
            " QTD_CAIXA     DECIMAL(17,4)," +
            " URL_IMAGEM    VARCHAR(255)," +
            " URL_IMAGEM_REMOTO VARCHAR(255)," +
            " TIPO_EMBALAGEM VARCHAR(10), " +
            "   DT_ALT_CADASTRO DATETIME, " +
            "   DT_ALT_IMAGEM DATETIME, " +
            "   DT_ALT_PRECO_SALDO  DATETIME, " +
            " DT_PREV_ENTREGA  DATE, " +
            " ID_FLAG INTEGER, " +
            "  PERC_DESC_FIN DOUBLE, " +
            "  DM_UTILIZA_FLEX VARCHAR(10), " +
            " COD_EXTERNO VARCHAR(60) " +
            " );";
    String DROP_TABLE="DROP TABLE IF EXISTS "+ TABLE_NAME;
}
