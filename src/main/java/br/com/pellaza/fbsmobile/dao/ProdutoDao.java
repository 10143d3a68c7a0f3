/*
 * Reads and writes the EC_PRODUTO product catalogue in the local SQLite database for sync and for
 * product search screens. The constructor reads the APAGAR_PRODUTOS config once, which picks the
 * sync mode: in 'S' mode beforeSinc empties the table and updateOrInsert only inserts, and
 * otherwise each product is updated by ID and inserted when no row changes. All finders start from
 * the query built by getSqlAll, which filters by active status, supplier, the current order in
 * AppSingleton and several blocking tables. Callers then append their own AND conditions, ordering
 * and paging, and getProdutofromCursor maps each row by column position.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.AppSingleton;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.Config;
import br.com.pellaza.fbsmobile.model.NivelEstoque;
import br.com.pellaza.fbsmobile.model.Pedido;
import br.com.pellaza.fbsmobile.model.Produto;
import br.com.pellaza.fbsmobile.utils.HUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProdutoDao implements DaoInterface<Produto>  {

    private final String TAG = getClass().getSimpleName();

    private SQLiteDatabase db;
    /**
     * Value of the APAGAR_PRODUTOS config key, read once in the constructor. It stays null when
     * that config row is absent, and "S".equalsIgnoreCase(null) is false, so a missing config
     * means update-then-insert mode.
     */
    private String APAGAR_PRODUTOS;

    public ProdutoDao(SQLiteDatabase db){
        this.db = db;

        ConfigDao configDao = new ConfigDao(db);

        Config config = configDao.getConfig("APAGAR_PRODUTOS");

        if(config != null){
            this.APAGAR_PRODUTOS = config.getVlConfig();
        }

    }

    @Override
    public boolean deleteAll(){
        // Passing a null where clause deletes every row; the result is true only if at least one
        // row existed.
        int rows = db.delete("EC_PRODUTO",null,null);
        return rows>0;
    }

    public boolean deleteById(int id){
        // The id is turned into a string argument for the placeholder, and the result is false
        // when no product had that id.
        int rows = db.delete("EC_PRODUTO","  ID_PRODUTO = ?",new String[]{"" +id});
        return rows>0;
    }

    @Override
    public void updateOrInsert(Produto model) {
        // In 'S' mode beforeSinc has already emptied the table, so the update attempt is skipped
        // and the row goes straight to insert.
        if("S".equalsIgnoreCase(APAGAR_PRODUTOS)){
            insert(model);
        }else{
            // An update that touches zero rows (no product with that ID) or fails with a logged
            // exception returns false, and the product is then inserted.
            boolean update = updateCadastro(model);
            if(!update){
                insert(model);
            }
        }
    }

    @Override
    public void beforeSinc(List<ModelInterface> list) {
        if("S".equalsIgnoreCase(APAGAR_PRODUTOS)){
            deleteAll();
        }
    }

    @Override
    public ContentValues getContentValues(Produto p){
        ContentValues cv = new ContentValues();

        cv.put("ID_PRODUTO"             ,p.getIdProduto()           );
        cv.put("DS_PRODUTO"             ,p.getDsProduto()           );
        cv.put("PR_VENDA"               ,p.getPrVenda()             );
        cv.put("QTD_ESTOQUE"            ,p.getQtdEstoque()          );
        cv.put("ID_CLASSIFICACAO"       ,p.getIdClassificacao()     );
        cv.put("ID_FORNECEDOR"          ,p.getIdFornecedor()        );
        cv.put("ID_GRUPO"               ,p.getIdGrupo()             );
        cv.put("ID_SUBGRUPO"            ,p.getIdSubgrupo()          );
        cv.put("ID_EAN13"               ,p.getIdEan13()             );
        cv.put("ID_DUM14"               ,p.getIdDum14()             );
        cv.put("ID_NIVEL_ESTOQUE"       ,p.getNivelEstoque().getCode());
        cv.put("PR_MINIMO"              ,p.getPrMinimo()            );
        cv.put("PR_MAXIMO"              ,p.getPrMaximo()            );
        cv.put("DM_ANVISA"              ,p.getDmAnvisa()            );
        cv.put("DM_SIVISA"              ,p.getDmSivisa()            );
        cv.put("DM_PRECO_DESC"          ,p.getDmPrecoDesc()         );
        cv.put("DM_MEDICAMENTO"         ,p.getDmMedicamento()       );
        cv.put("DM_PROMOCAO"            ,p.getDmPromocao()          );
        cv.put("DM_ATIVO"               ,p.getDmAtivo()             );
        cv.put("QTD_CAIXA"              ,p.getQtdCaixa()            );
        cv.put("URL_IMAGEM_REMOTO"      ,p.getUrlImagemRemoto()     );
        cv.put("TIPO_EMBALAGEM"         ,p.getTipoEmbalagem()       );
        cv.put("DT_ALT_CADASTRO"        ,(p.getDtAltCadastro()!=null)?p.getDtAltCadastro().getTime():null);
        cv.put("DT_ALT_IMAGEM"          ,(p.getDtAltImagem()!=null)?p.getDtAltImagem().getTime():null);
        cv.put("DT_ALT_PRECO_SALDO"     ,(p.getDtAltPrecoEstoque()!=null)?p.getDtAltPrecoEstoque().getTime():null);
        cv.put("DT_PREV_ENTREGA"        ,(p.getDtPrevEntrega()!=null)?p.getDtPrevEntrega().getTime():null);

        cv.put("ID_FLAG"                ,p.getIdFlag()    );
        cv.put("PERC_DESC_FIN"          ,p.getPercDescFin()    );
        cv.put("DM_UTILIZA_FLEX"        ,p.getDmUtilizaFlex()    );
        cv.put("COD_EXTERNO"            ,p.getCodExterno()    );

        return cv;
    }

    public boolean updateCadastro(Produto model) {
        ContentValues cv = getContentValues(model);
        boolean result = false;
        try{
            // The named parameter :ID_PRODUTO is bound positionally to the single argument, the
            // product ID as text.
            int rows = db.update( "EC_PRODUTO", cv , " ID_PRODUTO = :ID_PRODUTO " , new String[]{ model.getIdProduto().toString() } );
            result = rows > 0;
        }catch (Exception ex){
            Log.e(TAG, "ERRO AO ATUALIAZAR PRODUTO :" + model + " :: " + ex.getMessage() );
            result = false;
        }

        return result;
    }

    public boolean updateUrlImagem(Produto model) {
        boolean result = false;
        try{
            // Only the local image path changes here. execSQL reports no row count, so result
            // becomes true whenever no exception is thrown, even if no product has that ID. The
            // two arguments bind to :URL_IMAGEM and :ID_PRODUTO in order of appearance.
            db.execSQL( "\tUPDATE EC_PRODUTO " +
                            "SET   URL_IMAGEM       = :URL_IMAGEM      " +
                            "WHERE ID_PRODUTO = :ID_PRODUTO   "  , new Object[]{model.getUrlImagem(), model.getIdProduto() }
            );

            result = true;
        }catch (Exception ex){
            Log.e(TAG, "ERRO AO ATUALIAZAR PRODUTO :" + model + " :: " + ex.getMessage() );
            result = false;
        }


        return result;
    }

    @Override
    public boolean insert(Produto model) {

        ContentValues cv = getContentValues(model);
        boolean result = false;

        try{
            // SQLiteDatabase.insert returns -1 when the insert fails, so any id above 0 counts as
            // success. Inserting an existing ID normally fails this way, which is why update runs
            // first outside 'S' mode.
            long id = db.insert("EC_PRODUTO",null,cv);
            result = id > 0;
        }catch (Exception ex){
            Log.e(TAG, "ERRO AO INSERIR PRODUTO :" + model + " :: " + ex.getMessage() );
            result = false;
        }

        return result;
    }

    /**
     * Builds the shared base SELECT, which always ends inside a WHERE clause so callers can append
     * "AND ..." conditions. Its 35 columns must stay in the exact order that getProdutofromCursor
     * reads them.
     */
    private String getSqlAll() {

        StringBuilder select = new StringBuilder();

        // 00XTZ é substituído depois pelo id do pedido (ou por 0 sem pedido)
        String fixo =

                        "\tSELECT              " +
                        "\tE.ID_PRODUTO \t\t,   " +
                        "\tE.DS_PRODUTO \t\t,   " +
                        "\tE.PR_VENDA   \t\t,   " +
                        "\tE.QTD_ESTOQUE     ,   " +
                        "\tE.ID_CLASSIFICACAO,   " +
                        "\tE.ID_FORNECEDOR ,   " +
                        "\tE.ID_GRUPO        ,   " +
                        "\tE.ID_SUBGRUPO     ,   " +
                        "\tE.ID_EAN13        ,   " +
                        "\tE.ID_DUM14        ,   " +
                        "\tE.ID_NIVEL_ESTOQUE,   " +
                        "\tE.PR_MINIMO       ,   " +
                        "\tE.PR_MAXIMO       ,   " +
                        "\tE.DM_ANVISA       ,   " +
                        "\tE.DM_SIVISA       ,   " +
                        "\tE.DM_PRECO_DESC   ,   " +
                        "\tE.DM_MEDICAMENTO  ,   " +
                        "\tE.DM_PROMOCAO     ,   " +
                        "\tE.DM_ATIVO        ,   " +
                        "\tE.QTD_CAIXA       ,   " +
                        "\tE.URL_IMAGEM      ,   " +
                        "\tE.URL_IMAGEM_REMOTO,  " +
                        "\tE.TIPO_EMBALAGEM  ,   " +
                        "    F.NM_FANTASIA     ,   " +
                        "    ( SELECT COUNT(*) " +
                        "                       FROM EC_PEDIDO PED , " +
                        "                            EC_PEDIDO_ITEM ITEM " +
                        "                      WHERE PED.ID_PEDIDO = ITEM.ID_PEDIDO " +
                        "                        AND ITEM.ID_PRODUTO = E.ID_PRODUTO " +
                        "                        AND PED.ID_PEDIDO   = 00XTZ " +
                        "                   ) AS FLAG_PEDIDO, " +
                        "                         " +
                        "\tE.DT_ALT_CADASTRO         ,   " +
                        "\tE.DT_ALT_IMAGEM           ,   " +
                        "\tE.DT_ALT_PRECO_SALDO      ,   " +
                        "    ( SELECT TAG1 FROM EC_PRODUTO_TAG T WHERE T.ID_PRODUTO = E.ID_PRODUTO ) TAG1,  " +
                        "  E.DT_PREV_ENTREGA,  " +
                        " E.ID_FLAG,  ";


        // Both branches emit a DTHR_VENCIMENTO_BLOQ column, either the client/vendor restriction
        // due date or NULL. This keeps the column count and position (index 31) the same for the
        // cursor mapper.
        if( AppSingleton.isUtilizaRestricaoClienteVendedor() ){

            select.append(fixo);

            select.append("  " +
                    "   " +
                    "    ( SELECT DTHR_VENCIMENTO " +
                    "           FROM EC_RESTRICAO_CLIENTE_VENDEDOR R, EC_PEDIDO PED " +
                    "           WHERE R.ID_PRODUTO    = E.ID_PRODUTO  AND R.ID_CLIENTE = PED.ID_CLIENTE " +
                    "           AND PED.ID_PEDIDO   = 00XTZ " +
                    "        ) DTHR_VENCIMENTO_BLOQ  ");

        }else{

            select.append(fixo);

            select.append(" null as DTHR_VENCIMENTO_BLOQ ");

        }

        String fixo2 =
                 " , E.PERC_DESC_FIN " +
                 " , E.DM_UTILIZA_FLEX" +
                 ", E.COD_EXTERNO " +
                 " ";

        select.append(fixo2);

        // The comma join with EC_FORNECEDOR behaves as an inner join, so products whose supplier
        // row is missing never appear. The LEFT JOIN keeps products without a subgroup and
        // provides alias S for subgroup search and ordering.
        select.append("\tFROM EC_FORNECEDOR F, EC_PRODUTO E  ");
        select.append(" LEFT JOIN EC_SUBGRUPO_PRODUTO S " +
            " ON E.ID_SUBGRUPO = S.ID_SUBGRUPO ");
        // Keeps only active ('A') products whose supplier is not blocked for the order's payment
        // condition. With no order, the 00XTZ id becomes 0.
        select.append(
                "    WHERE E.ID_FORNECEDOR  = F.ID_FORNECEDOR " +
                "          AND E.DM_ATIVO       = 'A'" +
                "                      AND E.ID_FORNECEDOR NOT IN ( SELECT ID_FORNECEDOR FROM EC_BLOQUEIO_CONDICAO_FORNECEDOR B, EC_PEDIDO P WHERE B.ID_CONDICAO_PGTO = P.ID_CONDICAO_PGTO AND P.ID_PEDIDO = 00XTZ )" );

        String sql = null;
        // Filters that depend on the current order are added only when AppSingleton holds one.
        // They must all be appended before the 00XTZ replacement below, because any placeholder
        // added after it would reach SQLite unreplaced.
        if(AppSingleton.getPedido()!=null){

            Pedido pedido = AppSingleton.getPedido();

            sql = select.toString();

            // Excludes products listed in EC_BLOQUEIO_CHAVE_ITEM under the same DS_CHAVE as the
            // order's client.
            sql += "AND ID_PRODUTO NOT IN ( SELECT XB.ID_PRODUTO " +
                        "                           FROM EC_BLOQUEIO_CHAVE_ITEM XB, EC_CLIENTE XC, EC_PEDIDO XP " +
                        "                          WHERE XP.ID_CLIENTE = XC.ID_CLIENTE " +
                        "                           AND XP.ID_PEDIDO  = 00XTZ  " +
                        "                           AND XB.DS_CHAVE = XC.DS_CHAVE" +
                        "                        ) ";

            // A supplier whitelist is applied only when restriction rows exist for this payment
            // condition. Without such rows, every supplier remains allowed instead of none.
            if( existeRestricaoCondicaoFornecedor(""+pedido.getIdCondicaoPgto()) ){

                sql += "  AND E.ID_FORNECEDOR IN  ";

                sql += "(SELECT ID_FORNECEDOR FROM EC_RESTRICAO_CONDICAO_FORNECEDOR R , EC_PEDIDO P " +
                        "  WHERE R.ID_CONDICAO_PGTO = P.ID_CONDICAO_PGTO AND P.ID_PEDIDO = 00XTZ ) ";

            }

            // One replace call covers every occurrence of the token, for example in FLAG_PEDIDO,
            // the restriction column and the blocking subqueries. For order 152 they all read
            // PED.ID_PEDIDO = 152.
            sql = sql.replace("00XTZ", pedido.getIdPedido().toString());

            // One of two ID_FLAG values is excluded, chosen by whether the order's payment
            // condition equals AppSingleton.getIdCondBnf(). IFNULL turns a NULL flag into 0, so
            // products without a flag still pass. A bare NULL in NOT IN would evaluate to NULL and
            // drop the row.
            if(pedido.getIdCondicaoPgto().toString().equals(AppSingleton.getIdCondBnf())){
                sql += " AND IFNULL(E.ID_FLAG,0) NOT IN ( 9999 ) ";
            }else{
                sql += " AND IFNULL(E.ID_FLAG,0) NOT IN ( 8888 ) ";
            }

            // Acaba de montar a query

        }else{
            // Without an order, the same token becomes 0, so FLAG_PEDIDO and the other order
            // subqueries compare against order id 0.
            sql = select.toString().replace( "00XTZ", "0" );
        }

        // Appended after the token replacement because it holds no token. The classification id is
        // concatenated into the SQL as a literal rather than bound.
        if( AppSingleton.isUtilizaBloqueioClassificacao() && AppSingleton.getIdClassificacaoPedido()!=null ){
            sql += " AND E.ID_CLASSIFICACAO NOT IN ( " +
                    "SELECT ID_CLASSIFICACAO_BLOQUEIO FROM " +
                    "EC_BLOQUEIO_CLASSIFICACAO_PEDIDO BC " +
                    "WHERE BC.ID_CLASSIFICACAO_PEDIDO =  "+
                    AppSingleton.getIdClassificacaoPedido().toString()+" ) ";
        }


        Log.w(TAG,sql);

        return sql;
    }

    public boolean existeRestricaoCondicaoFornecedor( String idCondicao ){

        // COUNT(*) always yields exactly one row, so the result depends only on whether the count
        // is above zero.
        Cursor cursor = db.rawQuery( "SELECT COUNT(*) FROM EC_RESTRICAO_CONDICAO_FORNECEDOR RR  WHERE RR.ID_CONDICAO_PGTO = :ID_CONDICAO " , new String[]{ idCondicao } );
        if(cursor.moveToFirst()){
            return cursor.getInt(0) > 0;
        }

        return false;
    }

    /**
     * Reads columns by position, index 0 through 34, in the order of getSqlAll's SELECT. Inserting
     * or removing a column there shifts every later field here. Android's cursor returns 0 for
     * NULL numeric columns, so missing dates become the epoch and a NULL ID_FLAG becomes 0.
     */
    public Produto getProdutofromCursor(Cursor cursor) {

        Produto produto = new Produto();

        int i=0;
        produto.setIdProduto(cursor.getInt(i++));
        produto.setDsProduto(cursor.getString(i++));
        produto.setPrVenda(cursor.getDouble(i++));
        produto.setQtdEstoque(cursor.getDouble(i++));
        produto.setIdClassificacao(cursor.getInt(i++));
        produto.setIdFornecedor(cursor.getInt(i++));
        produto.setIdGrupo(cursor.getInt(i++));
        produto.setIdSubgrupo(cursor.getInt(i++));
        produto.setIdEan13(cursor.getString(i++));
        produto.setIdDum14(cursor.getString(i++));
        produto.setNivelEstoque(NivelEstoque.getFromCode(cursor.getString(i++)));
        produto.setPrMinimo(cursor.getDouble(i++));
        produto.setPrMaximo(cursor.getDouble(i++));
        produto.setDmAnvisa(cursor.getString(i++));
        produto.setDmSivisa(cursor.getString(i++));
        produto.setDmPrecoDesc(cursor.getString(i++));
        produto.setDmMedicamento(cursor.getString(i++));
        produto.setDmPromocao(cursor.getString(i++));
        produto.setDmAtivo(cursor.getString(i++));
        produto.setQtdCaixa(cursor.getDouble(i++));
        produto.setUrlImagem(cursor.getString(i++));
        produto.setUrlImagemRemoto(cursor.getString(i++));
        produto.setTipoEmbalagem(cursor.getString(i++));
        produto.setMarca(cursor.getString(i++));
        produto.setFlagPedido(cursor.getString(i++));

        produto.setDtAltCadastro(new Date(cursor.getLong(i++)));
        produto.setDtAltImagem(new Date(cursor.getLong(i++)));
        produto.setDtAltPrecoEstoque(new Date(cursor.getLong(i++)));
        produto.setTag1(cursor.getString(i++));
        produto.setDtPrevEntrega(new Date(cursor.getLong(i++)));

        produto.setIdFlag(cursor.getInt(i++));

        produto.setDtVenctoBloqueio(new Date(cursor.getLong(i++)));
        produto.setPercDescFin(cursor.getDouble(i++));
        produto.setDmUtilizaFlex(cursor.getString(i++));
        produto.setCodExterno(cursor.getString(i++));

        return produto;

    }

    /**
     * Paging needs two values: findAll(20, 10) appends "Limit 20,10", which in SQLite skips 20
     * rows and returns up to 10. A single value is ignored.
     */
    public List<Produto> findAll(int... indices) {

        String sql = getSqlAll();

        if(indices.length>=2){
            sql+=" Limit "+indices[0]+","+indices[1];
        }

        Cursor cursor = db.rawQuery(sql,null);

        List<Produto> list = new ArrayList<>();

        if(cursor.moveToFirst()){
            do{
                list.add(getProdutofromCursor(cursor));
            }while (cursor.moveToNext());
        }

        return list;

    }

    public Produto findById(String idProduto) {

        String sql = getSqlAll();
        // Both uses of :ID_PRODUTO share one SQLite parameter, so the single argument matches
        // either the internal ID or COD_EXTERNO.
        sql += " AND ( E.ID_PRODUTO = :ID_PRODUTO OR E.COD_EXTERNO = :ID_PRODUTO )";

        Cursor cursor = db.rawQuery(sql,new String[]{idProduto});

        // When nothing matches, the caller gets an empty Produto, not null.
        Produto produto = new Produto();

        if(cursor.moveToFirst()){
            produto = getProdutofromCursor(cursor);
        }

        return produto;

    }

    /**
     * Adds positive-price and, unless zero stock display is enabled, positive-stock filters. It
     * then matches the search text against code or descriptive fields, orders promoted products
     * first, and optionally pages like findAll.
     */
    public List<Produto> findByDescricao(String descricao, int... indices) {

        String sql = getSqlAll();

        //Aqui não pode ter produto com preços zerados
        sql+= " AND ( E.PR_VENDA > 0 ) ";

        if(!AppSingleton.isExibeEstoqueZero()) {
            sql += " AND ( E.QTD_ESTOQUE > 0 ) ";
        }

        // Prefixo '.' busca apenas pelo código do produto
        boolean buscaCodigo = descricao.startsWith(".");

        if(buscaCodigo){

            // Drops the leading dot. The code is then matched with LIKE without wildcards, so
            // ".123" matches only a product whose ID or COD_EXTERNO is exactly "123".
            descricao = descricao.substring(1,descricao.length());

            sql+=" AND (  E.ID_PRODUTO LIKE :DS_PRODUTO OR E.COD_EXTERNO LIKE :DS_PRODUTO )";

        }else{

            // Every :DS_PRODUTO is the same parameter, so the one bound value is tested against
            // all seven fields.
            sql+=" AND ( E.DS_PRODUTO LIKE :DS_PRODUTO " +
                    "  OR E.ID_PRODUTO  LIKE :DS_PRODUTO " +
                    "  OR F.NM_FANTASIA LIKE :DS_PRODUTO " +
                    "  OR E.ID_EAN13    LIKE :DS_PRODUTO " +
                    "  OR E.COD_EXTERNO LIKE :DS_PRODUTO " +
                    "  OR E.ID_DUM14    LIKE :DS_PRODUTO " +
                    " OR S.DS_SUBGRUPO LIKE :DS_PRODUTO " +
                    ") ";

        }

        // DM_PROMOCAO DESC puts promoted products first, then sorts by subgroup display order or
        // by description depending on configuration.
        if(AppSingleton.isOrdenacaoSubgrupoProduto()){
            sql+=" ORDER BY DM_PROMOCAO DESC, S.NR_ORDEM, E.ID_PRODUTO ";
        }else{
            sql+=" ORDER BY DM_PROMOCAO DESC , DS_PRODUTO ";
        }

        // LIMIT must come after ORDER BY in SQLite, which is why paging is appended last.
        if(indices.length>=2){
            sql+=" Limit "+indices[0]+","+indices[1];
        }

        String busca;
        busca = descricao;
        if(!buscaCodigo){
            // Free-text search becomes a substring match, so "dipirona" is bound as "%dipirona%".
            busca = "%"+descricao+"%";
        }

        Log.w(TAG,sql);

        Cursor cursor = db.rawQuery(sql,new String[]{ busca });

        List<Produto> list = new ArrayList<>();

        if(cursor.moveToFirst()){
            do{
                list.add(getProdutofromCursor(cursor));
            }while (cursor.moveToNext());
        }

        return list;

    }

    /**
     * Selects products whose image should be downloaded. Dates are compared as epoch milliseconds,
     * matching how getContentValues stores them.
     */
    public List<Produto> findImageUpdated(Date dtUltimaAtualizacaoImagem, int... indices) {

        String sql = getSqlAll() ;

        // A last image sync earlier than HUtil.getDtInicioMobile() restricts results to products
        // with no local image path yet.
        if(dtUltimaAtualizacaoImagem.before(HUtil.getDtInicioMobile())){
            sql+= " AND URL_IMAGEM IS NULL ";
        }

        sql += " AND DT_ALT_IMAGEM >= :DT_ALT_IMAGEM " +
                " AND URL_IMAGEM_REMOTO IS NOT NULL " +
                "    OR ( " +
                "  URL_IMAGEM_REMOTO IS NOT NULL   " +
                "    AND URL_IMAGEM IS NULL" +
                "  AND E.DM_ATIVO = 'A' AND E.ID_FORNECEDOR = F.ID_FORNECEDOR" +
                ")" ;

        if(indices.length>=2){
            sql+=" Limit "+indices[0]+","+indices[1];
        }

        // The date is bound as its millisecond value in text form, for example "1700000000000", to
        // compare with DT_ALT_IMAGEM.
        Cursor cursor = db.rawQuery(sql,new String[]{ ""+dtUltimaAtualizacaoImagem.getTime() });

        List<Produto> list = new ArrayList<>();

        if(cursor.moveToFirst()){
            do{
                list.add(getProdutofromCursor(cursor));
            }while (cursor.moveToNext());
        }

        return list;
    }

    /**
     * Returns products that have a remote image URL but no local path, on top of all base filters,
     * with optional paging as in findAll.
     */
    public List<Produto> findImageNotLoaded(int... indices) {

        String sql = getSqlAll() +
                " AND URL_IMAGEM IS NULL " +
                " AND URL_IMAGEM_REMOTO IS NOT NULL  " ;

        if(indices.length>=2){
            sql+=" Limit "+indices[0]+","+indices[1];
        }

        Cursor cursor = db.rawQuery(sql,null);

        List<Produto> list = new ArrayList<>();

        if(cursor.moveToFirst()){
            do{
                list.add(getProdutofromCursor(cursor));
            }while (cursor.moveToNext());
        }

        return list;
    }

}
