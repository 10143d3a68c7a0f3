package br.com.pellaza.fbsmobile.interfaces;

/**
 * Defines the discount-matrix table, its web path, and its create and drop statements.
 */
public interface MatrizDescontoContract {
    public final static String TABLE_NAME="EC_MATRIZ_DESCONTO";
    public final static String PATH_WS = "/matrizdesconto";
    /**
     * The key column is spelled ID_, as written. Every criterion column, from ID_CLIENTE to
     * ID_LINHA_PROD, may be null. PERC_DESC and PR_FIXO are declared DECIMAL(17,4), which SQLite
     * stores with numeric affinity rather than a fixed scale, so the four decimal places are not
     * enforced.
     */
    String CREATE_TABLE="create table " + TABLE_NAME +"("+
            "  ID_ INTEGER NOT NULL PRIMARY KEY," +
            "  ID_CLIENTE INTEGER ,             " +
            "  ID_VENDEDOR INTEGER ,            " +
            "  ID_CONDICAO_PGTO INTEGER ,       " +
            "  ID_SUPERVISOR INTEGER ,          " +
            "  UF varchar(10) ,                 " +
            "  ID_ATIVIDADE INTEGER ,           " +
            "  ID_PRACA INTEGER ,               " +
            "  ID_FILIAL INTEGER ,              " +
            "  ID_REDE INTEGER ,                " +
            "  ID_DEPTO INTEGER ,               " +
            "  ID_SECAO INTEGER ,               " +
            "  ID_CATEGORIA INTEGER ,           " +
            "  ID_PRODUTO INTEGER ,             " +
            "  ID_MARCA INTEGER ,               " +
            "  ID_FORNECEDOR INTEGER ,          " +
            "  ID_LINHA_PROD INTEGER ,          " +
            "  PERC_DESC DECIMAL(17,4) ,        " +
            "  PR_FIXO DECIMAL(17,4) ,          " +
            "  ID_EMPRESA INTEGER,              " +
            "  CODPROMOCAOMED  INTEGER          );                                 ";
    String DROP_TABLE="DROP TABLE IF EXISTS "+TABLE_NAME;
}
