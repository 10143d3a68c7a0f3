/*
 * Copies sale price, price limits, stock quantity, stock level and the price/stock change time
 * from a ProdutoPrecoSaldoDTO onto an existing EC_PRODUTO row. Only updateOrInsert touches the
 * database. deleteAll and insert return false without doing anything, and beforeSinc is empty, so
 * this class never creates or removes product rows.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.ProdutoPrecoSaldoDTO;

import java.util.List;

public class ProdutoPrecoSaldoDTODao implements DaoInterface<ProdutoPrecoSaldoDTO> {
    private final String TAG = getClass().getSimpleName();
    private SQLiteDatabase db;

    public ProdutoPrecoSaldoDTODao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public boolean deleteAll() {
        return false;
    }

    @Override
    public ContentValues getContentValues(ProdutoPrecoSaldoDTO produtoPrecoSaldoDTO) {
        ContentValues values = new ContentValues();
        values.put("ID_PRODUTO         ", produtoPrecoSaldoDTO.getIdProduto());
        values.put("PR_VENDA           ", produtoPrecoSaldoDTO.getPrVenda());
        values.put("QTD_ESTOQUE        ", produtoPrecoSaldoDTO.getQtdEstoque());
        values.put("ID_NIVEL_ESTOQUE   ", produtoPrecoSaldoDTO.getIdNivelEstoque());
        values.put("PR_MINIMO          ", produtoPrecoSaldoDTO.getPrMinimo());
        values.put("PR_MAXIMO          ", produtoPrecoSaldoDTO.getPrMaximo());
        // The date is stored as epoch milliseconds through getTime; a null date makes this call
        // throw NullPointerException.
        values.put("DT_ALT_PRECO_SALDO ", produtoPrecoSaldoDTO.getDtAtualizacaoPrecoSaldo().getTime());
        return values;
    }

    @Override
    public boolean insert(ProdutoPrecoSaldoDTO produtoPrecoSaldoDTO) {
        return false;
    }

    @Override
    public void updateOrInsert(ProdutoPrecoSaldoDTO produtoPrecoSaldoDTO) {

        ContentValues values = getContentValues(produtoPrecoSaldoDTO);
        // Rows are matched on ID_PRODUTO, with the DTO's id bound to the placeholder. If no
        // product has that id, nothing is written and no row is added. The affected-row count is
        // ignored.
        db.update("EC_PRODUTO", values, "ID_PRODUTO = :ID_PRODUTO", new String[]{produtoPrecoSaldoDTO.getIdProduto().toString()});
    }

    @Override
    public void beforeSinc(List<ModelInterface> modelInterfaceList) {

    }
}
