/*
 * Writes ProdutoAux rows into EC_PRODUTO_AUX through a caller-supplied SQLiteDatabase, with one
 * row per ID_PRODUTO. getContentValues turns a model into the column map that insert stores, and
 * updateOrInsert replaces a product's row by deleting it by id and then inserting the new values.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.ProdutoAux;

import java.util.List;

public class ProdutoAuxDao implements DaoInterface<ProdutoAux> {
    private SQLiteDatabase db;
    private final String TAG = this.getClass().getSimpleName();
    public ProdutoAuxDao(SQLiteDatabase sqLiteDatabase) {
        this.db = sqLiteDatabase;
    }

    @Override
    public void beforeSinc(List<ModelInterface> list) {

    }

    @Override
    public boolean deleteAll() {
        return this.db.delete( "EC_PRODUTO_AUX", null, null ) > 0;
    }

    /**
     * Deletes every row for the product id and returns false when none existed.
     */
    public boolean deleteById( int id ) {
        return this.db.delete( "EC_PRODUTO_AUX", "  ID_PRODUTO = ?", new String[]{ id+"" }) > 0;
    }

    /**
     * Replaces the row with a delete followed by an insert, so all columns take the new values.
     * The two steps run as separate statements, so if the insert fails the product is left with no
     * row.
     */
    @Override
    public void updateOrInsert(ProdutoAux model) {
        this.deleteById(model.getIdProduto());
        this.insert(model);
    }

    @Override
    public ContentValues getContentValues(ProdutoAux produto) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("ID_PRODUTO       ", produto.getIdProduto() );
        contentValues.put("ID_EMPRESA       ", produto.getIdEmpresa() );
        contentValues.put("ID_DEPTO         ", produto.getIdDepto());
        contentValues.put("ID_SECAO         ", produto.getIdSecao());
        contentValues.put("ID_CATEGORIA     ", produto.getIdCategoria() );
        contentValues.put("ID_MARCA         ", produto.getIdMarca() );
        contentValues.put("ID_LINHA_PRODUTO ", produto.getIdLinhaProduto() );

        return contentValues;
    }

    @Override
    public boolean insert(ProdutoAux model) {

        ContentValues contentValues = this.getContentValues(model);
        boolean retorno = false;
        try {
            // SQLiteDatabase.insert returns the new rowid, or -1 on failure, and only a positive
            // id counts as success. Any exception is logged together with the model and yields
            // false.
            long id = this.db.insert("EC_PRODUTO_AUX", null, contentValues);
            if (id > 0) {
                retorno = true;
            }
        }catch (Exception e){
            Log.e(TAG, "ERRO AO INSERIR PRODUTO :" + model + " :: " + e.getMessage() );
        }
        return  retorno ;
    }

    private String getSqlAll() {
        return "\tSELECT " +
                "             ID_PRODUTO      ,ID_EMPRESA      ,ID_DEPTO        " +
                ",ID_SECAO        ,ID_CATEGORIA    ,ID_MARCA        ," +
                "ID_LINHA_PRODUTO " +
                "\tFROM EC_PRODUTO_AUX E ";
    }
}
