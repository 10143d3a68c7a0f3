package br.com.pellaza.fbsmobile.adapters.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.pellaza.fbsmobile.model.PedidoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only ListView adapter that renders each PedidoItem through an ItemVisualizarPedidoItemList
 * view.
 */
public class VisualizarPedidoItemListAdapter extends BaseAdapter {

    private List<PedidoItem> lista;
    private Context context;

    public VisualizarPedidoItemListAdapter(Context context) {
        this.context = context;
        this.lista = new ArrayList<>();
    }

    /**
     * Keeps the caller's list reference without notifying observers. A null list makes getCount
     * throw.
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
        // No caller reads the id; the position is used.
        return i;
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
