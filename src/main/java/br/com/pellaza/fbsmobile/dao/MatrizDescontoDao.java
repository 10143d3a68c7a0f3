/*
 * Stores and queries the discount matrix table EC_MATRIZ_DESCONTO in the SQLite database passed to
 * the constructor. Rows are written one at a time through insert: updateOrInsert only inserts, and
 * beforeSinc empties the table first, so a sync rebuilds it from scratch. Rows are read back in
 * bulk through findAll. getDesconto and getPrecoFixo each return a single best value. Those two
 * lookups join the matrix with the product, product-aux, client and client-aux tables, treat a
 * NULL matrix column as matching any value, and take the highest percentage or fixed price among
 * the matching rules.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.MatrizDesconto;
import br.com.pellaza.fbsmobile.model.Pedido;
import br.com.pellaza.fbsmobile.model.Produto;

import java.util.ArrayList;
import java.util.List;

public class MatrizDescontoDao implements DaoInterface<MatrizDesconto> {

    private final String TAG = getClass().getSimpleName();

    /**
     * Open database handle used by every method; this class neither opens nor closes it.
     */
    private SQLiteDatabase db;

    public MatrizDescontoDao(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Maps each model getter to one EC_MATRIZ_DESCONTO column. insert passes the result straight
     * to db.insert, so every key here must name a real column of that table or the insert fails.
     */
    @Override
    public ContentValues getContentValues(MatrizDesconto matrizDesconto) {
        ContentValues values = new ContentValues();
        values.put("ID_             ", matrizDesconto.getId());
        values.put("ID_CLIENTE      ", matrizDesconto.getIdCliente());
        values.put("ID_VENDEDOR     ", matrizDesconto.getIdVendedor());
        values.put("ID_CONDICAO_PGTO", matrizDesconto.getIdCondicaoPgto());
        values.put("ID_SUPERVISOR   ", matrizDesconto.getIdSupervisor());
        values.put("UF              ", matrizDesconto.getUf());
        values.put("ID_ATIVIDADE    ", matrizDesconto.getIdAtividade());
        values.put("ID_PRACA        ", matrizDesconto.getIdPraca());
        values.put("ID_FILIAL       ", matrizDesconto.getIdFilial());
        values.put("ID_REDE         ", matrizDesconto.getIdRede());
        values.put("ID_DEPTO        ", matrizDesconto.getIdDepto());
        values.put("ID_SECAO        ", matrizDesconto.getIdSecao());
        values.put("ID_CATEGORIA    ", matrizDesconto.getIdCategoria());
        values.put("ID_PRODUTO      ", matrizDesconto.getIdProduto());
        values.put("ID_MARCA        ", matrizDesconto.getIdMarca());
        values.put("ID_FORNECEDOR   ", matrizDesconto.getIdFornecedor());
        values.put("ID_LINHA_PROD   ", matrizDesconto.getIdLinhaProduto());
        values.put("PERC_DESC       ", matrizDesconto.getPercDesconto());
        values.put("PR_FIXO         ", matrizDesconto.getPrecoFixo());
        values.put("ID_EMPRESA      ", matrizDesconto.getIdEmpresa());
        values.put("CODPROMOCAOMED  ", matrizDesconto.getCodPromocaoMed());
        return values;
    }

    /**
     * Never updates; it always inserts and relies on beforeSinc having emptied the table. Whether
     * inserting the same ID_ twice succeeds depends on the table's own constraints.
     */
    @Override
    public void updateOrInsert(MatrizDesconto matrizDesconto) {
        insert(matrizDesconto);
    }

    /**
     * Ignores the incoming list and deletes every row, so a sync replaces the whole matrix instead
     * of merging into it.
     */
    @Override
    public void beforeSinc(List<ModelInterface> matrizDescontoList) {
        deleteAll();
    }

    /**
     * True only when at least one row was removed; an already empty table gives false, which is
     * not an error.
     */
    @Override
    public boolean deleteAll() {
        return db.delete("EC_MATRIZ_DESCONTO", null, null) > 0;
    }

    /**
     * Deletes the rows whose ID_ equals the given int, bound as a string argument; false when none
     * match.
     */
    public boolean deleteById(int matrizDescontoID) {
        return db.delete("EC_MATRIZ_DESCONTO", "  ID_ = ?", new String[]{matrizDescontoID + ""}) > 0;
    }

    /**
     * db.insert reports failure by returning -1, so any row id of 0 or more counts as success.
     * Other exceptions are logged with the model's toString and turned into false.
     */
    @Override
    public boolean insert(MatrizDesconto matrizDesconto) {
        try {
            return db.insert("EC_MATRIZ_DESCONTO", null, getContentValues(matrizDesconto)) > -1;
        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR MATRIZ DESCONTO :" + matrizDesconto + " :: " + e.getMessage());
        }
        return false;
    }


    /**
     * With two or more ints, the first two become SQLite's "LIMIT a,b", where a is the number of
     * rows to skip and b the maximum returned. For example, findAll(40, 20) skips 40 rows and
     * returns up to 20. With fewer than two arguments every row is returned, and any values past
     * the second are ignored.
     */
    public List<MatrizDesconto> findAll(int... limitOffset) {
        boolean hasPagination = limitOffset.length >= 2;
        // The column order in this SELECT must match the indexes read in convertCursorToMatriz;
        // adding or moving a column means changing both.
        String sql =
                "SELECT " +
                        "ID_             , " +
                        "ID_CLIENTE      , " +
                        "ID_VENDEDOR     , " +
                        "ID_CONDICAO_PGTO, " +
                        "ID_SUPERVISOR   , " +
                        "UF              , " +
                        "ID_ATIVIDADE    , " +
                        "ID_PRACA        , " +
                        "ID_FILIAL       , " +
                        "ID_REDE         , " +
                        "ID_DEPTO        , " +
                        "ID_SECAO        , " +
                        "ID_CATEGORIA    , " +
                        "ID_PRODUTO      , " +
                        "ID_MARCA        , " +
                        "ID_FORNECEDOR   , " +
                        "ID_LINHA_PROD   , " +
                        "PERC_DESC       , " +
                        "PR_FIXO         , " +
                        "ID_EMPRESA      , " +
                        "CODPROMOCAOMED     " +
                        "FROM EC_MATRIZ_DESCONTO ";

        sql += hasPagination ? " Limit " + limitOffset[0] + "," + limitOffset[1] : "";

        Cursor cursor = db.rawQuery(sql, null);
        List<MatrizDesconto> matrizDescontoList = new ArrayList<>();
        // moveToFirst is false on an empty result, which yields an empty list rather than null.
        if (cursor.moveToFirst()) {
            do {
                matrizDescontoList.add(convertCursorToMatriz(cursor));
            } while (cursor.moveToNext());
        }
        return matrizDescontoList;
    }

    /**
     * Reads columns by position 0 to 20, in the order of the findAll SELECT. UF is the only text
     * column, and PERC_DESC and PR_FIXO are the only doubles.
     */
    private MatrizDesconto convertCursorToMatriz(Cursor cursor) {
        MatrizDesconto matrizDesconto = new MatrizDesconto();
        matrizDesconto.setId(cursor.getInt(0));
        matrizDesconto.setIdCliente(cursor.getInt(1));
        matrizDesconto.setIdVendedor(cursor.getInt(2));
        matrizDesconto.setIdCondicaoPgto(cursor.getInt(3));
        matrizDesconto.setIdSupervisor(cursor.getInt(4));
        matrizDesconto.setUf(cursor.getString(5));
        matrizDesconto.setIdAtividade(cursor.getInt(6));
        matrizDesconto.setIdPraca(cursor.getInt(7));
        matrizDesconto.setIdFilial(cursor.getInt(8));
        matrizDesconto.setIdRede(cursor.getInt(9));
        matrizDesconto.setIdDepto(cursor.getInt(10));
        matrizDesconto.setIdSecao(cursor.getInt(11));
        matrizDesconto.setIdCategoria(cursor.getInt(12));
        matrizDesconto.setIdProduto(cursor.getInt(13));
        matrizDesconto.setIdMarca(cursor.getInt(14));
        matrizDesconto.setIdFornecedor(cursor.getInt(15));
        matrizDesconto.setIdLinhaProduto(cursor.getInt(16));
        matrizDesconto.setPercDesconto(cursor.getDouble(17));
        matrizDesconto.setPrecoFixo(cursor.getDouble(18));
        matrizDesconto.setIdEmpresa(cursor.getInt(19));
        matrizDesconto.setCodPromocaoMed(cursor.getInt(20));
        return matrizDesconto;
    }

    // Compara o pedido com o item
    // Verifica qual foi o maior desconto, para atribuir ao item
    public double getDesconto(Pedido pedido, Produto produto) {
        // A matrix rule matches when each of its dimension columns is either NULL (applies to all)
        // or equal to the client's or product's value. For example, a rule with only ID_MARCA = 5
        // and PERC_DESC = 10 applies to any client ordering a product whose EC_PRODUTO_AUX brand
        // is 5. The last clause admits rules whose promotion code is absent from
        // EC_MATRIZ_DESCONTO_CLI, or is listed there for this client. MAX then keeps the largest
        // percentage among all matches.
        String sql = "SELECT MAX(MD.PERC_DESC) " +
                " FROM \tEC_MATRIZ_DESCONTO MD , " +
                " \t\tEC_PRODUTO PR , " +
                " \t\tEC_PRODUTO_AUX PA , " +
                " \t\tEC_CLIENTE_AUX C," +
                " \t\tEC_CLIENTE CLI " +
                " WHERE PR.ID_PRODUTO = ? " +
                " \t\t AND C.ID_CLIENTE = ? " +
                " AND PA.ID_PRODUTO = PR.ID_PRODUTO " +
                " AND C.ID_CLIENTE  = CLI.ID_CLIENTE " +
                " AND ( MD.ID_CONDICAO_PGTO IS NULL OR MD.ID_CONDICAO_PGTO = ?) " +
                " AND ( MD.ID_CLIENTE   IS NULL OR MD.ID_CLIENTE = C.ID_CLIENTE ) " +
                " AND ( MD.ID_REDE IS NULL OR MD.ID_REDE = C.ID_REDE ) " +
                " AND ( MD.ID_VENDEDOR IS NULL OR MD.ID_VENDEDOR = CLI.ID_VENDEDOR ) " +
                " AND ( MD.UF IS NULL OR MD.UF = CLI.UF ) " +
                " AND ( MD.ID_ATIVIDADE IS NULL OR MD.ID_ATIVIDADE = C.ID_ATIVIDADE ) " +
                " AND ( MD.ID_PRACA IS NULL OR MD.ID_PRACA = C.ID_PRACA ) " +
                " AND ( MD.ID_PRODUTO     = PR.ID_PRODUTO       OR MD.ID_PRODUTO IS NULL ) " +
                " AND ( MD.ID_FORNECEDOR  = PR.ID_FORNECEDOR    OR MD.ID_FORNECEDOR IS NULL ) " +
                " AND ( MD.ID_DEPTO       = PA.ID_DEPTO         OR MD.ID_DEPTO IS NULL ) " +
                " AND ( MD.ID_SECAO       = PA.ID_SECAO         OR MD.ID_SECAO IS NULL ) " +
                " AND ( MD.ID_CATEGORIA   = PA.ID_CATEGORIA     OR MD.ID_CATEGORIA IS NULL ) " +
                " AND ( MD.ID_MARCA       = PA.ID_MARCA         OR MD.ID_MARCA IS NULL ) " +
                " AND ( MD.ID_LINHA_PROD  = PA.ID_LINHA_PRODUTO OR MD.ID_LINHA_PROD IS NULL) " +
                " AND ( MD.CODPROMOCAOMED NOT IN ( SELECT CODPROMOCAOMED FROM EC_MATRIZ_DESCONTO_CLI ) " +
                " OR MD.CODPROMOCAOMED IN ( SELECT CODPROMOCAOMED FROM EC_MATRIZ_DESCONTO_CLI X WHERE X.ID_CLIENTE = CLI.ID_CLIENTE ) ) ";

        // Writes the full SQL text to the debug log on every call.
        Log.d(TAG, sql);

        // The three ? placeholders are bound in order to the product id, client id and payment
        // condition id. Because toString is called on each of them, all three must be non-null, or
        // a NullPointerException is thrown before the query runs.
        Cursor cursor = db.rawQuery(
                sql,
                new String[]{
                        produto.getIdProduto().toString(),
                        pedido.getIdCliente().toString(),
                        pedido.getIdCondicaoPgto().toString()
                });
        // The query is an aggregate without GROUP BY, so it returns exactly one row; when no rule
        // matches, MAX is NULL in that row.
        double desconto = 0;
        //Will return desconto 0 if there is no best discount.
        try {
            if (cursor.moveToFirst()) {
                // The loop runs once for that single row. The catch only logs, so a read error
                // leaves desconto at 0.
                do {
                    desconto = cursor.getDouble(0);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }
        cursor.close();
        return desconto;
    }

    /**
     * Uses the same joins and filters as getDesconto but returns the largest PR_FIXO among
     * matching rules, so the two WHERE clauses must be kept identical by hand. Unlike getDesconto,
     * it has no try block, so an error while reading the cursor propagates to the caller.
     */
    public double getPrecoFixo(Pedido pedido, Produto produto) {
        String sql = "SELECT MAX(MD.PR_FIXO) " +
                " FROM \tEC_MATRIZ_DESCONTO MD , " +
                " \t\tEC_PRODUTO PR , " +
                " \t\tEC_PRODUTO_AUX PA , " +
                " \t\tEC_CLIENTE_AUX C," +
                " \t\tEC_CLIENTE CLI " +
                " WHERE PR.ID_PRODUTO = ? " +
                " \t\t AND C.ID_CLIENTE = ? " +
                " AND PA.ID_PRODUTO = PR.ID_PRODUTO " +
                " AND C.ID_CLIENTE  = CLI.ID_CLIENTE " +
                " AND ( MD.ID_CONDICAO_PGTO IS NULL OR MD.ID_CONDICAO_PGTO = ?) " +
                " AND ( MD.ID_CLIENTE   IS NULL OR MD.ID_CLIENTE = C.ID_CLIENTE ) " +
                " AND ( MD.ID_REDE IS NULL OR MD.ID_REDE = C.ID_REDE ) " +
                " AND ( MD.ID_VENDEDOR IS NULL OR MD.ID_VENDEDOR = CLI.ID_VENDEDOR ) " +
                " AND ( MD.UF IS NULL OR MD.UF = CLI.UF ) " +
                " AND ( MD.ID_ATIVIDADE IS NULL OR MD.ID_ATIVIDADE = C.ID_ATIVIDADE ) " +
                " AND ( MD.ID_PRACA IS NULL OR MD.ID_PRACA = C.ID_PRACA ) " +
                " AND ( MD.ID_PRODUTO     = PR.ID_PRODUTO       OR MD.ID_PRODUTO IS NULL ) " +
                " AND ( MD.ID_FORNECEDOR  = PR.ID_FORNECEDOR    OR MD.ID_FORNECEDOR IS NULL ) " +
                " AND ( MD.ID_DEPTO       = PA.ID_DEPTO         OR MD.ID_DEPTO IS NULL ) " +
                " AND ( MD.ID_SECAO       = PA.ID_SECAO         OR MD.ID_SECAO IS NULL ) " +
                " AND ( MD.ID_CATEGORIA   = PA.ID_CATEGORIA     OR MD.ID_CATEGORIA IS NULL ) " +
                " AND ( MD.ID_MARCA       = PA.ID_MARCA         OR MD.ID_MARCA IS NULL ) " +
                " AND ( MD.ID_LINHA_PROD  = PA.ID_LINHA_PRODUTO OR MD.ID_LINHA_PROD IS NULL) " +
                " AND ( MD.CODPROMOCAOMED NOT IN ( SELECT CODPROMOCAOMED FROM EC_MATRIZ_DESCONTO_CLI ) " +
                " OR MD.CODPROMOCAOMED IN ( SELECT CODPROMOCAOMED FROM EC_MATRIZ_DESCONTO_CLI X WHERE X.ID_CLIENTE = CLI.ID_CLIENTE ) ) ";

        // Binds the product id, client id and payment condition id in that order; as in
        // getDesconto, none of the three may be null.
        Cursor cursor = db.rawQuery(
                sql,
                new String[]{
                        produto.getIdProduto().toString(),
                        pedido.getIdCliente().toString(),
                        pedido.getIdCondicaoPgto().toString()
                });
        double desconto = 0;
        if (cursor.moveToFirst()) {
            do {
                desconto = cursor.getDouble(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return desconto;
    }
}
