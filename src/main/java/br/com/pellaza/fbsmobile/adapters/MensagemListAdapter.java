/*
 * Feeds a ListView with office messages: setMensagens swaps in the list read by getCount and
 * getItem, and getView binds the message at a position into a row, reusing a recycled row when one
 * is given.
 */
package br.com.pellaza.fbsmobile.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.pellaza.fbsmobile.adapters.item.ItemMensagemList;
import br.com.pellaza.fbsmobile.adapters.item.ItemMensagemList_;
import br.com.pellaza.fbsmobile.model.Mensagem;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter that renders each Mensagem through an ItemMensagemList view.
 */
public class MensagemListAdapter extends BaseAdapter {

    private List<Mensagem> lista;
    private Context context;

    /**
     * Begins with an empty list, so the adapter reports no rows before setMensagens.
     */
    public MensagemListAdapter(Context context) {
        this.context = context;
        this.lista = new ArrayList<>();
    }

    public void setMensagens(List<Mensagem> lista) {
        this.lista = lista;
    }

    @Override
    public int getCount() {
        return this.lista.size();
    }

    @Override
    public Mensagem getItem(int i) {
        return this.lista.get(i);
    }

    @Override
    public long getItemId(int i) {
        // No caller reads the id; the position is used.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemMensagemList item;

        // A null convertView means there is no row to recycle, so a new one is built; otherwise
        // the recycled ItemMensagemList is rebound to this message.
        if (convertView == null) {
            item = ItemMensagemList_.build(context);
        }
        else {
            item = (ItemMensagemList) convertView;
        }

        item.bind(getItem(position));

        return item;
    }
}
