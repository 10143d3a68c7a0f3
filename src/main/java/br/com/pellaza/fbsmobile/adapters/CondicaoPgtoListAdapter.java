/*
 * Feeds a ListView with payment conditions: setCondicaoPgtoList swaps in the list read by
 * getCount, getItem and getItemId, and getView binds the condition at a position into a row,
 * reusing a recycled one when offered.
 */
package br.com.pellaza.fbsmobile.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.pellaza.fbsmobile.adapters.item.ItemCondicaoPgtoList;
import br.com.pellaza.fbsmobile.adapters.item.ItemCondicaoPgtoList_;
import br.com.pellaza.fbsmobile.model.CondicaoPgto;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter that renders each CondicaoPgto through an ItemCondicaoPgtoList view.
 */
public class CondicaoPgtoListAdapter extends BaseAdapter {

    private List<CondicaoPgto> lista;
    private Context context;

    /**
     * Holds an empty list until setCondicaoPgtoList runs, so getCount gives 0 instead of failing
     * on null.
     */
    public CondicaoPgtoListAdapter(Context context) {
        this.context = context;
        this.lista = new ArrayList<>();
    }

    /**
     * Keeps the given list itself; a null list would make getCount throw NullPointerException.
     */
    public void setCondicaoPgtoList(List<CondicaoPgto> lista) {
        this.lista = lista;
    }

    @Override
    public int getCount() {
        return this.lista.size();
    }

    @Override
    public CondicaoPgto getItem(int i) {
        return this.lista.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the payment condition id: CondicaoPgtoViewGroup.onItemClick sends it on.
        return this.lista.get(i).getIdCondicaoPgto();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemCondicaoPgtoList item;

        // This adapter builds only ItemCondicaoPgtoList rows, so a view the ListView passes back
        // can be cast.
        if (convertView == null) {
            item = ItemCondicaoPgtoList_.build(context);
        }
        else {
            item = (ItemCondicaoPgtoList) convertView;
        }

        item.bind(getItem(position));

        return item;
    }
}
