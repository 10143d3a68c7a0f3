/*
 * Turns search strings into a LiveData of paged Produto lists. Each value set through
 * setSearchChanged reaches switchMap, which builds a new data source factory with that query and a
 * new LivePagedListBuilder. Observers of produtoPagedList are then switched to the fresh list. No
 * list is emitted until the first search value is set.
 */
package br.com.pellaza.fbsmobile.ui.catalogo;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import br.com.pellaza.fbsmobile.model.Produto;

public class ProdutoViewModel extends AndroidViewModel {
    LiveData<PagedList<Produto>> produtoPagedList;
    private MutableLiveData<String> searchLiveData = new MutableLiveData<>();

    public ProdutoViewModel(Application application) {
        super(application);

        // With placeholders off, the list holds only loaded items and grows one page of
        // ProdutoDataSource.PAGE_SIZE at a time.
        PagedList.Config config =
                (new PagedList.Config.Builder())
                        .setEnablePlaceholders(false)
                        .setPageSize(ProdutoDataSource.PAGE_SIZE)
                        .build();

        produtoPagedList = Transformations.switchMap(searchLiveData, input -> {
            ProdutoDataSourceFactory dataSourceFactory = new ProdutoDataSourceFactory(getApplication().getApplicationContext());
            dataSourceFactory.setConsulta(input);
            return (new LivePagedListBuilder<>(dataSourceFactory,
                    config))
                    .build();
        });
    }

    public void setSearchChanged(String consulta) {
        // setValue must run on the main thread. An equal value set again still triggers a new
        // list.
        searchLiveData.setValue(consulta);
    }
}
