/*
 * Supplies Produto rows to an AdapterView from an in-memory list that setList replaces and addList
 * extends. getView recycles or builds an ItemProdutoList row and binds it with the product and its
 * position.
 */
package br.com.pellaza.fbsmobile.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.pellaza.fbsmobile.adapters.item.ItemProdutoList;
import br.com.pellaza.fbsmobile.adapters.item.ItemProdutoList_;
import br.com.pellaza.fbsmobile.model.Produto;

import java.util.ArrayList;
import java.util.List;

public class ProdutoListAdapter extends BaseAdapter {

    private List<Produto> lista;
    private Context context;

    public ProdutoListAdapter(Context context) {
        this.context = context;
        this.lista = new ArrayList<>();
    }

    public void setList(List<Produto>  lista){
        this.lista = lista;
    }

    /**
     * Appends into the current list object, so a list earlier passed to setList grows too; a null
     * current list is replaced by the argument.
     */
    public void addList(List<Produto>  lista){
        if(this.lista == null){
            this.lista = lista;
        } else {
            this.lista.addAll(lista);
        }
    }
    @Override
    public int getCount() {
        return this.lista.size();
    }

    @Override
    public Produto getItem(int i) {
        // Only the upper bound is checked: an index past the end gives null, while a negative
        // index still reaches get and throws.
        if (lista != null && i <= lista.size() - 1) {
            return this.lista.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The product id is cut to int; an empty list gives 0.
        return this.lista.size() > 0 ? this.lista.get(i).getIdProduto().intValue() : 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ItemProdutoList item;

        if (convertView == null) {
            item = ItemProdutoList_.build(this.context);
        }
        else {
            item = (ItemProdutoList) convertView;
        }

        item.bind(getItem(position), position);

        return item;
    }
}
