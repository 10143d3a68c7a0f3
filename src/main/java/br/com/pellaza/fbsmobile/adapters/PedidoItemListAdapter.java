/*
 * Feeds a ListView with an order's items: setItens swaps in the list read by getCount, getItem and
 * getItemId, and getView binds each item into a row, reusing recycled rows.
 */
package br.com.pellaza.fbsmobile.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.pellaza.fbsmobile.adapters.item.ItemPedidoItemList;
import br.com.pellaza.fbsmobile.adapters.item.ItemPedidoItemList_;
import br.com.pellaza.fbsmobile.model.PedidoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter that renders each PedidoItem through an ItemPedidoItemList view.
 */
public class PedidoItemListAdapter extends BaseAdapter {

    private List<PedidoItem> lista;
    /**
     * Protected so that a subclass such as VisualizarPedidoItemListAdapter can build its own row
     * views in getView.
     */
    protected Context context;

    public PedidoItemListAdapter(Context context) {
        this.context = context;
        this.lista = new ArrayList<>();
    }

    /**
     * Keeps the given list itself, not a copy, and it must not be null.
     */
    public void setItens(List<PedidoItem> lista) {
        this.lista = lista;
    }

    @Override
    public int getCount() {
        return this.lista.size();
    }

    @Override
    public PedidoItem getItem(int i) {
        return this.lista.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the product id: CheckoutFragment.onItemClick sends it on as idProduto.
        return this.lista.get(i).getIdProduto();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemPedidoItemList item;

        // A recycled row is already an ItemPedidoItemList, so it is cast and rebound.
        if (convertView == null) {
            item = ItemPedidoItemList_.build(context);
        }
        else {
            item = (ItemPedidoItemList) convertView;
        }

        item.bind(getItem(position));

        return item;
    }
}
