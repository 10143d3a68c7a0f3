/*
 * Creates, migrates, backs up and restores the app's single local SQLite database through
 * Android's SQLiteOpenHelper. The framework calls onCreate when the file has no schema yet and
 * onUpgrade when the stored schema version is below DATABASE_VERSION; zeraDataBase drops every
 * table and reruns onCreate. A static connection is shared by all helper instances through
 * getInstance, and importDataBase closes it before overwriting the file. exportDB and impDB copy
 * the raw database file to and from a backup folder on external storage. importDataBaseFromAssets
 * overwrites the same file with a copy bundled in the app's assets.
 */
package br.com.pellaza.fbsmobile.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

/**
 * Fresh installs get their schema only from onCreate, and existing installs only from onUpgrade.
 * So a column added to a table string in onCreate also needs its own ALTER block in onUpgrade and
 * a higher DATABASE_VERSION, or upgraded devices will lack it.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "DatabaseHelper";
    /**
     * Kept for getDatabasePath, getPackageName and the Toast messages, and to build a second
     * helper in getInstance's fallback path.
     */
    private Context context;

    // numero da versao atual do banco de dados - sera validada na atualizacao
    private static final int DATABASE_VERSION = 1030;

    // Database Name
    public final static String DATABASE_NAME = "fbsmobile_db";

    /**
     * Static, so every DatabaseHelper instance hands out the same connection while it stays open,
     * whichever instance opened it. importDataBase closes it, and the next getInstance call then
     * reopens the file.
     */
    private static SQLiteDatabase database = null;

    /**
     * Passes a null cursor factory and DATABASE_VERSION to SQLiteOpenHelper. Nothing is opened
     * here; the file is created or migrated on the first getWritableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Returns the shared connection and opens a new one only when none exists or the last one was
     * closed. getWritableDatabase may run onCreate or onUpgrade on that first open.
     */
    public SQLiteDatabase getInstance(){
        try {

            // isOpen is checked as well as null so that a connection closed elsewhere, for example
            // by importDataBase, is replaced rather than returned closed.
            if(database==null || !database.isOpen())
                database = this.getWritableDatabase();

        }
        catch (Exception e) {
            Log.e(TAG, "open database error: " + e.toString());
            // On any exception the open is retried once through a new helper built from the same
            // context. An exception thrown by this retry is not caught and reaches the caller.
            database = new DatabaseHelper(this.context).getWritableDatabase();
        }

        // The same object is returned to every caller until it is closed, so callers share one
        // connection rather than each owning one.
        return database;
    }

    // metodo para criar o banco de dados
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the file's stored version is 0, and afterwards
        // records 1030. A new install therefore goes straight to the current schema, and none of
        // the onUpgrade blocks run for it.
        Log.w(TAG, "database create - version "+DATABASE_VERSION);

        try {

            // Has no primary key, so several rows with the same ID_BANNER can coexist. SQLite does
            // not enforce the lengths written in VARCHAR(n), so longer text is stored as given.
            CharSequence t_banner  = "create table EC_BANNER_PROMOCAO( ID_BANNER INTEGER" +
                    " ,   DS_BANNER VARCHAR(60),   URL_IMAGEM VARCHAR(300),  " +
                    "ID_PRODUTO  INTEGER,   ID_CONDICAO INTEGER );";
            // ID_CLASSIFICACAO is declared INTEGER PRIMARY KEY, which makes it the rowid alias: it
            // holds only integers and is unique.
            CharSequence t_classificacao = "create table EC_CLASSIFICACAO_PRODUTO( ID_CLASSIFICACAO INTEGER PRIMARY KEY , " +
                    " DS_CLASSIFICACAO VARCHAR(60) );";
            // Client master data, keyed on ID_CLIENTE. PRAZO_RESTRICAO, NM_DESTAQUE and DS_CHAVE
            // are the columns that the 1025 upgrade block adds to older files. The decimal(19,2)
            // money columns get NUMERIC affinity in SQLite and are not held as fixed-scale
            // decimals.
            CharSequence t_cliente  = "CREATE TABLE EC_CLIENTE (" +
                    "                 ID_CLIENTE INTEGER(11) NOT NULL," +
                    "        BAIRRO VARCHAR(255) ,                   " +
                    "CEP VARCHAR(255) ,                      CIDADE VARCHAR(255) ,                   " +
                    "DM_BLOQUEADO VARCHAR(255) ,             DS_MOTIVO VARCHAR(255) ,                " +
                    "DT_VENCIMENTO_ANVISA date ,             DT_VENCIMENTO_SIVISA date ,             " +
                    "EMAIL VARCHAR(255) ,                    ENDERECO VARCHAR(255) ,                 " +
                    "ID_VENDEDOR INTEGER(11) ,               " +
                    "NOME_FANTASIA VARCHAR(255) ,            NR_ALVARA_ANVISA VARCHAR(255) ,         " +
                    "NR_ALVARA_SIVISA VARCHAR(255) ,         NR_CNPJ VARCHAR(255) ,                  " +
                    "NR_ENDERECO VARCHAR(255) ,              NR_INSC_EST VARCHAR(255) ,              " +
                    "NR_TELEFONE VARCHAR(255) ,              RAZAO_SOCIAL VARCHAR(255) ,             " +
                    "UF VARCHAR(255) ,                       VL_INADIMPLENCIA decimal(19,2) ,        " +
                    "VL_LIMITE_CREDITO decimal(19,2) ,       VL_LIMITE_DISPONIVEL decimal(19,2) ,    " +
                    "COD_TABELA           VARCHAR(10) ," +
                    "      PRAZO_RESTRICAO  INTEGER," +
                    "               NM_DESTAQUE  VARCHAR(60)," +
                    "               DS_CHAVE VARCHAR(60)," +
                    "                   PRIMARY KEY (ID_CLIENTE)              )                                       ";
            // Links payment conditions to clients. The composite key allows one row per
            // (condition, client) pair, so a second row for the same pair is rejected.
            CharSequence t_condicao_pgto_cli = "create table EC_CLIENTE_CONDICAO_PGTO( ID_CONDICAO_PGTO INTEGER,   " +
                    "ID_CLIENTE INTEGER,  CONSTRAINT PK_0001 PRIMARY KEY (ID_CONDICAO_PGTO, ID_CLIENTE) );";
            // Payment conditions. Columns DM_BONIFICACAO through DM_PERMITE_FLEX also appear in
            // the two recreate statements inside onUpgrade and in the ALTER block for versions
            // 1022 to 1029. Keeping all four definitions identical lets every upgrade path end
            // with the same column set.
            CharSequence t_condicao      = "create table EC_CONDICAO_PGTO( ID_CONDICAO_PGTO INTEGER PRIMARY KEY,   " +
                    "DS_CONDICAO_PGTO VARCHAR(60),   VL_MINIMO        DECIMAL(17,4),  DT_VALIDADE_INICIAL DATE,   " +
                    "DT_VALIDADE_FINAL   DATE,  COD_TABELA VARCHAR(60), DM_ENVIA_PORTAL varchar(1),  DM_ENVIA_FV     varchar(1),  " +
                    "EXIBE_DESC_FINANCEIRO varchar(10),  COD_INTERNO_CONDICAO varchar(100),  PERC_DESCONTO DECIMAL(17,4) ,  " +
                    "QTD_PARCELAS  DECIMAL(17,4) ,  " +
                    "PRAZO_MEDIO   DECIMAL(17,4) ,  VL_PARCELA_MINIMA DECIMAL(17,4),   PERC_ESPECIAL  DECIMAL(17,4),  " +
                    "DM_BONIFICACAO varchar(10),  DM_BONIFICACAO_DEBITA_FLEX varchar(10),  DM_PERMITE_FLEX varchar(10) );";
            // Holds device configuration in one table keyed by ID_CONFIGURACAO. The tab characters
            // inside the SENHA column line are only whitespace to SQLite.
            CharSequence t_configuracao  = "create table EC_CONFIGURACAO( ID_CONFIGURACAO    INTEGER PRIMARY KEY,   " +
                    "DS_LICENCA_EMPRESA VARCHAR(100),   USUARIO            VARCHAR(100),   " +
                    "SENHA \t\t\t VARCHAR(100),   URL_SERVIDOR       VARCHAR(100),  DT_ULTIMA_ATUALIZACAO DATETIME , " +
                    "ID_DISPOSITIVO     INTEGER,  DS_CHAVE_ACESSO    VARCHAR(100)  );";

            // Supplier master. ID_FORNECEDOR is the value that EC_PRODUTO and the supplier
            // discount and block tables refer to, though no foreign key links them.
            CharSequence t_fornecedor  = "create table EC_FORNECEDOR( ID_FORNECEDOR  INTEGER PRIMARY KEY ,  NM_FANTASIA    VARCHAR(60),  RAZAO_SOCIAL   VARCHAR(60));";
            // Product group master, referenced by EC_PRODUTO.ID_GRUPO and EC_DESC_GRUPO_CONDICAO
            // without any enforced constraint.
            CharSequence t_grupo_produto= "create table EC_GRUPO_PRODUTO( ID_GRUPO INTEGER PRIMARY KEY,  DS_GRUPO VARCHAR(60) );";
            // Has no key, so the same ID_MENSAGEM may be stored more than once.
            // EC_MENSAGEM_NOTIFICADA records which of these ids were notified and when.
            CharSequence t_mensagem_vendedor  = "   create table EC_MENSAGEM_VENDEDOR   " +
                    "\t(                                   " +
                    "\t\tID_MENSAGEM  INTEGER,           " +
                    "\t\tDS_ASSUNTO   VARCHAR(50),       " +
                    "\t\tDS_MENSAGEM  VARCHAR(1000),            DTHR_MENSAGEM DATETIME          " +
                    "\t);                                  ";
            // Small lookup table whose id EC_PRODUTO.ID_NIVEL_ESTOQUE holds.
            CharSequence t_nivel_estoque = "create table EC_NIVEL_ESTOQUE( ID_NIVEL_ESTOQUE INTEGER PRIMARY KEY,   DS_NIVEL_ESTOQUE VARCHAR(60) );";
            // Origin lookup; EC_PEDIDO.ID_ORIGEM stores one of these ids.
            CharSequence t_origem = "create table EC_ORIGEM( ID_ORIGEM INTEGER PRIMARY KEY NOT NULL,   DS_ORIGEM VARCHAR(60) );";
            // Order header. ID_PEDIDO INTEGER NOT NULL PRIMARY KEY is the rowid alias. DTHR_PEDIDO
            // is declared LONG, which SQLite treats with NUMERIC affinity, so a millisecond
            // timestamp stays an integer. The columns from DS_OBS onward are the ones that later
            // ALTER blocks add to older files.
            CharSequence t_pedido = "create table EC_PEDIDO( ID_PEDIDO    INTEGER NOT NULL PRIMARY KEY,  ID_CLIENTE   INTEGER,   " +
                    "ID_VENDEDOR  INTEGER,   ID_CONDICAO_PGTO  INTEGER,   ID_ORIGEM    INTEGER,   ID_PEDIDO_CLIENTE    VARCHAR(15),   " +
                    "DTHR_PEDIDO  LONG,  ID_PEDIDO_FAT VARCHAR(15),   NR_NOTA_FISCAL VARCHAR(15),   VL_PEDIDO_TOT DECIMAL(17,4),  " +
                    "VL_NOTA_FISCAL_TOT DECIMAL(17,4),  VL_FLEX_PEDIDO DECIMAL(17,4),  " +
                    "STATUS VARCHAR(30),  VL_FLEX_CREDITO DECIMAL(17,4),  " +
                    "VL_FLEX_DEBITO DECIMAL(17,4), ID_PEDIDO_RETORNO VARCHAR(15), " +
                    "DS_OBS VARCHAR(500),  DS_MOTIVO VARCHAR(500),  TIPO_NF VARCHAR(10),   " +
                    "PERC_ACRESCIMO DECIMAL(17,4),  " +
                    "PARCELAMENTO VARCHAR(255),  COD_INTERNO_CONDICAO VARCHAR(255),  COD_TABELA VARCHAR(50) );";
            // Order lines. The key (ID_PEDIDO, ID_PRODUTO, NR_ITEM) lets the same product appear
            // twice in one order only under different item numbers, for example items 1 and 2 for
            // product 50.
            CharSequence t_pedido_item = "create table EC_PEDIDO_ITEM( ID_PEDIDO    INTEGER,          " +
                    "ID_PRODUTO    INTEGER,         NR_ITEM       INTEGER,         " +
                    "PR_VENDA      DECIMAL(17,4),   PR_CONDICAO   DECIMAL(17,4),   " +
                    "VL_UNITARIO   DECIMAL(17,4),   QTDE_PEDIDA    DECIMAL(17,4),  " +
                    "VL_IMPOSTO_TOT DECIMAL(17,4),  VL_TOTAL       DECIMAL(17,4),  " +
                    "VL_FLEX_TOT    DECIMAL(17,4),  QTDE_ATENDIDA  DECIMAL(17,4),  " +
                    "VL_UNT_FAT     DECIMAL(17,4),  VL_FLEX_FAT    DECIMAL(17,4),  " +
                    "VL_IMPOSTO_UNT DECIMAL(17,4), QTDE_DIGITADA  DECIMAL(17,4),  " +
                    "QTDE_BLOQUEADA DECIMAL(17,4), " +
                    "ID_FLAG        VARCHAR(50),   " +
                    "CONSTRAINT PK_0005 PRIMARY KEY (ID_PEDIDO,ID_PRODUTO, NR_ITEM) );";
            // Product images. There is no key, so a product can have many rows, and NR_ORDEM is
            // the only field that orders them.
            CharSequence t_imagem = "create table EC_PRODUTO_IMAGENS( ID_PRODUTO  INTEGER,  URL_IMAGEM  VARCHAR(300),   " +
                    "DESCRICAO   VARCHAR(60),   NR_ORDEM    INTEGER );";
            // NR_ORDEM is also added by the 1016 upgrade block for older files.
            CharSequence t_subgrupo_produto= "create table EC_SUBGRUPO_PRODUTO( ID_SUBGRUPO INTEGER PRIMARY KEY ,  " +
                    "DS_SUBGRUPO VARCHAR(60),  NR_ORDEM INTEGER );";
            // Product master. The ID_* columns hold ids from the classification, supplier, group,
            // subgroup and stock-level tables. SQLite enforces no link between them, so a product
            // may point at an id that is missing there.
            CharSequence t_produto= "create table EC_PRODUTO( ID_PRODUTO INTEGER PRIMARY KEY ,  DS_PRODUTO VARCHAR(100),  " +
                    "PR_VENDA   DECIMAL(17,4),  QTD_ESTOQUE DECIMAL(17,4),  ID_CLASSIFICACAO INTEGER,  ID_FORNECEDOR INTEGER,  " +
                    "ID_GRUPO     INTEGER,  ID_SUBGRUPO  INTEGER,  ID_EAN13     VARCHAR(20),  " +
                    "ID_DUM14     VARCHAR(20),  ID_NIVEL_ESTOQUE INTEGER,  PR_MINIMO    DECIMAL(17,4),  PR_MAXIMO    DECIMAL(17,4), " +
                    "DM_ANVISA    VARCHAR(1),  DM_SIVISA    VARCHAR(1), DM_PRECO_DESC VARCHAR(1),  " +
                    "DM_MEDICAMENTO VARCHAR(1),  DM_PROMOCAO   VARCHAR(1),  DM_ATIVO      VARCHAR(1),  " +
                    "QTD_CAIXA     DECIMAL(17,4), URL_IMAGEM    VARCHAR(255), URL_IMAGEM_REMOTO VARCHAR(255), " +
                    "TIPO_EMBALAGEM VARCHAR(10),    DT_ALT_CADASTRO DATETIME,    DT_ALT_IMAGEM DATETIME,    " +
                    "DT_ALT_PRECO_SALDO  DATETIME,  DT_PREV_ENTREGA  DATE,  ID_FLAG INTEGER,   PERC_DESC_FIN DOUBLE,   " +
                    "DM_UTILIZA_FLEX VARCHAR(10),  COD_EXTERNO VARCHAR(60)  );";
            // Sales representative. VL_SALDO_FLEX and VL_LIMITE_SALDO_NEG_FLEX are
            // NUMERIC-affinity amounts; the second one is added to older files by the 1026 block.
            CharSequence t_vendedor  = "create table EC_VENDEDOR( ID_VENDEDOR INTEGER PRIMARY KEY , " +
                    " NM_VENDEDOR VARCHAR(60),  NM_APELIDO  VARCHAR(60),  DS_SENHA_ACESSO VARCHAR(100)," +
                    "  DM_ATIVO VARCHAR(255),  VL_SALDO_FLEX DECIMAL(15,2),  VL_LIMITE_SALDO_NEG_FLEX DECIMAL(15,2));";

            // TABELAS DE NEGOCIO
            CharSequence t_desc_classificacao_condicao = "create table EC_DESC_CLASSIFICACAO_CONDICAO( ID_CONDICAO_PGTO INTEGER,  " +
                    " ID_CLASSIFICACAO INTEGER,  PERC_DESCONTO    DECIMAL(17,4),  PERC_IMPOSTO     DECIMAL(17,4),  " +
                    "CONSTRAINT PK_0100 PRIMARY KEY (ID_CONDICAO_PGTO,ID_CLASSIFICACAO) );";
            // One discount and tax percentage per (payment condition, supplier). Classification,
            // group, subgroup and product use tables of the same shape with a different second key
            // column.
            CharSequence t_desc_fornecedor_condicao = "create table EC_DESC_FORNECEDOR_CONDICAO( ID_CONDICAO_PGTO INTEGER,  " +
                    " ID_FORNECEDOR INTEGER,  PERC_DESCONTO    DECIMAL(17,4),  PERC_IMPOSTO     DECIMAL(17,4),  " +
                    "CONSTRAINT PK_0101 PRIMARY KEY (ID_CONDICAO_PGTO,ID_FORNECEDOR) );";
            // Same layout as the supplier table, keyed by (payment condition, product group).
            CharSequence t_desc_grupo_condicao = "create table EC_DESC_GRUPO_CONDICAO( ID_CONDICAO_PGTO INTEGER,   " +
                    "ID_GRUPO INTEGER,  PERC_DESCONTO    DECIMAL(17,4),  PERC_IMPOSTO     DECIMAL(17,4),  " +
                    "CONSTRAINT PK_0102 PRIMARY KEY (ID_CONDICAO_PGTO,ID_GRUPO) );";
            // Same layout again, keyed by (payment condition, subgroup).
            CharSequence t_desc_subgrupo_condicao = "create table EC_DESC_SUBGRUPO_CONDICAO( ID_CONDICAO_PGTO INTEGER,   " +
                    "ID_SUBGRUPO INTEGER,  PERC_DESCONTO    DECIMAL(17,4),  PERC_IMPOSTO     DECIMAL(17,4),  " +
                    "CONSTRAINT PK_0103 PRIMARY KEY (ID_CONDICAO_PGTO,ID_SUBGRUPO) );";
            // The three-column key allows a different percentage per product for each client under
            // each payment condition, for example (3, 120, 50) and (3, 120, 51) as separate rows.
            CharSequence t_desc_cliente_condicao = "create table EC_DESC_CLIENTE_CONDICAO( ID_CONDICAO_PGTO  INTEGER,   " +
                    "ID_CLIENTE        INTEGER,   " +
                    "ID_PRODUTO        INTEGER,  PERC_DESCONTO     DECIMAL(17,4),  " +
                    "PERC_IMPOSTO     DECIMAL(17,4), CONSTRAINT PK_0003 " +
                    "PRIMARY KEY (ID_CONDICAO_PGTO, ID_CLIENTE, ID_PRODUTO) );";
            // Per-product discount under a payment condition, with one row per (condition,
            // product).
            CharSequence t_desc_produto_condicao = "create table EC_DESC_PRODUTO_CONDICAO( ID_CONDICAO_PGTO INTEGER,   " +
                    "ID_PRODUTO       INTEGER,  PERC_DESCONTO    DECIMAL(17,4),  PERC_IMPOSTO     DECIMAL(17,4),  " +
                    "CONSTRAINT PK_0002 PRIMARY KEY (ID_CONDICAO_PGTO,ID_PRODUTO) );";
            // Quantity bands. The key includes QTD_INICIAL, so one product under one condition can
            // hold several bands such as 1–9 and 10–49, each starting at a different quantity.
            // VL_PRECO_FIXO is the column the 1013 block adds to older files.
            CharSequence t_desc_quantidade = "create table EC_DESC_QUANTIDADE( ID_CONDICAO_PGTO  INTEGER," +
                    "   ID_PRODUTO        INTEGER,  QTD_INICIAL       DECIMAL(17,4),  QTD_FINAL         DECIMAL(17,4), " +
                    "PERC_DESCONTO     DECIMAL(17,4),  PERC_IMPOSTO     DECIMAL(17,4), VL_PRECO_FIXO    DECIMAL(17,4),  " +
                    "CONSTRAINT PK_0004 PRIMARY KEY (ID_CONDICAO_PGTO,ID_PRODUTO, QTD_INICIAL) );";

            // TITULOS BAIXADOS
            CharSequence t_titulos_baixados= "CREATE TABLE EC_TITULO (\n" +
                    "ID_CLIENTE\t    INTEGER,\n" +
                    "NR_NOTA_FISCAL\tvarchar(100),\n" +
                    "NR_PEDIDO\t    varchar(100),\n" +
                    "DT_EMISSAO\t    date,\n" +
                    "DT_VENCIMENTO\tdate,\n" +
                    "VL_TITULO\t    decimal(17,4),\n" +
                    "VL_SALDO\t    decimal(17,4),\n" +
                    "DM_STATUS\t    varchar(100),\n" +
                    "NR_TITULO\t    varchar(100),\n" +
                    "NR_PRESTACAO\tvarchar(100),\n" +
                    "DT_ATUALIZACAO\tdatetime,\n" +
                    "PRIMARY KEY ( NR_TITULO, NR_PRESTACAO )\n" +
                    ");";


            // TABELA DE EMPRESAS - MULTI FILIAIS
            CharSequence t_empresas= "CREATE TABLE EC_EMPRESA (\n" +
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

            // TABELA LOCAL PARA CALCULO DE DESCONTOS
            CharSequence t_mtc_desc= "create table EC_MATRIZ_DESCONTO(  ID_ INTEGER NOT NULL PRIMARY KEY,  ID_CLIENTE INTEGER ,               " +
                    "ID_VENDEDOR INTEGER ,              ID_CONDICAO_PGTO INTEGER ,         ID_SUPERVISOR INTEGER ,            " +
                    "UF varchar(10) ,                   ID_ATIVIDADE INTEGER ,             ID_PRACA INTEGER ,                 " +
                    "ID_FILIAL INTEGER ,                ID_REDE INTEGER ,                  ID_DEPTO INTEGER ,                 " +
                    "ID_SECAO INTEGER ,                 ID_CATEGORIA INTEGER ,             ID_PRODUTO INTEGER ,               " +
                    "ID_MARCA INTEGER ,                 ID_FORNECEDOR INTEGER ,            ID_LINHA_PROD INTEGER ,            " +
                    "PERC_DESC DECIMAL(17,4) ,          PR_FIXO DECIMAL(17,4) ,            ID_EMPRESA INTEGER,                CODPROMOCAOMED  INTEGER          );                                 ";

            // TABELA DADOS AUXILIARES DE CLIENTES PARA PRECIFICACAO
            CharSequence t_clie_aux = " create table EC_CLIENTE_AUX(" +
                    "             ID_CLIENTE INTEGER,                      " +
                    "ID_EMPRESA INTEGER,                      " +
                    "ID_SUPERVISOR INTEGER,                   " +
                    "ID_ATIVIDADE INTEGER,                    " +
                    "ID_PRACA INTEGER,                        " +
                    "ID_FILIAL INTEGER,                       " +
                    "ID_REDE INTEGER,                         " +
                    "ID_REGIAO integer,                       " +
                    "VL_MINIMO_PEDIDO DECIMAL(17,4),          " +
                    "PRIMARY KEY ( ID_CLIENTE, ID_EMPRESA )" +
                    ");";

            // TABELA DADOS AUXILIARES DE PRODUTOS PARA PRECIFICACAO
            CharSequence t_prod_aux = " create table EC_PRODUTO_AUX(" +
                    "            ID_PRODUTO INTEGER,                        " +
                    "ID_EMPRESA INTEGER,                        " +
                    "ID_DEPTO INTEGER,                          " +
                    "ID_SECAO INTEGER,                          " +
                    "ID_CATEGORIA INTEGER,                      " +
                    "ID_MARCA INTEGER,                          " +
                    "ID_LINHA_PRODUTO INTEGER,                  " +
                    "PRIMARY KEY ( ID_PRODUTO, ID_EMPRESA )" +
                    " );  ";


            // TABELA DE CONFIGURACOES DO SISTEMA
            CharSequence t_config_sis = "CREATE TABLE EC_CONFIG (\n" +
                    "ID_EMPRESA INTEGER, \n" +
                    "NM_CONFIG VARCHAR(50), \n" +
                    "VL_CONFIG VARCHAR(50), \n" +
                    "DS_CONFIG VARCHAR(200),\n" +
                    " CONSTRAINT PK_CONFIG PRIMARY KEY ( ID_EMPRESA, NM_CONFIG)\n" +
                    ");";
            // TABELA DE TAGS DE PRODUTOS
            CharSequence t_prod_tag = " create table EC_PRODUTO_TAG(" +
                    "            ID_PRODUTO INTEGER,                        " +
                    "ID_EMPRESA INTEGER,                        " +
                    "TAG1 VARCHAR(20),                          " +
                    "TAG2 VARCHAR(20),                          " +
                    "TAG3 VARCHAR(20),                          " +
                    "PRIMARY KEY ( ID_PRODUTO, ID_EMPRESA )" +
                    " );  ";


            // TABELA DE PRECOS DE VENDAS
            CharSequence t_tabela_preco = "CREATE TABLE EC_TABELA_PRECO( ID_EMPRESA INTEGER,     ID_PRODUTO INTEGER,     COD_TABELA VARCHAR(10), PRECO FLOAT(15,2),      DTHR_ATUALIZACAO DATETIME," +
                    "PR_MINIMO FLOAT(15,2),  PRIMARY KEY ( ID_EMPRESA, ID_PRODUTO, COD_TABELA ));";

            // TABELA DE PRODUTOS X MED
            CharSequence t_produto_med = "CREATE TABLE EC_PRODUTO_MED (   " +
                    "ID_PRODUTO INTEGER,         " +
                    "ID_EMPRESA INTEGER ,        " +
                    "UF varchar(10),             " +
                    "PMC decimal(15,2),          " +
                    "PRECO_FABRICA decimal(15,2), " +
                    " PRIMARY KEY (ID_PRODUTO,ID_EMPRESA,UF)) ;";

            // TABELA DE PRODUTOS X TRIBUT
            CharSequence t_produto_tributado = "CREATE TABLE EC_PRODUTO_TRIB (             " +
                    "ID_PRODUTO INTEGER ,                     " +
                    "ID_EMPRESA INTEGER ,                     " +
                    "UF VARCHAR(10) ,                         " +
                    "ID_TRIB INTEGER ,                        " +
                    "PRIMARY KEY (ID_PRODUTO,ID_EMPRESA,UF) );                                       ";

            // TABELA DE TRIBUTADOS POR UF
            CharSequence t_tributad = "CREATE TABLE EC_TRIBUT (                    " +
                    "ID_EMPRESA INTEGER ,                      " +
                    "ID_TRIB INTEGER ,                         " +
                    "ALIQ_ICMS_INTERESTADUAL DECIMAL(15,2)  ,  " +
                    "ALIQ_ICMS_INTERNA DECIMAL(15,2)  ,        " +
                    "IVA DECIMAL(15,2)  ,                      " +
                    "PERC_REPASSE DECIMAL(15,2)  ,             " +
                    "RED_BASE_ICMS DECIMAL(15,2)  ,            " +
                    "RED_BASE_ST DECIMAL(15,2)  ,              " +
                    "USA_PMC VARCHAR(10)  ,                    " +
                    "PRIMARY KEY (ID_EMPRESA,ID_TRIB)        ) ;                                       ";

            // TABELA LOCAL DE DESCONTOS POR CLIENTE
            CharSequence t_mtc_desc_cli= "create table EC_MATRIZ_DESCONTO_CLI(  ID INTEGER NOT NULL PRIMARY KEY,  ID_CLIENTE INTEGER ,               " +
                    "ID_EMPRESA INTEGER,                CODPROMOCAOMED  INTEGER          );                                 ";

            // TABELA DE SOLICITACAO DE CADASTRO
            CharSequence t_sol_cad_cli= "CREATE TABLE EC_SOL_CADASTRO (                 ID_SOL_CADASTRO INTEGER(11) NOT NULL,        NOME_FANTASIA VARCHAR(255) ,            RAZAO_SOCIAL VARCHAR(255) ,             NR_CNPJ VARCHAR(255) ,                  NR_INSC_EST VARCHAR(255) ,              " +
                    "CIDADE VARCHAR(255) ,                   UF VARCHAR(255) ,                       BAIRRO VARCHAR(255) ,                   CEP VARCHAR(255) ,                      ENDERECO VARCHAR(255) ,                 NR_ENDERECO VARCHAR(255) ,              " +
                    "NR_TELEFONE VARCHAR(255) ,              NR_TELEFONE_CONTATO VARCHAR(255) ,      EMAIL_XML VARCHAR(255) ,                ATIVIDADE VARCHAR(255) ,                EMAIL VARCHAR(255) ,                    CONTATO VARCHAR(100),                   DS_MOTIVO VARCHAR(255) ,                DM_STATUS VARCHAR(255) ,                OBS       VARCHAR(255) ,                " +
                    "ID_VENDEDOR INTEGER(11),        ID_DEVICE INTEGER(11),        ID_EMPRESA INTEGER(11),        PRIMARY KEY (ID_SOL_CADASTRO)         )                                       ";

            // TABELA DE RESTRICAO DE CLIENTE X PRODUTO
            CharSequence t_restric= "create table EC_RESTRICAO_CLIENTE_VENDEDOR( ID_EMPRESA INTEGER ,   ID_PEDIDO  INTEGER, " +
                    "  ID_PRODUTO INTEGER,  " +
                    "ID_VENDEDOR  INTEGER,   ID_CLIENTE   INTEGER,   DTHR_VENDA   DATETIME,  DTHR_VENCIMENTO DATETIME );";

            // Created after its table, because CREATE INDEX fails when the table is missing.
            // Lookups by (ID_PRODUTO, ID_CLIENTE), and by ID_PRODUTO alone as the leftmost column,
            // can use it.
            CharSequence index_restric= "create index ie_restricao on EC_RESTRICAO_CLIENTE_VENDEDOR ( ID_PRODUTO, ID_CLIENTE );";

            // Records when each message id was notified. Without a key, repeated notifications add
            // extra rows.
            CharSequence t_mensagem_notificada= "   create table EC_MENSAGEM_NOTIFICADA   " +
                    "\t(                                   " +
                    "\t\tID_MENSAGEM  INTEGER,                  DTHR_NOTIFICADA DATETIME          " +
                    "\t);                                  ";

            // Pairs of order classification and blocked classification per company. No key is
            // declared, so duplicate pairs are possible.
            CharSequence t_bloqueio_classificacao_pedido= "create table EC_BLOQUEIO_CLASSIFICACAO_PEDIDO( ID_EMPRESA INTEGER ," +
                    "   ID_CLASSIFICACAO_PEDIDO INTEGER,   ID_CLASSIFICACAO_BLOQUEIO INTEGER );";

            // Commercial group header. The key covers the group type, company and group id, so the
            // same ID_GRUPO_COM may exist under different DM_TIPO_GRUPO values.
            CharSequence t_grupo_comercial = "create table EC_GRUPO_COM (                               " +
                    "DM_TIPO_GRUPO varchar(10) not null,                      " +
                    "ID_EMPRESA integer not null,                             " +
                    "ID_GRUPO_COM integer not null,                           " +
                    "DM_ORIGEM varchar(10),                                   " +
                    "DS_GRUPO varchar(100),                                   " +
                    "primary key (DM_TIPO_GRUPO, ID_EMPRESA, ID_GRUPO_COM)); ";

            // Group membership: one row per product per group, since ID_PRODUTO is part of the
            // key.
            CharSequence t_grupo_comercial_item  = " create table EC_GRUPO_COM_ITEM (                                         " +
                    "DM_TIPO_GRUPO varchar(10) not null,                                     " +
                    "ID_EMPRESA integer not null,                                            " +
                    "ID_GRUPO_COM integer not null,                                          " +
                    "ID_PRODUTO integer not null,                                            " +
                    "primary key (DM_TIPO_GRUPO, ID_EMPRESA, ID_GRUPO_COM, ID_PRODUTO));   ";

            // Quantity tiers per group, with one row per starting quantity QTD_INICIAL. A tier
            // holds either a percentage (PERC_DESC) or a fixed price (PR_FIXO), and
            // DM_TIPO_DESCONTO holds a value that tells them apart.
            CharSequence t_grupo_comercial_qtd   = " create table EC_GRUPO_COM_QTD (                                          " +
                    "DM_TIPO_GRUPO varchar(10) not null,                                     " +
                    "ID_EMPRESA integer not null,                                            " +
                    "ID_GRUPO_COM integer not null,                                          " +
                    "QTD_INICIAL double precision not null,                                  " +
                    "DM_TIPO_DESCONTO varchar(10),                                           " +
                    "PERC_DESC double precision,                                             " +
                    "PR_FIXO double precision,                                               " +
                    "QTD_FINAL double precision,                                             " +
                    "primary key (DM_TIPO_GRUPO, ID_EMPRESA, ID_GRUPO_COM, QTD_INICIAL));  ";


            // Activity lookup without a primary key, so ids can repeat.
            CharSequence t_ramos  = "create table EC_ATIVIDADE_COMERCIAL( ID_ATIVIDADE_COMERCIAL INTEGER ,   " +
                    "DS_ATIVIDADE_COMERCIAL VARCHAR(100)  );";

            // Both supplier/condition tables have the same three columns and no key, so the same
            // triple may appear several times in either.
            CharSequence t_bloqCondForn  = "create table EC_BLOQUEIO_CONDICAO_FORNECEDOR( ID_EMPRESA INTEGER ,   ID_CONDICAO_PGTO INTEGER,   ID_FORNECEDOR INTEGER );";
            CharSequence t_restricCondForn  = "create table EC_RESTRICAO_CONDICAO_FORNECEDOR( ID_EMPRESA INTEGER ,   ID_CONDICAO_PGTO INTEGER,   ID_FORNECEDOR INTEGER );";

            // Written in lower case, but SQLite table names are case-insensitive, so the
            // upper-case names used in queries elsewhere refer to the same table.
            CharSequence t_bloqueio_chave_item  = "CREATE TABLE ec_bloqueio_chave_item(" +
                    "    DS_CHAVE VARCHAR(60)," +
                    "    ID_EMPRESA INT," +
                    "    ID_PRODUTO INT," +
                    "    PRIMARY KEY(ID_EMPRESA, DS_CHAVE, ID_PRODUTO)" +
                    "); ";

            // No foreign keys are declared, so the tables can be created in any order. The only
            // order that matters is the index, which comes after EC_RESTRICAO_CLIENTE_VENDEDOR.
            db.execSQL(t_banner.toString());
            db.execSQL(t_classificacao.toString());
            db.execSQL(t_cliente.toString());
            db.execSQL(t_condicao_pgto_cli.toString());
            db.execSQL(t_condicao.toString());
            db.execSQL(t_configuracao.toString());
            db.execSQL(t_fornecedor.toString());
            db.execSQL(t_grupo_produto.toString());
            db.execSQL(t_mensagem_vendedor.toString());
            db.execSQL(t_nivel_estoque.toString());
            db.execSQL(t_origem.toString());
            db.execSQL(t_pedido.toString());
            db.execSQL(t_pedido_item.toString());
            db.execSQL(t_imagem.toString());
            db.execSQL(t_subgrupo_produto.toString());
            db.execSQL(t_produto.toString());
            db.execSQL(t_vendedor.toString());

            // tabelas de negocio
            db.execSQL(t_desc_classificacao_condicao.toString());
            db.execSQL(t_desc_fornecedor_condicao.toString());
            db.execSQL(t_desc_grupo_condicao.toString());
            db.execSQL(t_desc_subgrupo_condicao.toString());
            db.execSQL(t_desc_cliente_condicao.toString());
            db.execSQL(t_desc_produto_condicao.toString());
            db.execSQL(t_desc_quantidade.toString());


            // tabelas do fbs portal
            db.execSQL(t_titulos_baixados.toString());

            // Multi-company and pricing tables. Most of them carry ID_EMPRESA in their key, so
            // each company keeps its own rows for the same product or client.
            db.execSQL(t_empresas.toString());
            db.execSQL(t_mtc_desc.toString());
            db.execSQL(t_clie_aux.toString());
            db.execSQL(t_prod_aux.toString());
            db.execSQL(t_config_sis.toString());
            db.execSQL(t_prod_tag.toString());
            db.execSQL(t_tabela_preco.toString());
            db.execSQL(t_produto_med.toString());
            db.execSQL(t_produto_tributado.toString());
            db.execSQL(t_tributad.toString());
            db.execSQL(t_mtc_desc_cli.toString());


            // Client registration requests, also created by the 1001 upgrade block with the same
            // definition.
            db.execSQL(t_sol_cad_cli.toString());

            db.execSQL(t_restric.toString());
            // Must follow the create of EC_RESTRICAO_CLIENTE_VENDEDOR.
            db.execSQL(index_restric.toString());

            // Also created by the 1008 upgrade block.
            db.execSQL(t_mensagem_notificada.toString());

            db.execSQL(t_bloqueio_classificacao_pedido.toString());

            // The three commercial-group tables are also created together by the 1014 upgrade
            // block.
            db.execSQL(t_grupo_comercial.toString());
            db.execSQL(t_grupo_comercial_item.toString());
            db.execSQL(t_grupo_comercial_qtd.toString());

            db.execSQL(t_ramos.toString());


            db.execSQL(t_bloqCondForn.toString());
            db.execSQL(t_restricCondForn.toString());


            // Also created by the 1024 upgrade block.
            db.execSQL(t_bloqueio_chave_item.toString());

        } catch(SQLException e){

            Log.e(TAG, e.getMessage());

        }

        Log.w(TAG, "tabelas criadas com sucesso");

    }

    // apaga todas as tabelas e recria o banco de dados
    public void zeraDataBase(SQLiteDatabase db){
        // Drops every table that onCreate builds and then calls onCreate on the same connection.
        // All stored rows are lost, including orders not yet sent.
        try {


            // IF EXISTS lets the drop succeed on files that never had a given table. Tables added
            // in later versions may be absent on a file from an old release.
            db.execSQL("DROP TABLE IF EXISTS EC_BANNER_PROMOCAO");
            db.execSQL("DROP TABLE IF EXISTS EC_CLASSIFICACAO_PRODUTO");
            db.execSQL("DROP TABLE IF EXISTS EC_CLIENTE");
            db.execSQL("DROP TABLE IF EXISTS EC_CLIENTE_CONDICAO_PGTO");
            db.execSQL("DROP TABLE IF EXISTS EC_CONDICAO_PGTO");
            db.execSQL("DROP TABLE IF EXISTS EC_CONFIGURACAO");
            db.execSQL("DROP TABLE IF EXISTS EC_DESC_CLIENTE_CONDICAO");
            db.execSQL("DROP TABLE IF EXISTS EC_DESC_PRODUTO_CONDICAO");
            db.execSQL("DROP TABLE IF EXISTS EC_DESC_QUANTIDADE");
            db.execSQL("DROP TABLE IF EXISTS EC_FORNECEDOR");
            db.execSQL("DROP TABLE IF EXISTS EC_GRUPO_PRODUTO");
            db.execSQL("DROP TABLE IF EXISTS EC_MENSAGEM_VENDEDOR");
            db.execSQL("DROP TABLE IF EXISTS EC_NIVEL_ESTOQUE");
            db.execSQL("DROP TABLE IF EXISTS EC_ORIGEM");
            db.execSQL("DROP TABLE IF EXISTS EC_PEDIDO");
            db.execSQL("DROP TABLE IF EXISTS EC_PEDIDO_ITEM");
            db.execSQL("DROP TABLE IF EXISTS EC_PRODUTO_IMAGENS");
            db.execSQL("DROP TABLE IF EXISTS EC_SUBGRUPO_PRODUTO");
            db.execSQL("DROP TABLE IF EXISTS EC_PRODUTO");
            db.execSQL("DROP TABLE IF EXISTS EC_VENDEDOR");

            db.execSQL("DROP TABLE IF EXISTS EC_DESC_CLASSIFICACAO_CONDICAO");
            db.execSQL("DROP TABLE IF EXISTS EC_DESC_FORNECEDOR_CONDICAO");
            db.execSQL("DROP TABLE IF EXISTS EC_DESC_GRUPO_CONDICAO");
            db.execSQL("DROP TABLE IF EXISTS EC_DESC_SUBGRUPO_CONDICAO");
            db.execSQL("DROP TABLE IF EXISTS EC_DESC_QUANTIDADE");


            // Dropping a table also drops its indexes in SQLite, so ie_restricao disappears with
            // EC_RESTRICAO_CLIENTE_VENDEDOR and the CREATE INDEX in onCreate does not collide with
            // it.
            db.execSQL("DROP TABLE IF EXISTS EC_TITULO");

            db.execSQL("DROP TABLE IF EXISTS EC_EMPRESA ");
            db.execSQL("DROP TABLE IF EXISTS EC_MATRIZ_DESCONTO");
            db.execSQL("DROP TABLE IF EXISTS EC_CLIENTE_AUX");
            db.execSQL("DROP TABLE IF EXISTS EC_PRODUTO_AUX");
            db.execSQL("DROP TABLE IF EXISTS EC_CONFIG");
            db.execSQL("DROP TABLE IF EXISTS EC_PRODUTO_TAG");
            db.execSQL("DROP TABLE IF EXISTS EC_TABELA_PRECO");
            db.execSQL("DROP TABLE IF EXISTS EC_PRODUTO_MED");
            db.execSQL("DROP TABLE IF EXISTS EC_PRODUTO_TRIB");
            db.execSQL("DROP TABLE IF EXISTS EC_TRIBUT");
            db.execSQL("DROP TABLE IF EXISTS EC_MATRIZ_DESCONTO_CLI");

            db.execSQL("DROP TABLE IF EXISTS EC_SOL_CADASTRO");

            // Its index ie_restricao goes with it.
            db.execSQL("DROP TABLE IF EXISTS EC_RESTRICAO_CLIENTE_VENDEDOR");

            db.execSQL("DROP TABLE IF EXISTS EC_MENSAGEM_NOTIFICADA");

            db.execSQL("DROP TABLE IF EXISTS EC_BLOQUEIO_CLASSIFICACAO_PEDIDO");

            db.execSQL("DROP TABLE IF EXISTS EC_GRUPO_COM");

            db.execSQL("DROP TABLE IF EXISTS EC_GRUPO_COM_ITEM");

            db.execSQL("DROP TABLE IF EXISTS EC_GRUPO_COM_QTD");

            db.execSQL("DROP TABLE IF EXISTS EC_ATIVIDADE_COMERCIAL");

            db.execSQL("DROP TABLE IF EXISTS EC_BLOQUEIO_CONDICAO_FORNECEDOR");
            db.execSQL("DROP TABLE IF EXISTS EC_RESTRICAO_CONDICAO_FORNECEDOR");

            // Matches the lower-case name used in onCreate; the case makes no difference to
            // SQLite.
            db.execSQL("DROP TABLE IF EXISTS ec_bloqueio_chave_item");


            // cria novamente
            onCreate(db);
        } catch(SQLException e){
            // A failing drop stops the remaining drops and also skips the onCreate call, leaving
            // the schema partly removed.
            Log.e(TAG, e.getMessage());
        }



    }

    // metodo para atualizar o banco de dados
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Blocks test oldVersion with "<=", so every block from the old version upward runs in
        // sequence. For example, upgrading from 1025 runs the 1025 block (client columns), then
        // 1026, 1027 and 1028, then the 1022–1029 block, and ends at 1030. SQLiteOpenHelper runs
        // this inside a transaction and stores the new version only if no exception escapes.
        Log.w(TAG, "database upgrade - version from "+oldVersion+" to "+newVersion);

        // versoes muito antigas: recria o banco inteiro
        if (oldVersion<999){

            // Rebuilds the schema at 1030 from scratch. The return is needed because onCreate
            // already creates every table and column that the later ALTER blocks would add, and
            // running them would fail on duplicate columns or tables.
            zeraDataBase(db);
            return;

        }

        // corrigir o upgrade na tabela de pedidos
        if (oldVersion< 999){
            try {
                db.execSQL("ALTER TABLE EC_PEDIDO ADD DS_OBS VARCHAR(500); ");
                db.execSQL("ALTER TABLE EC_PEDIDO_ITEM ADD QTDE_DIGITADA  DECIMAL(17,4); ");

            }
            catch (Exception e){
                    // drop pedidos
                    db.execSQL("DROP TABLE IF EXISTS EC_PEDIDO");
                    db.execSQL("create table EC_PEDIDO( ID_PEDIDO    INTEGER NOT NULL PRIMARY KEY,  ID_CLIENTE   INTEGER,   " +
                            "ID_VENDEDOR  INTEGER,   ID_CONDICAO_PGTO  INTEGER,   ID_ORIGEM    INTEGER,   ID_PEDIDO_CLIENTE    VARCHAR(15),   " +
                            "DTHR_PEDIDO  LONG,  ID_PEDIDO_FAT VARCHAR(15),   NR_NOTA_FISCAL VARCHAR(15),   VL_PEDIDO_TOT DECIMAL(17,4),  " +
                            "VL_NOTA_FISCAL_TOT DECIMAL(17,4),  VL_FLEX_PEDIDO DECIMAL(17,4),  " +
                            "STATUS VARCHAR(30),  VL_FLEX_CREDITO DECIMAL(17,4),  " +
                            "VL_FLEX_DEBITO DECIMAL(17,4), ID_PEDIDO_RETORNO VARCHAR(15), " +
                            "DS_OBS VARCHAR(500),  DS_MOTIVO VARCHAR(500),  TIPO_NF VARCHAR(10),   " +
                            "PERC_ACRESCIMO DECIMAL(17,4),  " +
                            "PARCELAMENTO VARCHAR(255),  COD_INTERNO_CONDICAO VARCHAR(255),  COD_TABELA VARCHAR(50) );");
                    // drop pedidos itens
                    db.execSQL("DROP TABLE IF EXISTS EC_PEDIDO_ITEM");
                    db.execSQL("create table EC_PEDIDO_ITEM( ID_PEDIDO    INTEGER,          " +
                            "ID_PRODUTO    INTEGER,         NR_ITEM       INTEGER,         " +
                            "PR_VENDA      DECIMAL(17,4),   PR_CONDICAO   DECIMAL(17,4),   " +
                            "VL_UNITARIO   DECIMAL(17,4),   QTDE_PEDIDA    DECIMAL(17,4),  " +
                            "VL_IMPOSTO_TOT DECIMAL(17,4),  VL_TOTAL       DECIMAL(17,4),  " +
                            "VL_FLEX_TOT    DECIMAL(17,4),  QTDE_ATENDIDA  DECIMAL(17,4),  " +
                            "VL_UNT_FAT     DECIMAL(17,4),  VL_FLEX_FAT    DECIMAL(17,4),  " +
                            "VL_IMPOSTO_UNT DECIMAL(17,4), QTDE_DIGITADA  DECIMAL(17,4),  " +
                            "QTDE_BLOQUEADA DECIMAL(17,4), " +
                            "ID_FLAG        VARCHAR(50),   " +
                            "CONSTRAINT PK_0005 PRIMARY KEY (ID_PEDIDO,ID_PRODUTO, NR_ITEM) );");
            }
        }

        // campo data previsao entrega em EC_PRODUTO
        if (oldVersion<= 1000){

            // If the ALTER fails, the product table is dropped and rebuilt. The rebuilt definition
            // stops at DT_PREV_ENTREGA, and the later blocks for 1009, 1019 and 1027 add ID_FLAG,
            // PERC_DESC_FIN, DM_UTILIZA_FLEX and COD_EXTERNO on top of it. Any product rows are
            // discarded in that path.
            try {
                db.execSQL("ALTER TABLE EC_PRODUTO ADD DT_PREV_ENTREGA DATE; ");
            }
            catch (Exception e){
                db.execSQL("DROP TABLE IF EXISTS EC_PRODUTO");
                db.execSQL("create table EC_PRODUTO( ID_PRODUTO INTEGER PRIMARY KEY ,  DS_PRODUTO VARCHAR(100),  " +
                        "PR_VENDA   DECIMAL(17,4),  QTD_ESTOQUE DECIMAL(17,4),  ID_CLASSIFICACAO INTEGER,  ID_FORNECEDOR INTEGER,  " +
                        "ID_GRUPO     INTEGER,  ID_SUBGRUPO  INTEGER,  ID_EAN13     VARCHAR(20),  " +
                        "ID_DUM14     VARCHAR(20),  ID_NIVEL_ESTOQUE INTEGER,  PR_MINIMO    DECIMAL(17,4),  PR_MAXIMO    DECIMAL(17,4), " +
                        "DM_ANVISA    VARCHAR(1),  DM_SIVISA    VARCHAR(1), DM_PRECO_DESC VARCHAR(1),  " +
                        "DM_MEDICAMENTO VARCHAR(1),  DM_PROMOCAO   VARCHAR(1),  DM_ATIVO      VARCHAR(1),  " +
                        "QTD_CAIXA     DECIMAL(17,4), URL_IMAGEM    VARCHAR(255), URL_IMAGEM_REMOTO VARCHAR(255), " +
                        "TIPO_EMBALAGEM VARCHAR(10),    DT_ALT_CADASTRO DATETIME,    DT_ALT_IMAGEM DATETIME,    " +
                        "DT_ALT_PRECO_SALDO  DATETIME,  DT_PREV_ENTREGA  DATE  );");
            }
        }

        // nova tabela de solicitacao de cadastro de cliente
        if (oldVersion<=1001){
            // Plain CREATE without IF NOT EXISTS. If the table is already there, the exception
            // escapes and the whole upgrade transaction is rolled back.
            db.execSQL("CREATE TABLE EC_SOL_CADASTRO (                 ID_SOL_CADASTRO INTEGER(11) NOT NULL,        NOME_FANTASIA VARCHAR(255) ,            RAZAO_SOCIAL VARCHAR(255) ,             NR_CNPJ VARCHAR(255) ,                  NR_INSC_EST VARCHAR(255) ,              " +
                    "CIDADE VARCHAR(255) ,                   UF VARCHAR(255) ,                       BAIRRO VARCHAR(255) ,                   CEP VARCHAR(255) ,                      ENDERECO VARCHAR(255) ,                 NR_ENDERECO VARCHAR(255) ,              " +
                    "NR_TELEFONE VARCHAR(255) ,              NR_TELEFONE_CONTATO VARCHAR(255) ,      EMAIL_XML VARCHAR(255) ,                ATIVIDADE VARCHAR(255) ,                EMAIL VARCHAR(255) ,                    CONTATO VARCHAR(100),                   DS_MOTIVO VARCHAR(255) ,                DM_STATUS VARCHAR(255) ,                OBS       VARCHAR(255) ,                " +
                    "ID_VENDEDOR INTEGER(11),        ID_DEVICE INTEGER(11),        ID_EMPRESA INTEGER(11),        PRIMARY KEY (ID_SOL_CADASTRO)         )                                       ");
        }

        // NOVO COD TABELA DE PRECO
        if (oldVersion<=1002){
            // In the fallback the table is recreated with every condition column up to
            // DM_PERMITE_FLEX, and existing condition rows are lost. Files at 1002 or lower are
            // also caught by the 1021 block further down, which recreates the table again.
            try {
                db.execSQL("ALTER TABLE EC_CONDICAO_PGTO ADD COD_TABELA VARCHAR(60); ");
            }
            catch (Exception e){
                db.execSQL("DROP TABLE IF EXISTS EC_CONDICAO_PGTO");
                db.execSQL("create table EC_CONDICAO_PGTO( ID_CONDICAO_PGTO INTEGER PRIMARY KEY,   " +
                        "DS_CONDICAO_PGTO VARCHAR(60),   VL_MINIMO        DECIMAL(17,4),  DT_VALIDADE_INICIAL DATE,   " +
                        "DT_VALIDADE_FINAL   DATE,  COD_TABELA VARCHAR(60), DM_ENVIA_PORTAL varchar(1),  DM_ENVIA_FV     varchar(1),  " +
                        "EXIBE_DESC_FINANCEIRO varchar(10),  COD_INTERNO_CONDICAO varchar(100),  PERC_DESCONTO DECIMAL(17,4) ,  " +
                        "QTD_PARCELAS  DECIMAL(17,4) ,  " +
                        "PRAZO_MEDIO   DECIMAL(17,4) ,  VL_PARCELA_MINIMA DECIMAL(17,4),   PERC_ESPECIAL  DECIMAL(17,4),  " +
                        "DM_BONIFICACAO varchar(10),  DM_BONIFICACAO_DEBITA_FLEX varchar(10),  DM_PERMITE_FLEX varchar(10) );");
            }
        }

        // NOVO MOTIVO NO PEDIDO
        if (oldVersion<=1003){
            // An exception from this ALTER is caught, and the fallback builds the order table only
            // when it does not exist.
            try {
                db.execSQL("ALTER TABLE EC_PEDIDO ADD DS_MOTIVO VARCHAR(500); ");
            }
            catch (Exception e){

                // os pedidos ficam: a tabela so e criada, com os campos desta versao, se faltar
                db.execSQL("create table IF NOT EXISTS EC_PEDIDO( ID_PEDIDO    INTEGER NOT NULL PRIMARY KEY,  ID_CLIENTE   INTEGER,   " +
                        "ID_VENDEDOR  INTEGER,   ID_CONDICAO_PGTO  INTEGER,   ID_ORIGEM    INTEGER,   ID_PEDIDO_CLIENTE    VARCHAR(15),   " +
                        "DTHR_PEDIDO  LONG,  ID_PEDIDO_FAT VARCHAR(15),   NR_NOTA_FISCAL VARCHAR(15),   VL_PEDIDO_TOT DECIMAL(17,4),  " +
                        "VL_NOTA_FISCAL_TOT DECIMAL(17,4),  VL_FLEX_PEDIDO DECIMAL(17,4),  " +
                        "STATUS VARCHAR(30),  VL_FLEX_CREDITO DECIMAL(17,4),  " +
                        "VL_FLEX_DEBITO DECIMAL(17,4), ID_PEDIDO_RETORNO VARCHAR(15), " +
                        "DS_OBS VARCHAR(500),  DS_MOTIVO VARCHAR(500) );");

            }
        }


        // NOVO TIPO DE NF
        if (oldVersion<=1004){
            // Same pattern as the DS_MOTIVO block: a missing EC_PEDIDO is created with columns up
            // to TIPO_NF, and an existing one keeps its rows.
            try {
                db.execSQL("ALTER TABLE EC_PEDIDO ADD TIPO_NF VARCHAR(10); ");
            }
            catch (Exception e){

                // os pedidos ficam: a tabela so e criada, com os campos desta versao, se faltar
                db.execSQL("create table IF NOT EXISTS EC_PEDIDO( ID_PEDIDO    INTEGER NOT NULL PRIMARY KEY,  ID_CLIENTE   INTEGER,   " +
                        "ID_VENDEDOR  INTEGER,   ID_CONDICAO_PGTO  INTEGER,   ID_ORIGEM    INTEGER,   ID_PEDIDO_CLIENTE    VARCHAR(15),   " +
                        "DTHR_PEDIDO  LONG,  ID_PEDIDO_FAT VARCHAR(15),   NR_NOTA_FISCAL VARCHAR(15),   VL_PEDIDO_TOT DECIMAL(17,4),  " +
                        "VL_NOTA_FISCAL_TOT DECIMAL(17,4),  VL_FLEX_PEDIDO DECIMAL(17,4),  " +
                        "STATUS VARCHAR(30),  VL_FLEX_CREDITO DECIMAL(17,4),  " +
                        "VL_FLEX_DEBITO DECIMAL(17,4), ID_PEDIDO_RETORNO VARCHAR(15), " +
                        "DS_OBS VARCHAR(500),  DS_MOTIVO VARCHAR(500),  TIPO_NF VARCHAR(10) );");

            }
        }

        // NOVA TABELA DE RESTRICAO
        if (oldVersion<=1005){
            // Creates the restriction table and its index together. If either statement fails, the
            // catch drops whatever was created and recreates the table.
            try {
                db.execSQL("create table EC_RESTRICAO_CLIENTE_VENDEDOR( ID_EMPRESA INTEGER ,   ID_PEDIDO  INTEGER, " +
                        "  ID_PRODUTO INTEGER,  " +
                        "ID_VENDEDOR  INTEGER,   ID_CLIENTE   INTEGER,   DTHR_VENDA   DATETIME,  DTHR_VENCIMENTO DATETIME );");

                db.execSQL("create index ie_restricao on EC_RESTRICAO_CLIENTE_VENDEDOR ( ID_PRODUTO, ID_CLIENTE );");
            }
            catch (Exception e){
                db.execSQL("DROP TABLE IF EXISTS EC_RESTRICAO_CLIENTE_VENDEDOR");
                db.execSQL("create table EC_RESTRICAO_CLIENTE_VENDEDOR( ID_EMPRESA INTEGER ,   ID_PEDIDO  INTEGER, " +
                        "  ID_PRODUTO INTEGER,  " +
                        "ID_VENDEDOR  INTEGER,   ID_CLIENTE   INTEGER,   DTHR_VENDA   DATETIME,  DTHR_VENCIMENTO DATETIME );");
            }
        }

        // QTD BLOQUEADA NO ITEM DO PEDIDO
        if (oldVersion<=1007){
            // No try here: an ALTER failure escapes and rolls back the whole upgrade, so the
            // stored version stays at the old value and the next open runs onUpgrade again.
            db.execSQL("ALTER TABLE EC_PEDIDO_ITEM ADD QTDE_BLOQUEADA DECIMAL(17,4); ");
        }

        // MENSAGENS NOTIFICADAS
        if (oldVersion<=1008){

            // Matches the table built in onCreate, for files older than 1009.
            db.execSQL("   create table EC_MENSAGEM_NOTIFICADA   " +
                    "\t(                                   " +
                    "\t\tID_MENSAGEM  INTEGER,                  DTHR_NOTIFICADA DATETIME          " +
                    "\t);                                  ");

        }

        // No block tests 1015; files at 1015 begin here and run the 1016 block next.
        if (oldVersion<=1009){
            db.execSQL("ALTER TABLE EC_PRODUTO ADD ID_FLAG INTEGER; ");
        }

        // Percentage added on top of the order, stored with NUMERIC affinity.
        if (oldVersion<=1010){
            db.execSQL("ALTER TABLE EC_PEDIDO ADD PERC_ACRESCIMO DECIMAL(17,4); ");
        }

        // The table this creates also appears in onCreate for new installs.
        if (oldVersion<=1011){

            db.execSQL("create table EC_BLOQUEIO_CLASSIFICACAO_PEDIDO( ID_EMPRESA INTEGER ," +
                    "   ID_CLASSIFICACAO_PEDIDO INTEGER,   ID_CLASSIFICACAO_BLOQUEIO INTEGER );");
        }

        // EC_EMPRESA must already exist in the file, or this ALTER fails and rolls back the
        // upgrade.
        if (oldVersion<=1012){
            db.execSQL("ALTER TABLE EC_EMPRESA ADD NR_CNPJ VARCHAR(60);");
        }

        // Lets a quantity band carry a fixed price instead of a percentage.
        if (oldVersion<=1013){
            db.execSQL("ALTER TABLE EC_DESC_QUANTIDADE ADD VL_PRECO_FIXO    DECIMAL(17,4);");
        }

        // All three commercial-group tables are created in one block. A failure in any of them
        // rolls back the whole upgrade, so none of the three is kept alone.
        if (oldVersion<=1014){

            db.execSQL("create table EC_GRUPO_COM (                               " +
                    "DM_TIPO_GRUPO varchar(10) not null,                      " +
                    "ID_EMPRESA integer not null,                             " +
                    "ID_GRUPO_COM integer not null,                           " +
                    "DM_ORIGEM varchar(10),                                   " +
                    "DS_GRUPO varchar(100),                                   " +
                    "primary key (DM_TIPO_GRUPO, ID_EMPRESA, ID_GRUPO_COM)); ");

            db.execSQL(" create table EC_GRUPO_COM_ITEM (                                         " +
                    "DM_TIPO_GRUPO varchar(10) not null,                                     " +
                    "ID_EMPRESA integer not null,                                            " +
                    "ID_GRUPO_COM integer not null,                                          " +
                    "ID_PRODUTO integer not null,                                            " +
                    "primary key (DM_TIPO_GRUPO, ID_EMPRESA, ID_GRUPO_COM, ID_PRODUTO));   ");

            db.execSQL(" create table EC_GRUPO_COM_QTD (                                          " +
                    "DM_TIPO_GRUPO varchar(10) not null,                                     " +
                    "ID_EMPRESA integer not null,                                            " +
                    "ID_GRUPO_COM integer not null,                                          " +
                    "QTD_INICIAL double precision not null,                                  " +
                    "DM_TIPO_DESCONTO varchar(10),                                           " +
                    "PERC_DESC double precision,                                             " +
                    "PR_FIXO double precision,                                               " +
                    "QTD_FINAL double precision,                                             " +
                    "primary key (DM_TIPO_GRUPO, ID_EMPRESA, ID_GRUPO_COM, QTD_INICIAL));  ");


        }

        // Display order for subgroups.
        if (oldVersion<=1016){
            db.execSQL("ALTER TABLE EC_SUBGRUPO_PRODUTO ADD NR_ORDEM INTEGER");
        }

        // Declared VARCHAR on the order line, while the product table's ID_FLAG is an INTEGER
        // column.
        if (oldVersion<=1017){
            db.execSQL("ALTER TABLE EC_PEDIDO_ITEM ADD  ID_FLAG VARCHAR(50)");
        }

        // Creates the commercial-activity lookup for files older than 1019.
        if (oldVersion<=1018){
            db.execSQL("create table EC_ATIVIDADE_COMERCIAL( ID_ATIVIDADE_COMERCIAL INTEGER ,   " +
                    "DS_ATIVIDADE_COMERCIAL VARCHAR(100)  );");
        }

        // Both product columns are added in the same block, so a failure in the second one rolls
        // back the first together with the rest of the upgrade.
        if (oldVersion<=1019){
            db.execSQL("ALTER TABLE EC_PRODUTO ADD  PERC_DESC_FIN  DECIMAL(17,4); ");
            db.execSQL("ALTER TABLE EC_PRODUTO ADD  DM_UTILIZA_FLEX  VARCHAR(20); ");
        }

        // Creates both supplier/condition tables for files older than 1021.
        if (oldVersion<=1020) {
            db.execSQL("create table EC_BLOQUEIO_CONDICAO_FORNECEDOR( ID_EMPRESA INTEGER ,   ID_CONDICAO_PGTO INTEGER,   ID_FORNECEDOR INTEGER );");
            db.execSQL("create table EC_RESTRICAO_CONDICAO_FORNECEDOR( ID_EMPRESA INTEGER ,   ID_CONDICAO_PGTO INTEGER,   ID_FORNECEDOR INTEGER );");
        }


        // Unlike the earlier blocks, this one always drops the payment-condition table for files
        // at 1021 or below. The table comes back empty with the full column set, which is why the
        // block for 1022–1029 excludes those versions.
        if (oldVersion<=1021) {
            db.execSQL("DROP TABLE IF EXISTS EC_CONDICAO_PGTO");
            db.execSQL("create table EC_CONDICAO_PGTO( ID_CONDICAO_PGTO INTEGER PRIMARY KEY,   " +
                    "DS_CONDICAO_PGTO VARCHAR(60),   VL_MINIMO        DECIMAL(17,4),  DT_VALIDADE_INICIAL DATE,   " +
                    "DT_VALIDADE_FINAL   DATE,  COD_TABELA VARCHAR(60), DM_ENVIA_PORTAL varchar(1),  DM_ENVIA_FV     varchar(1),  " +
                    "EXIBE_DESC_FINANCEIRO varchar(10),  COD_INTERNO_CONDICAO varchar(100),  PERC_DESCONTO DECIMAL(17,4) ,  " +
                    "QTD_PARCELAS  DECIMAL(17,4) ,  " +
                    "PRAZO_MEDIO   DECIMAL(17,4) ,  VL_PARCELA_MINIMA DECIMAL(17,4),   PERC_ESPECIAL  DECIMAL(17,4),  " +
                    "DM_BONIFICACAO varchar(10),  DM_BONIFICACAO_DEBITA_FLEX varchar(10),  DM_PERMITE_FLEX varchar(10) );");

        }

        // Minimum price per price-table row, declared DECIMAL here and FLOAT(15,2) in onCreate.
        // Both get numeric affinity in SQLite.
        if (oldVersion<=1022) {
            db.execSQL("ALTER TABLE EC_TABELA_PRECO ADD PR_MINIMO DECIMAL(17,4)");
        }

        // Three ALTERs across two tables for files at 1023 or below.
        if (oldVersion<=1023) {
            db.execSQL("ALTER TABLE EC_CLIENTE_AUX ADD VL_MINIMO_PEDIDO DECIMAL(17,4)");
            db.execSQL("ALTER TABLE EC_PEDIDO ADD PARCELAMENTO VARCHAR(255)");
            db.execSQL("ALTER TABLE EC_PEDIDO ADD COD_INTERNO_CONDICAO VARCHAR(255)");
        }

        // Same definition as in onCreate, keyed on (company, key, product), so a product appears
        // at most once per key and company.
        if (oldVersion<=1024) {
            db.execSQL("CREATE TABLE ec_bloqueio_chave_item(" +
                    "    DS_CHAVE VARCHAR(60)," +
                    "    ID_EMPRESA INT," +
                    "    ID_PRODUTO INT," +
                    "    PRIMARY KEY(ID_EMPRESA, DS_CHAVE, ID_PRODUTO)" +
                    "); ");

        }

        // TABELA DE CLIENTE
        if (oldVersion<=1025) {
            // Adds the three client columns that onCreate places at the end of EC_CLIENTE.
            db.execSQL("ALTER TABLE EC_CLIENTE ADD PRAZO_RESTRICAO integer;");
            db.execSQL("ALTER TABLE EC_CLIENTE ADD NM_DESTAQUE VARCHAR(60)");
            db.execSQL("ALTER TABLE EC_CLIENTE ADD DS_CHAVE VARCHAR(60)");
        }

        // Adds the negative flex-balance limit for representatives.
        if (oldVersion<=1026) {
            db.execSQL("ALTER TABLE EC_VENDEDOR ADD VL_LIMITE_SALDO_NEG_FLEX DECIMAL(15,2);");
        }

        // Adds the external product code.
        if (oldVersion<=1027) {
            db.execSQL("ALTER TABLE EC_PRODUTO ADD COD_EXTERNO VARCHAR(60);");
        }

        // Last single-column ALTER; the order keeps the price-table code it was placed under.
        if (oldVersion<=1028) {
            db.execSQL("ALTER TABLE EC_PEDIDO ADD COD_TABELA VARCHAR(50);");
        }

        // ate a 1021 a tabela foi recriada acima, ja com estes campos
        if (oldVersion<=1029 && oldVersion>1021) {
            // With the 1021 recreate above, every file that reaches 1030 ends up with these three
            // columns exactly once.
            db.execSQL("ALTER TABLE EC_CONDICAO_PGTO ADD DM_BONIFICACAO varchar(10);");
            db.execSQL("ALTER TABLE EC_CONDICAO_PGTO ADD DM_BONIFICACAO_DEBITA_FLEX varchar(10);");
            db.execSQL("ALTER TABLE EC_CONDICAO_PGTO ADD DM_PERMITE_FLEX varchar(10);");
        }

        // Reached only when no statement threw. The framework then records 1030 as the file's
        // version.
        Log.w(TAG, "database upgrade finished");

    }


    /**
     * metodo para criar o backup do banco de dados
     */
    public void exportDB()
    {
        // Any exception is caught at the end and reported both to the log and on screen.
        try{
            // Backup root is the external storage directory, so writing needs the storage to be
            // mounted and writable.
            File sd = Environment.getExternalStorageDirectory();
            String packageName = this.context.getPackageName();

            // When the storage cannot be written to, the method returns without copying and
            // without any message.
            if (sd.canWrite()) {
                File currentDB = this.context.getDatabasePath(DATABASE_NAME);

                if (!currentDB.exists()) {
                    Toast.makeText(this.context, "Arquivo de BD nao encontrado !", Toast.LENGTH_SHORT).show();
                    return;
                }

                // File collapses the doubled slashes, so the folder is <external storage>/<package
                // name>/backup. mkdirs creates any missing levels and does nothing if they exist.
                File dir = new File(sd, "//" + packageName + "//backup");
                dir.mkdirs();

                // The backup file keeps the database's own name. impDB rebuilds exactly this path
                // to read it back.
                File backupDB = new File(dir, this.DATABASE_NAME);

                // An older backup at the same path is removed, so only one copy is ever kept.
                if (backupDB.exists() ) {
                    backupDB.delete();
                }

                // Copies the main file only, not the -wal or -shm companions. transferFrom reads
                // source.size() bytes from position 0, so a 2 MB database gives a 2 MB backup.
                FileChannel source = new FileInputStream(currentDB).getChannel();
                FileChannel destination = new FileOutputStream(backupDB).getChannel();
                destination.transferFrom(source, 0, source.size());
                source.close();
                destination.close();
                // The message shows the absolute backup path so the user can locate the file.
                Toast.makeText(this.context,"Backup com sucesso! "+backupDB.getAbsolutePath(), Toast.LENGTH_LONG).show();
            }
        }
        catch(Exception e){
            Log.e(TAG, e.getMessage());
            // Shows the exception message on screen as well as in the log.
            Toast.makeText(this.context, "Backup Falhou! "+e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Counterpart of exportDB: points at the backup file that exportDB writes and restores it over
     * the live database.
     */
    public void impDB()
    {
        File sd = Environment.getExternalStorageDirectory();
        String packageName = this.context.getPackageName();
        // Same path as exportDB produces: <external storage>/<package>/backup/fbsmobile_db.
        File backupDB = new File(sd, "//" + packageName + "//backup//" + this.DATABASE_NAME);
        importDataBase(backupDB.getAbsolutePath());
    }

    /**
     * Static, so it can run without a helper instance. It replaces the database file with the
     * asset of the same name, and after the copy the next open checks the copied file's version
     * and runs onCreate or onUpgrade as usual.
     */
    public static void importDataBaseFromAssets (Context context) {

        File dbPath = Environment.getDataDirectory();
        InputStream input = null;
        OutputStream output = null;

        try {

            // The asset must be named exactly DATABASE_NAME; if it is missing, open throws and the
            // catch only prints the stack trace, leaving the current file in place.
            input = context.getAssets().open(DatabaseHelper.DATABASE_NAME);
            String packageName = context.getPackageName();
            // Resolved against the "/data" directory, and with doubled slashes collapsed by File,
            // this points at /data/data/<package>/databases/fbsmobile_db.
            String currentDBPath = "//data//" + packageName + "//databases//" + DatabaseHelper.DATABASE_NAME;
            String shm           = "//data//" + packageName + "//databases//" + DatabaseHelper.DATABASE_NAME + "-shm";
            String wal           = "//data//" + packageName + "//databases//" + DatabaseHelper.DATABASE_NAME + "-wal";

            File currentDB      = new File(dbPath, currentDBPath);
            // Deletes the -shm and -wal companion files first, so that no write-ahead log
            // belonging to the replaced database is left beside the copied one.
            new File(dbPath, shm).delete();
            new File(dbPath, wal).delete();

            // The old file is removed before the stream is opened, so the copy starts from an
            // empty file.
            currentDB.delete();
            output = new FileOutputStream(currentDB);

            //Outputs the database file.
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read reports no more bytes (-1 at end of stream). A
            // 2500-byte asset takes three writes of 1024, 1024 and 452 bytes.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The streams are closed even after a failed copy. A failing output close is caught
            // here, which also skips closing the input.
            try {
                if (output != null) {
                    output.flush();
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    // importar banco de dados antigo
    private void importDataBase(String dbPath) {
        // Restores a database file from dbPath. The helper's own connection and the shared static
        // one are both closed before the live file is deleted and overwritten.
        InputStream input = null;
        OutputStream output = null;

        try {
            // Opening once first makes sure the database file and its folder exist, so that
            // getDatabasePath below points at a real location.
            this.getWritableDatabase();
            // Open your local db as the input stream
            input = new FileInputStream(dbPath);
            // Path to the just created empty db
            File dbPathFile = Environment.getDataDirectory();
            // Builds the same /data/data/<package>/databases/... companion paths as
            // importDataBaseFromAssets.
            String packageName = this.context.getPackageName();
            String shm           = "//data//" + packageName + "//databases//" + DatabaseHelper.DATABASE_NAME + "-shm";
            String wal           = "//data//" + packageName + "//databases//" + DatabaseHelper.DATABASE_NAME + "-wal";
            // Removes the write-ahead and shared-memory files so that only the copied main file is
            // left.
            new File(dbPathFile, shm).delete();
            new File(dbPathFile, wal).delete();
            // Path of the live database file that the copy will replace.
            File currentDB      = this.context.getDatabasePath(DATABASE_NAME);

            // fecha as conexoes abertas, que seguiriam no arquivo apagado
            this.close();
            // After this close, getInstance sees a closed connection and opens a new one on the
            // imported file. If that file's stored version is below 1030, the reopen runs
            // onUpgrade, for example from 1025 to 1030.
            if (database != null) database.close();

            // delete DB
            currentDB.delete();
            // The file was deleted on the line above, so the output stream starts an empty file
            // under the same name.
            output = new FileOutputStream(currentDB);
            // transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // Same chunked copy as the asset import, 1024 bytes at a time until the end of the
            // input.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
        } catch (Exception e) {
            // Failures are only printed and logged. If the failure happens after the delete, the
            // database file is missing or partly written when the method returns.
            e.printStackTrace();
            Log.e(TAG, "importDataBase: "+e.getMessage());
        } finally
        {
            // Each stream is closed in its own try, so a failure closing the output still lets the
            // input be closed.
            try {
                if (output != null) {
                    output.flush();
                    output.close();
                }
            } catch (IOException e) { }
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) { }
        }
    }

}
