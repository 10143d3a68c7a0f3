/*
 * Creates a ProdutoDataSource for the paging library each time one is requested, passing the
 * search text held at that moment.
 */
package br.com.pellaza.fbsmobile.ui.catalogo;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import br.com.pellaza.fbsmobile.model.Produto;

public class ProdutoDataSourceFactory extends DataSource.Factory {


    //creating the mutable live data
    private MutableLiveData<PageKeyedDataSource<Integer, Produto>> produtoLiveDataSource = new MutableLiveData<>();

    private String consulta;
    private Context context;

    public ProdutoDataSourceFactory(Context context){
        super();
        // Starts with an empty search, which is passed to the first data source.
        this.consulta = "";
        this.context = context;
    }
    @Override
    public DataSource<Integer, Produto> create() {

        //getting our data source object
        ProdutoDataSource produtoDataSource = new ProdutoDataSource(context, consulta);

        //returning the datasource
        return produtoDataSource;
    }

    /**
     * Affects only data sources created after the call; an existing source keeps its old text
     * until it is invalidated and recreated.
     */
    public void setConsulta(String consulta){
        this.consulta = consulta;
    }
}
