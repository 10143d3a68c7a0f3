/*
 * Shows a paged, searchable product grid fed by ProdutoService and driven by the activity's
 * PageHeader search box. init() wires an adapter, an infinite-scroll listener that fetches one
 * page of QTD_ITENS_PAGINA items at a time, and the header callbacks. A new query runs
 * beforeLoadData, then a bulk fetch sized to reach the last remembered position, then
 * afterLoadData, which replaces the adapter contents and scrolls back. Query, position and current
 * order live in AppSingleton, and the paging flags are static. Tapping a product opens its detail,
 * or the first order step when there is no order.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import br.com.pellaza.fbsmobile.AppSingleton;
import br.com.pellaza.fbsmobile.Navigation;
import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.adapters.ProdutoListAdapter;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.listeners.InfiniteScrollListener;
import br.com.pellaza.fbsmobile.model.MenuFragment;
import br.com.pellaza.fbsmobile.model.Produto;
import br.com.pellaza.fbsmobile.service.ProdutoService;
import br.com.pellaza.fbsmobile.utils.HUtil;
import br.com.pellaza.fbsmobile.utils.UiUtils;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class ProdutoFragment extends Fragment implements PageHeader.OnQueryTextListener, PageHeader.OnQueryStateListener {
    final String TAG = ProdutoFragment.class.getSimpleName();
    /**
     * Starts null; apply, setIndex and afterLoadData skip their grid work while it is null.
     */
    GridView consultaProdutoList = null;
    ProdutoListAdapter adapter;
    PageHeader pageheader;

    private InfiniteScrollListener scrollListener;
    List<Produto> produtos;
    /**
     * Page size: the scroll listener's threshold, the item count per loadPage fetch, and the
     * divisor used in loadData to find the page to restore.
     */
    private final int QTD_ITENS_PAGINA = 30;

    /**
     * Static and accessed only through synchronized static methods, so the value is shared by all
     * instances and guarded by the class lock. -1 means no page has been loaded since the last new
     * query.
     */
    private static int lastPage = -1;
    private static boolean loadingData;
    /**
     * Starts true, so onAttach calls init() only after an earlier init() ran without an activity
     * and cleared the flag.
     */
    private boolean isInited = true;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!isInited) {
            Log.d(TAG, "attach");
            init();
        }

    }


    public void init() {

        // Without an activity nothing can be built, so the work is deferred to onAttach.
        if (getActivity() == null) {
            isInited = false;
        } else {
            isInited = true;
            Log.d(TAG, "initCatalogo");

            UiUtils.hideSoftKeyboard(getActivity());

            adapter = new ProdutoListAdapter(getActivity().getApplicationContext());
            consultaProdutoList.setAdapter(adapter);

            // Whenever scrolling nears the end, the listener calls loadPage with the page number
            // it computes.
            scrollListener = new InfiniteScrollListener(QTD_ITENS_PAGINA) {
                @Override
                public void loadMore(int page, int totalItemsCount) {
                    Log.d("ProdutoFragment","scroll:loadMore");
                    loadPage(page);
                }
            };

            pageheader = (PageHeader) getActivity().findViewById(R.id.page_header);

            pageheader.setOnQueryTextListener(this);
            pageheader.setOnQueryStateListener(this);
            pageheader.setTitleText(R.string.title_activity_consulta_produto);
            pageheader.showSearchAction();

            // Restores the query that loadData last saved.
            pageheader.setInitialQuery(AppSingleton.getLastQuery());

            Log.d(TAG, "fim init");
        }
    }

    public void onItemClick(int position) {
        Log.d(TAG, "onItemClick::" + position);
        AppSingleton.setLastPosInList(position);
        Produto p = adapter.getItem(position);

        // A product whose block expiry date is after today cannot be sold: an alert shows that
        // date, and no navigation happens.
        if(p.getDtVenctoBloqueio().after(HUtil.getHoje()) ){
            UiUtils.showAlert("Produto com venda bloqueada para este cliente até : " + HUtil.dateToString("dd/MM/yyyy", p.getDtVenctoBloqueio()), getActivity());
            return;
        }
        // The adapter's item id, as a string, serves as the product id.
        String idProduto = adapter.getItemId(position)+"";

        // Detaching the state listener means a header open or close while leaving cannot zero the
        // position that was just saved.
        pageheader.setOnQueryStateListener(null);
        Bundle args = new Bundle();
        args.putString(ProdutoDetalheFragment_.ID_PRODUTO_ARG, idProduto);
        // With no current order, the user goes to the first order step and the chosen id is kept
        // in AppSingleton; otherwise the detail screen opens directly.
        if(AppSingleton.getPedido() == null){
            Navigation.showFragment(MenuFragment.PEDIDO_STEP_ONE,this.getActivity(), args);
            AppSingleton.setIdProdutoSelecionado(idProduto);

        }else
            Navigation.showFragment(MenuFragment.PRODUTO_DETALHE,this.getActivity(), args);

    }
    public void loadData(String query) {
        Log.d(TAG, "loadData");
        // Loads run one after another in the order asked (see ProdutoFragment_), so a query typed
        // while an earlier one loads is loaded after it.
        beforeLoadData();
        scrollListener.resetScroll();

        // Saved so that loadPage fetches further pages for the same query and init() can restore
        // it.
        AppSingleton.setLastQuery(query);
        Log.d(TAG,"lastPos::"+AppSingleton.getLastPosInList());
        int page = 1;
         // The first load must reach the remembered position. Example: position 65 gives 65/30 =
         // 2, since integer division already drops the remainder. That makes page 4, sets the
         // listener's current page to 3, and requests 4*30 = 120 items.
         if( AppSingleton.getLastPosInList() > 0 ) {
             page = (Double.valueOf(HUtil.arredondar((AppSingleton.getLastPosInList() / QTD_ITENS_PAGINA), 0, RoundingMode.DOWN).doubleValue()).intValue()) + 2;
             InfiniteScrollListener.setCurrentPage(page-1);
        }
        // With no remembered position, page stays 1 and 30 items are requested.
        produtos = ProdutoService.find(getActivity(), 0, page*QTD_ITENS_PAGINA, query);
        afterLoadData();
    }

    public static synchronized void setLastPage(int page) {
        lastPage = page;
    }

    public static synchronized int getLastPage() {
        return lastPage;
    }

    public static synchronized void setLoadingData(boolean isLoading) {
        loadingData = isLoading;
    }

    public synchronized static boolean isLoadingData() {
        return loadingData;
    }

    public void loadPage(int page) {
        Log.d(TAG, "loadMore ::" + page+ " last::"+ getLastPage());
        // Recorded before the fetch, so getLastPage reports the page in progress.
        setLastPage(page);
        produtos = ProdutoService.find(getActivity().getApplicationContext(), page, QTD_ITENS_PAGINA, AppSingleton.getLastQuery());
        // Lets the listener request the next page again.
        scrollListener.setLoading(false);
        // A null index means append only, keeping the items already shown.
        apply(null);
    }

    public void apply(Integer index) {
        Log.d(TAG, "apply");
        // Appends to the adapter. A new query's load (the one that passes a position) empties it
        // first, so it replaces the list. The grid is gone if the screen was left while loading.
        if (index != null) adapter.setList(new ArrayList<Produto>());
        adapter.addList(produtos);
        adapter.notifyDataSetChanged();
        if (consultaProdutoList != null) consultaProdutoList.setOnScrollListener(scrollListener);
        // Clears the flag that beforeLoadData set.
        setLoadingData(false);
        setIndex(index);
    }

    public void setIndex(Integer index) {
        if (index != null) {
            // Moves only when the grid has items. The scroll listener is detached during
            // setSelection so the jump cannot trigger loadMore, then reattached.
            if (consultaProdutoList != null && consultaProdutoList.getAdapter() != null && !consultaProdutoList.getAdapter().isEmpty()) {
                consultaProdutoList.setOnScrollListener(null);
                consultaProdutoList.setSelection(index);
                consultaProdutoList.smoothScrollToPosition(AppSingleton.getLastPosInList());
                consultaProdutoList.setOnScrollListener(scrollListener);
                Log.d(TAG, "move index::" + index);
            }
        }

    }

    public void beforeLoadData() {
        Log.d(TAG, "beforeLoadData");
        setLoadingData(true);
        // Marks that no page has been loaded yet for the new query.
        setLastPage(-1);
    }

    public void afterLoadData() {
        Log.d(TAG, "afterLoadData");
        if (consultaProdutoList != null) consultaProdutoList.setAdapter(adapter);
        // A non-null position makes apply clear the adapter first, so a full load replaces the
        // list; setIndex then moves to that position.
        apply(AppSingleton.getLastPosInList());
    }

    /**
     * Typing and submitting both run a full reload with the current text.
     */
    @Override
    public void onChange(String query) {
        Log.d(TAG, "onChange");
        loadData(query);

    }

    @Override
    public void onSubmit(String query) {
        Log.d(TAG, "onSubmit");
        loadData(query);
    }

    /**
     * Opening or closing the search forgets the saved position, so the next load starts from page
     * 1.
     */
    @Override
    public void onOpen() {
        Log.d(TAG, "onOpen");
        AppSingleton.setLastPosInList(0);
    }

    @Override
    public void onClose() {
        Log.d(TAG, "onClose");
        AppSingleton.setLastPosInList(0);
    }

}
