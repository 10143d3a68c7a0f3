/*
 * Creates ClienteDataSource instances for the paging builder. Each instance is bound to the query
 * held at creation time, which starts as an empty string.
 */
package br.com.pellaza.fbsmobile.ui.cliente;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import br.com.pellaza.fbsmobile.model.Cliente;

public class ClienteDataSourceFactory extends DataSource.Factory {

    private Context context;

    private String consulta;

    private MutableLiveData<PageKeyedDataSource<Integer, Cliente>> clienteLiveDataSource =
            new MutableLiveData<>();

    public ClienteDataSourceFactory(Context context) {
        this.context = context;
        this.consulta = "";
    }

    @Override
    public DataSource<Integer, Cliente> create() {
        return new ClienteDataSource(context, consulta);
    }

    /**
     * Affects only data sources created afterwards. It must be called before the paged list
     * requests its first source for the query to apply.
     */
    public void setConsulta(String consulta) {
        this.consulta = consulta;
    }
}
