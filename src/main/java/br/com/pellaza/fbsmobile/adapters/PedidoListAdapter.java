/*
 * Feeds a ListView with orders. The list given to setPedidos supplies the count, the items and the
 * ids, and getView builds or reuses an ItemPedidoList row and binds the order at that position to
 * it.
 */
package br.com.pellaza.fbsmobile.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.pellaza.fbsmobile.adapters.item.ItemPedidoList;
import br.com.pellaza.fbsmobile.adapters.item.ItemPedidoList_;
import br.com.pellaza.fbsmobile.model.Pedido;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter that renders each Pedido through an ItemPedidoList view.
 */
public class PedidoListAdapter extends BaseAdapter {

    private List<Pedido> lista;
    private Context context;

    public PedidoListAdapter(Context context) {
        this.context = context;
        this.lista = new ArrayList<>();
    }

    /**
     * Keeps the caller's list reference without notifying observers. A null list makes getCount
     * throw.
     */
    public void setPedidos(List<Pedido> lista) {
        this.lista = lista;
    }

    @Override
    public int getCount() {
        return this.lista.size();
    }

    @Override
    public Pedido getItem(int i) {
        return this.lista.get(i);
    }

    @Override
    public long getItemId(int i) {
        // ListView passes this value, the order id rather than the position, as the id argument of
        // its item-click listeners.
        return this.lista.get(i).getIdPedido();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemPedidoList item;

        if (convertView == null) {
            item = ItemPedidoList_.build(context);
        }
        else {
            // With the single default view type, ListView only hands back rows this method
            // returned, so the cast holds.
            item = (ItemPedidoList) convertView;
        }

        // Binding on every call replaces whatever order a recycled row showed last.
        item.bind(getItem(position));

        return item;
    }
}
