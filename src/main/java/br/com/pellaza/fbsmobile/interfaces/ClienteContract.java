/*
 * Holds the web service path and the SQL that creates and drops EC_CLIENTE, one row per ID_CLIENTE
 * with address, contact, document, date and credit columns.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface ClienteContract {

    String PATH_WS = "/cliente";
    String TABLE_NAME = "EC_CLIENTE";

    /**
     * The padding spaces inside the strings are plain whitespace to SQL. ID_CLIENTE is NOT NULL
     * and the sole key, so a second row with the same id fails the constraint. SQLite does not
     * enforce the VARCHAR(255) lengths, and the date and decimal columns take numeric affinity, so
     * dates sent as text stay text. Unlike the other statements this one has no trailing
     * semicolon, which a single-statement execution does not need.
     */
    String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
            "                 ID_CLIENTE INTEGER(11) NOT NULL, " +
            "       BAIRRO VARCHAR(255) , " +
            "                   CEP VARCHAR(255) , " +
            "                     CIDADE VARCHAR(255) , " +
            "                  DM_BLOQUEADO VARCHAR(255) , " +
            "            DS_MOTIVO VARCHAR(255) , " +
            "               DT_VENCIMENTO_ANVISA date , " +
            "            DT_VENCIMENTO_SIVISA date , " +
            "            EMAIL VARCHAR(255) , " +
            "                   ENDERECO VARCHAR(255) , " +
            "                ID_VENDEDOR INTEGER(11) , " +
            "              NOME_FANTASIA VARCHAR(255) , " +
            "             NR_ALVARA_ANVISA VARCHAR(255) , " +
            "        NR_ALVARA_SIVISA VARCHAR(255) , " +
            "         NR_CNPJ VARCHAR(255) , " +
            "                 NR_ENDERECO VARCHAR(255) , " +
            "               NR_INSC_EST VARCHAR(255) , " +
            "               NR_TELEFONE VARCHAR(255) , " +
            "             RAZAO_SOCIAL VARCHAR(255) , " +
            "            UF VARCHAR(255) , " +
            "                      VL_INADIMPLENCIA decimal(19,2) , " +
            "       VL_LIMITE_CREDITO decimal(19,2) , " +
            "     VL_LIMITE_DISPONIVEL decimal(19,2) , " +
            "   COD_TABELA           VARCHAR(10) ,       " +
            "PRAZO_RESTRICAO  INTEGER, " +
            "  NM_DESTAQUE  VARCHAR(60), " +
            "  DS_CHAVE VARCHAR(60), " +
            "               PRIMARY KEY (ID_CLIENTE) " +
            " ) ";
    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
