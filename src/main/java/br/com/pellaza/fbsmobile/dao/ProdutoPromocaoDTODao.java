/*
 * Maintains the DM_PROMOCAO flag on EC_PRODUTO from a list of promotion DTOs. Only beforeSinc does
 * any work. It marks every product 'N' and then marks the listed product ids 'S'. The other
 * interface methods do nothing and return false or an empty ContentValues.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.ProdutoPromocaoDTO;

import java.util.List;

public class ProdutoPromocaoDTODao implements DaoInterface<ProdutoPromocaoDTO> {
    private final String TAG = getClass().getSimpleName();
    private SQLiteDatabase db;

    public ProdutoPromocaoDTODao(SQLiteDatabase db) {
        this.db = db;
    }
    @Override
    public boolean deleteAll() {
        return false;
    }

    @Override
    public ContentValues getContentValues(ProdutoPromocaoDTO produtoPromocao) {
ContentValues values = new ContentValues();

        return values;
    }

    @Override
    public boolean insert(ProdutoPromocaoDTO produtoPromocao) {
        return false;
    }

    @Override
    public void updateOrInsert(ProdutoPromocaoDTO model) {

    }

    @Override
    public void beforeSinc(List<ModelInterface> modelInterfaceList) {
        Log.d(TAG,"-- before Sinc ProdutoPromocao");
        // Builds a comma-separated id list, with a comma after every element except the last; ids
        // 5, 9 and 12 give "5,9,12".
        StringBuilder ids = new StringBuilder();
        int i = 0;
        for (ModelInterface mod : modelInterfaceList){
            // Every element must be a ProdutoPromocaoDTO, or this cast throws ClassCastException.
            ProdutoPromocaoDTO promo = (ProdutoPromocaoDTO) mod;
            ids.append(promo.getIdProduto());
            if(i < modelInterfaceList.size()-1){
                ids.append(",");
            }
            i++;
        }

        // Resetting all rows first makes products missing from the list end up as 'N'. The order
        // matters: running this after the 'S' update would clear every flag.
        db.execSQL("UPDATE EC_PRODUTO SET DM_PROMOCAO = 'N' ");
        String sql = "UPDATE EC_PRODUTO SET DM_PROMOCAO = 'S' ";
        sql += "  WHERE ID_PRODUTO IN ( " + ids + ")";
        db.execSQL(sql);

        Log.d(TAG,"before Sinc ProdutoPromocao");
    }
}
