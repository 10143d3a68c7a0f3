/*
 * Builds an ItemProdutoList that inflates item_produto_catalogo_list into itself and wires its
 * view fields through the AndroidAnnotations notifier. The constructor registers the instance as
 * listener on its own notifier. onFinishInflate then inflates once and fires that notifier, which
 * calls onViewChanged to look up each field by id. Only after that may bind be called, so rows
 * should be created with build rather than the constructor alone.
 */
package br.com.pellaza.fbsmobile.adapters.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemProdutoList_
    extends ItemProdutoList
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflate when onFinishInflate runs more than once, from build and
     * again from the framework, which would add the layout's children twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemProdutoList_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate by hand because a view created in code is not inflated from XML, so
     * nothing else would trigger the lookup.
     */
    public static ItemProdutoList build(Context context) {
        ItemProdutoList_ instance = new ItemProdutoList_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_produto_catalogo_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is installed statically, so the
        // instance's own notifier is swapped in, the listener registered, and the previous
        // notifier restored so other views under construction are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException where the result is
        // cast.
        return ((T)findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must exist in the inflated layout; a missing one leaves its field null and bind
        // fails on it.
        imgProduto = ((ImageView) hasViews.internalFindViewById(R.id.imgProduto));
        icoNivelEstoque = ((TextView) hasViews.internalFindViewById(R.id.icoNivelEstoque));
        icoCarrinho = ((TextView) hasViews.internalFindViewById(R.id.icoCarrinho));
        tag1 = ((TextView) hasViews.internalFindViewById(R.id.tag1));
        lock = ((TextView) hasViews.internalFindViewById(R.id.lock));
        icoProdutoDestaque = ((TextView) hasViews.internalFindViewById(R.id.icoProdutoDestaque));
        txtIdProduto = ((TextView) hasViews.internalFindViewById(R.id.txtIdProduto));
        txtDsProduto = ((TextView) hasViews.internalFindViewById(R.id.txtDsProduto));
        txtEan = ((TextView) hasViews.internalFindViewById(R.id.txtEan));
        txtQtdCaixa = ((TextView) hasViews.internalFindViewById(R.id.txtQtdCaixa));
        txtMarca = ((TextView) hasViews.internalFindViewById(R.id.txtMarca));
        txtQtdEstoque = ((TextView) hasViews.internalFindViewById(R.id.txtQtdEstoque));
        lbQtdEstoque = ((TextView) hasViews.internalFindViewById(R.id.lbQtdEstoque));
        lbPrevEntrega = ((TextView) hasViews.internalFindViewById(R.id.lbPrevEntrega));
        txtPrevEntrega = ((TextView) hasViews.internalFindViewById(R.id.txtPrevEntrega));
        TextView04 = ((TextView) hasViews.internalFindViewById(R.id.TextView04));
        lbPreco = ((TextView) hasViews.internalFindViewById(R.id.lbPreco));
        txtPreco = ((TextView) hasViews.internalFindViewById(R.id.txtPreco));
    }

}
