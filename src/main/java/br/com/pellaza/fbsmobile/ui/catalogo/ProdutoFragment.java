/*
 * Shows the product catalogue as a paged list in a RecyclerView and lets the user search it
 * through the shared page header. init wires the header listeners, the layout manager and a
 * ProdutoViewModel whose PagedList is pushed into the adapter. It needs catalogoRecyclerView
 * already bound, which the subclass ProdutoFragment_ does before calling it. Header text changes
 * and submits both pass the query to the view model. Tapping a product either shows a block alert
 * or navigates to the order or product-detail screen.
 */
package br.com.pellaza.fbsmobile.ui.catalogo;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pellaza.fbsmobile.AppSingleton;
import br.com.pellaza.fbsmobile.Navigation;
import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.listeners.InfiniteScrollListener;
import br.com.pellaza.fbsmobile.model.MenuFragment;
import br.com.pellaza.fbsmobile.model.Produto;
import br.com.pellaza.fbsmobile.utils.HUtil;
import br.com.pellaza.fbsmobile.utils.UiUtils;

import java.util.List;

@SuppressWarnings("unused")
public class ProdutoFragment extends Fragment implements PageHeader.OnQueryTextListener, PageHeader.OnQueryStateListener {

    final String TAG=ProdutoFragment.class.getSimpleName();

    private InfiniteScrollListener scrollListener;

    private List<Produto> produtos;
    PageHeader pageheader;
    private final int QTD_ITENS_PAGINA = 30;
    private boolean isInited = true;
    private ProdutoViewModel produtoViewModel;


    RecyclerView catalogoRecyclerView = null;

    /**
     * Item clicks from the adapter go to onItemClick.
     */
    final ProdutoListAdapter adapter = new ProdutoListAdapter(produto -> onItemClick(produto));


    public void init() {
        pageheader = getActivity().findViewById(R.id.page_header);
        pageheader.setOnQueryTextListener(this);
        pageheader.setOnQueryStateListener(this);
        pageheader.setTitleText(R.string.title_activity_consulta_produto);
        pageheader.showSearchAction();
        // Restores the last search text kept in AppSingleton, so the header opens with it.
        pageheader.setInitialQuery(AppSingleton.getLastQuery());

        catalogoRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        catalogoRecyclerView.setHasFixedSize(true);


        // The view model is scoped to this fragment. Because the fragment is the lifecycle owner,
        // each new PagedList replaces the adapter's list only while the fragment is active.
        produtoViewModel = new ViewModelProvider(this).get(ProdutoViewModel.class);
        produtoViewModel.produtoPagedList.observe(this, new Observer<PagedList<Produto>>() {
            @Override
            public void onChanged(PagedList<Produto> produtos) {
                adapter.submitList(produtos);
            }
        });

        catalogoRecyclerView.setAdapter(adapter);

        isInited = true;
        UiUtils.hideSoftKeyboard(getActivity());
        Log.d(TAG,"fim init");

    }

    public void onItemClick(Produto produto){
        Log.d(TAG,"onItemClick::"+produto);
        // A product whose block-expiry date is later than today cannot be chosen, and the alert
        // shows that date as dd/MM/yyyy. A null date means no block.
        if (produto.getDtVenctoBloqueio() != null && produto.getDtVenctoBloqueio().after(HUtil.getHoje())){
            UiUtils.showAlert("Produto com venda bloqueada para este cliente até : "+HUtil.dateToString("dd/MM/yyyy", produto.getDtVenctoBloqueio()), getActivity());
        } else {
            final String idProduto = "" + produto.getIdProduto();

            // Detaching the state listener stops later header open and close events from reaching
            // onOpen and onClose, so they no longer reset the saved list position to 0.
            pageheader.setOnQueryStateListener(null);

            Bundle bundle = new Bundle();
            bundle.putString("idProduto", idProduto);
            // Sem pedido aberto inicia o pedido, senao abre o detalhe do Produto
            if (AppSingleton.getPedido() == null) {
                Navigation.showFragment(MenuFragment.PEDIDO_STEP_ONE, getActivity(), bundle);
                AppSingleton.setIdProdutoSelecionado(idProduto);
            } else
                Navigation.showFragment(MenuFragment.PRODUTO_DETALHE, getActivity(), bundle);

        }
    }

    /**
     * Each keystroke reaches here through onChange, as does a submit, so the view model gets every
     * intermediate query.
     */
    void doSearch(String consulta){
        produtoViewModel.setSearchChanged(consulta);
    }
    @Override
    public void onChange(String newText) {
        Log.d(TAG,"onChange" );
        doSearch(newText);
    }

    @Override
    public void onSubmit(String consulta) {
        Log.d(TAG,"onSubmit" );
        doSearch(consulta);
    }

    @Override
    public void onOpen() {
        Log.d(TAG,"onOpen");
        // Opening or closing the search resets the remembered list position to the top.
        AppSingleton.setLastPosInList(0);
    }

    @Override
    public void onClose() {
        Log.d(TAG,"onClose" );
        AppSingleton.setLastPosInList(0);
    }
}
