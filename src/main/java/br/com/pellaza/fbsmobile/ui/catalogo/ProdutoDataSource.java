/*
 * Supplies products for a paged list by querying ProdutoService with the search text, one page of
 * PAGE_SIZE rows per key, where keys are page numbers starting at FIRST_PAGE.
 */
package br.com.pellaza.fbsmobile.ui.catalogo;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import br.com.pellaza.fbsmobile.model.Produto;
import br.com.pellaza.fbsmobile.service.ProdutoService;

import java.util.List;

public class ProdutoDataSource extends PageKeyedDataSource<Integer, Produto> {

    public static final int PAGE_SIZE = 50;
    private static final int FIRST_PAGE = 0;

    private String consulta;
    private Context context;


    public ProdutoDataSource(Context context,String consulta){
        super();
        this.context = context;
        this.consulta = consulta;
    }


    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, Produto> callback) {
        List<Produto> catalogosLi =  ProdutoService.find(context,FIRST_PAGE,PAGE_SIZE,consulta);

        // The first load always fetches page 0 and ignores the requested size. No previous key is
        // offered, and the next key is 1.
        callback.onResult(catalogosLi,null, FIRST_PAGE + 1);

    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Produto> callback) {
       List<Produto> catalogosLi = ProdutoService.find(context,params.key,PAGE_SIZE,consulta);

        // The previous key is key - 1 only while key is above 1, so key 3 offers 2 and key 1
        // offers none.
        callback.onResult(catalogosLi, params.key > 1 ? params.key - 1 : null);

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Produto> callback) {
        List<Produto> catalogosLi = ProdutoService.find(context,params.key,PAGE_SIZE,consulta);

        // The next key is key + 1, whatever the number of rows returned.
        callback.onResult(catalogosLi, params.key + 1 );
    }
}
