/*
 * Shows a searchable list of payment conditions for one client. Every query from the PageHeader
 * reruns CondicaoPgtoService.find with the stored client id and replaces the adapter. A tapped
 * row's id is sent, as text, through the same ClienteFragment listener type the client list uses,
 * so onClienteItemClick receives a condition id here. The view fields must be bound before init.
 */
package br.com.pellaza.fbsmobile.viewgroup;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;

import br.com.pellaza.fbsmobile.adapters.CondicaoPgtoListAdapter;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.model.CondicaoPgto;
import br.com.pellaza.fbsmobile.service.CondicaoPgtoService;
import br.com.pellaza.fbsmobile.ui.cliente.ClienteFragment;

import java.util.List;

public class CondicaoPgtoViewGroup extends LinearLayout implements PageHeader.OnQueryTextListener {

    private final String TAG = CondicaoPgtoViewGroup.class.getSimpleName();

    ListView consultaCondicaoList;

    PageHeader pageHeaderCondicao;

    private CondicaoPgtoListAdapter adapter;

    private ClienteFragment.OnClienteItemClickListener listener;

    /**
     * Fixed at construction and passed to every search.
     */
    private String idCliente;

    public CondicaoPgtoViewGroup(Context context, String idCliente) {
        super(context);
        this.idCliente = idCliente;
    }

    public void setOnClienteItemClickListener(ClienteFragment.OnClienteItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Starts with an empty query so the list is filled as soon as the views are bound.
     */
    public void init() {
        pageHeaderCondicao.hideFilterAction();
        pageHeaderCondicao.setTitleText("");
        pageHeaderCondicao.setOnQueryTextListener(this);
        doSearch("");
    }

    public void onItemClick(int index) {
        if (listener != null) {
            String id = "" + adapter.getItemId(index);
            listener.onClienteItemClick(id);
        }
    }

    /**
     * Package-private so CondicaoPgtoViewGroup_ can run it off the UI thread. In this class the
     * query and applySearch run on the caller's thread.
     */
    void doSearch(String consulta) {
        Log.d(TAG, "doSearch: " + consulta);
        applySearch(CondicaoPgtoService.find(getContext(), idCliente, consulta));
    }

    void applySearch(List<CondicaoPgto> condicoes) {
        Log.d(TAG, "applySearch: ");
        adapter = new CondicaoPgtoListAdapter(getContext());
        adapter.setCondicaoPgtoList(condicoes);
        consultaCondicaoList.setAdapter(adapter);
    }

    /**
     * onChange and onSubmit do the same thing, so each keystroke runs a query.
     */
    @Override
    public void onChange(String query) {
        Log.d(TAG, "onChange: " + query);
        doSearch(query);
    }

    @Override
    public void onSubmit(String query) {
        Log.d(TAG, "onSubmit: " + query);
        doSearch(query);
    }
}
