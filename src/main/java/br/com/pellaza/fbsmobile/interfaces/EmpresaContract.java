/*
 * Holds the SQL and web-service path for the company table: its name, a relative path paired with
 * it, and statements that create and drop it. ID_EMPRESA is the only key column, and every other
 * column may be null.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface EmpresaContract {
    String TABLE_NAME = "EC_EMPRESA ";
    String PATH_WS = "/configuracao/empresa";
    String CREATE_TABLE = "CREATE TABLE EC_EMPRESA (\n" +
            "  ID_EMPRESA INTEGER ,\n" +
            "  NM_FANTASIA varchar(60) ,\n" +
            "  RAZAO_SOCIAL varchar(60) ,\n" +
            "  NR_TELEFONE varchar(20) ,\n" +
            "  DS_ENDERECO varchar(60) ,\n" +
            "  NR_ENDERECO varchar(5) ,\n" +
            "  DS_BAIRRO varchar(60) ,\n" +
            "  DS_CIDADE varchar(60) ,\n" +
            "  NR_CEP varchar(15) ,\n" +
            "  UF varchar(2) ,\n" +
            "  DS_EMAIL varchar(100) ,\n" +
            "  URL_LINK varchar(255) ,\n" +
            "  DS_LICENCA varchar(60) ,\n" +
            "  NR_CNPJ   VARCHAR(60),  \n" +
            "   CONSTRAINT PK_EMPRESA PRIMARY KEY (ID_EMPRESA)\n" +
            ") ;\n";
    /**
     * IF EXISTS lets the drop succeed even when the table is absent, such as on a first run.
     */
    String DROP_TABLE = "DROP TABLE IF EXISTS EC_EMPRESA ";
}
