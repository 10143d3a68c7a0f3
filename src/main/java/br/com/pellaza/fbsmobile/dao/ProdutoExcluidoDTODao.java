/*
 * Applies a sync batch of deleted products by removing each listed ID from EC_PRODUTO in
 * beforeSinc. The other DaoInterface methods do nothing, and deleteAll and insert always report
 * false.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.ProdutoExcluidoDTO;

import java.util.List;

public class ProdutoExcluidoDTODao implements DaoInterface<ProdutoExcluidoDTO> {

    private final String TAG = getClass().getSimpleName();

    private SQLiteDatabase db;

    public ProdutoExcluidoDTODao(SQLiteDatabase db){
        this.db = db;
    }

    @Override
    public void beforeSinc(List<ModelInterface> list) {
        // Every element is cast to ProdutoExcluidoDTO, so the list must hold only that type. A new
        // ProdutoDao, which rereads the APAGAR_PRODUTOS config, is built per element.
        for(ModelInterface pe: list){
            ProdutoExcluidoDTO produtoExcluido = (ProdutoExcluidoDTO) pe;
            ProdutoDao produtoDao = new ProdutoDao(db);
            produtoDao.deleteById(produtoExcluido.getIdProduto());
        }
    }

    @Override
    public boolean deleteAll() {
        return false;
    }

    @Override
    public void updateOrInsert(ProdutoExcluidoDTO model) {

    }

    @Override
    public boolean insert(ProdutoExcluidoDTO model) {
        return false;
    }

    @Override
    public ContentValues getContentValues(ProdutoExcluidoDTO model) {
        return new ContentValues();
    }
}
