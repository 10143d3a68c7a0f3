/*
 * Keeps the paged client list for a screen and rebuilds it whenever a new search text is posted.
 * setSearchChanged feeds searchLiveData, and switchMap turns each value into a fresh
 * ClienteDataSourceFactory carrying that query, wrapped in a LivePagedListBuilder whose pages are
 * ClienteDataSource.PAGE_SIZE long.
 */
package br.com.pellaza.fbsmobile.ui.cliente;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import br.com.pellaza.fbsmobile.model.Cliente;

public class ClienteViewModel extends AndroidViewModel {
    /**
     * Package-private and assigned once in the constructor; because of switchMap, observers move
     * to the new PagedList on each search and stop getting the old one.
     */
    LiveData<PagedList<Cliente>> clientePagedList;
    private MutableLiveData<String> searchLiveData = new MutableLiveData<>();

    public ClienteViewModel(Application application) {
        super(application);

        // With placeholders off, the list holds only loaded items.
        PagedList.Config config =
                (new PagedList.Config.Builder())
                        .setEnablePlaceholders(false)
                        .setPageSize(ClienteDataSource.PAGE_SIZE)
                        .build();

        // Each search value builds a new factory and a new paged list. Nothing loads until
        // setSearchChanged is first called.
        clientePagedList = Transformations.switchMap(searchLiveData, input -> {
            // The application context lives as long as the view model, unlike an activity.
            ClienteDataSourceFactory dataSourceFactory = new ClienteDataSourceFactory(getApplication().getApplicationContext());
            dataSourceFactory.setConsulta(input);
            return (new LivePagedListBuilder<>(dataSourceFactory,
                    config))
                    .build();
        });
    }

    /**
     * LiveData.setValue must run on the main thread; each call, even with the same text, is a new
     * value and so builds a new list.
     */
    public void setSearchChanged(String consulta) {
        searchLiveData.setValue(consulta);
    }
}
