/*
 * Feeds a ListView with SolCadastro records: setSolCadastros swaps in the list read by getCount,
 * getItem and getItemId, and getView binds the record at a position into a row.
 */
package br.com.pellaza.fbsmobile.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.pellaza.fbsmobile.adapters.item.ItemSolCadastroList;
import br.com.pellaza.fbsmobile.adapters.item.ItemSolCadastroList_;
import br.com.pellaza.fbsmobile.model.SolCadastro;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter that renders each SolCadastro through an ItemSolCadastroList view.
 */
public class SolCadastroListAdapter extends BaseAdapter {

    private List<SolCadastro> lista;
    private Context context;

    /**
     * With the empty starting list, getCount returns 0 and the ListView asks getView for no rows.
     */
    public SolCadastroListAdapter(Context context) {
        this.context = context;
        this.lista = new ArrayList<>();
    }

    public void setSolCadastros(List<SolCadastro> lista) {
        // The list is used as given, not copied; passing null makes getCount throw.
        this.lista = lista;
    }

    @Override
    public int getCount() {
        return this.lista.size();
    }

    @Override
    public SolCadastro getItem(int i) {
        return this.lista.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the request id: SolCadastroFragment.onItemClick opens the dialog with it.
        return this.lista.get(i).getIdSolCadastro();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemSolCadastroList item;

        // Rows are built once and then recycled: the ListView hands back an ItemSolCadastroList,
        // which bind refills with the record at this position.
        if (convertView == null) {
            item = ItemSolCadastroList_.build(context);
        }
        else {
            item = (ItemSolCadastroList) convertView;
        }

        item.bind(getItem(position));

        return item;
    }
}
