/*
 * Shows a searchable client list. Each query-text change or submit from the PageHeader reruns
 * ClienteService.find and replaces the list's adapter. A tapped row is reported to the listener as
 * the row's id in text. The view fields must be bound before init runs.
 */
package br.com.pellaza.fbsmobile.viewgroup;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;

import br.com.pellaza.fbsmobile.adapters.ClienteListAdapter;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.model.Cliente;
import br.com.pellaza.fbsmobile.service.ClienteService;
import br.com.pellaza.fbsmobile.ui.cliente.ClienteFragment;

import java.util.List;

public class ClienteViewGroup extends LinearLayout implements PageHeader.OnQueryTextListener {

    private final String TAG = ClienteViewGroup.class.getSimpleName();

    /**
     * Package-private so ClienteViewGroup_ can assign it after inflating the layout.
     */
    ListView consultaClienteList;

    PageHeader page_headerCliente;

    private ClienteListAdapter adapter;

    private ClienteFragment.OnClienteItemClickListener listener;

    public ClienteViewGroup(Context context) {
        super(context);
    }

    public void setOnClienteItemClickListener(ClienteFragment.OnClienteItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Starts with an empty query so the list is filled as soon as the views are bound.
     */
    public void init() {
        page_headerCliente.hideFilterAction();
        page_headerCliente.setTitleText("");
        page_headerCliente.setOnQueryTextListener(this);
        doSearch("");
    }

    /**
     * Does nothing without a listener. The adapter's long id becomes a string by concatenation, so
     * 42 gives "42".
     */
    public void onItemClick(int index) {
        if (listener != null) {
            String id = "" + adapter.getItemId(index);
            listener.onClienteItemClick(id);
        }
    }

    /**
     * Package-private so ClienteViewGroup_ can move the query to a background thread. In this
     * class the query and applySearch both run on the caller's thread.
     */
    void doSearch(String consulta) {
        Log.d(TAG, "doSearch: " + consulta);
        applySearch(ClienteService.find(getContext(), consulta));
    }

    void applySearch(List<Cliente> clientes) {
        Log.d(TAG, "applySearch: ");
        // A new adapter is built for every search instead of updating the previous one.
        adapter = new ClienteListAdapter(getContext());
        adapter.setClientes(clientes);
        consultaClienteList.setAdapter(adapter);
    }

    /**
     * onChange and onSubmit behave the same, so every keystroke triggers a full query.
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
