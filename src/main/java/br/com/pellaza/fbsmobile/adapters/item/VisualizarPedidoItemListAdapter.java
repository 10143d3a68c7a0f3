package br.com.pellaza.fbsmobile.adapters.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import br.com.pellaza.fbsmobile.adapters.PedidoItemListAdapter;

/**
 * Read-only list of an order's items: the checkout's adapter, with each PedidoItem rendered
 * through an ItemVisualizarPedidoItemList view.
 */
public class VisualizarPedidoItemListAdapter extends PedidoItemListAdapter {

    public VisualizarPedidoItemListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemVisualizarPedidoItemList item;

        if (convertView == null) {
            item = ItemVisualizarPedidoItemList_.build(context);
        }
        else {
            item = (ItemVisualizarPedidoItemList) convertView;
        }

        item.bind(getItem(position));

        return item;
    }
}
