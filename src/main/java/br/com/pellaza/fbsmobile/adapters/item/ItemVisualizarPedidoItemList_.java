/*
 * List row view that inflates its item layout into itself once and binds eight children (one
 * image, seven text views) to fields it inherits. Through AndroidAnnotations, the constructor
 * registers this view on its own notifier, and inflation fires that notifier, which calls
 * onViewChanged to do the lookups.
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

public final class ItemVisualizarPedidoItemList_
    extends ItemVisualizarPedidoItemList
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflation when both build and the framework call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemVisualizarPedidoItemList_(Context context) {
        super(context);
        init_();
    }

    public static ItemVisualizarPedidoItemList build(Context context) {
        ItemVisualizarPedidoItemList_ instance = new ItemVisualizarPedidoItemList_(context);
        // Views built in code skip XML inflation, so onFinishInflate is called directly to inflate
        // the layout and bind the children.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_visualizar_pedido_item_list, this);
            // Fields are bound before super.onFinishInflate runs, so the parent's override can
            // already use them.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped in only for the registration call, so registration lands
        // on this view's own notifier, and restoring the previous one leaves other components
        // untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null, because findViewById finds no matching child.
        txtDsProduto = ((TextView) hasViews.internalFindViewById(R.id.txtDsProduto));
        txtQtd = ((TextView) hasViews.internalFindViewById(R.id.txtQtd));
        txtPrUnit = ((TextView) hasViews.internalFindViewById(R.id.txtPrUnit));
        txtVlTotalItem = ((TextView) hasViews.internalFindViewById(R.id.txtVlTotalItem));
        txtFlex = ((TextView) hasViews.internalFindViewById(R.id.txtFlex));
        imgProduto = ((ImageView) hasViews.internalFindViewById(R.id.imgProduto));
        txtQtdAtendida = ((TextView) hasViews.internalFindViewById(R.id.txtQtdAtendida));
        txtImposto = ((TextView) hasViews.internalFindViewById(R.id.txtImposto));
    }

}
