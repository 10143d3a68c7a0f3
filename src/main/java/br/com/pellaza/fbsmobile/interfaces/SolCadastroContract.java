/*
 * Holds, as interface constants, the table name, two web-service paths and the SQL that creates
 * and drops the EC_SOL_CADASTRO table. Both SQL strings are built from TABLE_NAME, so renaming the
 * table means changing one constant.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface SolCadastroContract {

    String TABLE_NAME = "EC_SOL_CADASTRO";
    String PATH_WS = "/solcadastro";
    /**
     * This is a separate relative path from PATH_WS that ends in /novo/txt; neither path carries a
     * host part.
     */
    String PATH_WS_POST = "/solcadastro/novo/txt";

    /**
     * ID_SOL_CADASTRO is the only NOT NULL column and is the primary key. The runs of spaces
     * inside the literal pieces are only SQL whitespace. Most columns are VARCHAR(255), CONTATO is
     * VARCHAR(100), and the three other ID_ columns are nullable integers.
     */
    String CREATE_TABLE
            = "CREATE TABLE " + TABLE_NAME + " ( " +
            "                ID_SOL_CADASTRO INTEGER(11) NOT NULL," +
            "        NOME_FANTASIA VARCHAR(255) ," +
            "            RAZAO_SOCIAL VARCHAR(255) ," +
            "             NR_CNPJ VARCHAR(255) ," +
            "                  NR_INSC_EST VARCHAR(255) ," +
            "              CIDADE VARCHAR(255) ," +
            "                   UF VARCHAR(255) ," +
            "                       BAIRRO VARCHAR(255) ," +
            "                   CEP VARCHAR(255) ," +
            "                      ENDERECO VARCHAR(255) ," +
            "                 NR_ENDERECO VARCHAR(255) ," +
            "              NR_TELEFONE VARCHAR(255) ," +
            "              NR_TELEFONE_CONTATO VARCHAR(255) ," +
            "      EMAIL_XML VARCHAR(255) ," +
            "                ATIVIDADE VARCHAR(255) ," +
            "                EMAIL VARCHAR(255) ," +
            "                    CONTATO VARCHAR(100)," +
            "                   DS_MOTIVO VARCHAR(255) ," +
            "                DM_STATUS VARCHAR(255) ," +
            "                OBS       VARCHAR(255) ," +
            "                ID_VENDEDOR INTEGER(11)," +
            "        ID_DEVICE INTEGER(11)," +
            "        ID_EMPRESA INTEGER(11)," +
            "        PRIMARY KEY (ID_SOL_CADASTRO)" +
            "         )                                       ";

    /**
     * IF EXISTS lets this statement run even when the table was never created.
     */
    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
}
