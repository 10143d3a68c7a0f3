/*
 * Shows Titulo rows in an AdapterView. setTitulos replaces the list, and getView reuses or builds
 * an ItemTituloList row and binds the title at that position.
 */
package br.com.pellaza.fbsmobile.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.pellaza.fbsmobile.adapters.item.ItemTituloList;
import br.com.pellaza.fbsmobile.adapters.item.ItemTituloList_;
import br.com.pellaza.fbsmobile.model.Titulo;

import java.util.ArrayList;
import java.util.List;

public class TituloListAdapter extends BaseAdapter {

    private List<Titulo> lista;
    private Context context;

    public TituloListAdapter(Context context) {
        this.context = context;
        this.lista = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself.
     */
    public void setTitulos(List<Titulo>  lista){
        this.lista = lista;
    }

    @Override
    public int getCount() {
        return this.lista.size();
    }

    @Override
    public Titulo getItem(int i) {
        // There is no bounds check, so a position outside the list throws from get.
        return this.lista.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ItemTituloList item;

        if (convertView == null) {
            item = ItemTituloList_.build(context);
        }
        else {
            item = (ItemTituloList) convertView;
        }

        item.bind(getItem(position));

        return item;
    }
}
