/*
 * Loads Cliente pages for one fixed query from ClienteService, keyed by page number starting at 0.
 * The page key is passed to ClienteService.find as its start argument, with PAGE_SIZE as the
 * count. The first load returns page 0 with next key 1, and each later key moves one page up or
 * down.
 */
package br.com.pellaza.fbsmobile.ui.cliente;

import android.content.Context;

import androidx.paging.PageKeyedDataSource;

import br.com.pellaza.fbsmobile.model.Cliente;
import br.com.pellaza.fbsmobile.service.ClienteService;

import java.util.List;

public class ClienteDataSource extends PageKeyedDataSource<Integer, Cliente> {

    public static final int PAGE_SIZE = 50;
    private static final int FIRST_PAGE = 0;
    private Context context;
    private String consulta;

    public ClienteDataSource(Context context, String consulta) {
        this.context = context;
        this.consulta = consulta;
    }

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, Cliente> callback) {

        int start = FIRST_PAGE;

        List<Cliente> clienteList = ClienteService.find(context, start, PAGE_SIZE, consulta);

        // A null previous key means no page is loaded before the first one. The next request asks
        // for page 1.
        callback.onResult(clienteList, null, FIRST_PAGE + 1);
    }

    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, Cliente> callback) {
        List<Cliente> clienteList = ClienteService.find(context, params.key, PAGE_SIZE, consulta);
        // Example: key 3 loads page 3 and gives 2 as the previous key. Key 1 gives null, so page 0
        // is never re-requested through this path.
        Integer key = (params.key > 1) ? params.key - 1 : null;
        callback.onResult(clienteList, key);
    }

    @Override
    public void loadAfter(LoadParams<Integer> params, LoadCallback<Integer, Cliente> callback) {
        List<Cliente> clienteList = ClienteService.find(context, params.key, PAGE_SIZE, consulta);
        // The next key always advances by one, whatever the size of the returned list.
        callback.onResult(clienteList, params.key + 1);
    }
}
