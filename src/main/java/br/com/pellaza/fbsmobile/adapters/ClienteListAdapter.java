/*
 * Feeds a ListView with clients: setClientes swaps in the list that getCount, getItem and
 * getItemId read, and getView binds the client at a position into a row, reusing a recycled row
 * when one is offered.
 */
package br.com.pellaza.fbsmobile.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.pellaza.fbsmobile.adapters.item.ItemClienteList;
import br.com.pellaza.fbsmobile.adapters.item.ItemClienteList_;
import br.com.pellaza.fbsmobile.model.Cliente;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter that renders each Cliente through an ItemClienteList view.
 */
public class ClienteListAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied, and must not be null, because getCount calls size on it.
     */
    private List<Cliente> lista;
    private Context context;

    /**
     * Starts empty, so the list shows no rows until setClientes is called.
     */
    public ClienteListAdapter(Context context) {
        this.context = context;
        this.lista = new ArrayList<>();
    }

    public void setClientes(List<Cliente> lista) {
        this.lista = lista;
    }

    @Override
    public int getCount() {
        return this.lista.size();
    }

    @Override
    public Cliente getItem(int i) {
        return this.lista.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the client id: ClienteViewGroup.onItemClick sends it on as idCliente.
        return this.lista.get(i).getIdCliente();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemClienteList item;

        // Only ItemClienteList rows are returned here, so a recycled view can be cast back and
        // rebound.
        if (convertView == null) {
            item = ItemClienteList_.build(context);
        }
        else {
            item = (ItemClienteList) convertView;
        }

        item.bind(getItem(position));

        return item;
    }
}
