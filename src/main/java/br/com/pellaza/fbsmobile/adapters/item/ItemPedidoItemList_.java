/*
 * Backs the order-item row. It inflates item_pedido_item_list into this LinearLayout and assigns
 * the eight view fields that ItemPedidoItemList's bind writes to, including the product image and
 * the tax label. Construction registers the view on its own notifier, and build then drives
 * onFinishInflate. Its inflate-then-notify order lets onViewChanged find the children.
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

public final class ItemPedidoItemList_ extends ItemPedidoItemList implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice; the superclass hook below still runs on every call.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemPedidoItemList_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returned as the base type, but the instance is this subclass, so callers get a row whose
     * fields are already set.
     */
    public static ItemPedidoItemList build(Context context) {
        ItemPedidoItemList_ instance = new ItemPedidoItemList_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_pedido_item_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtDsProduto = ((TextView) hasViews.internalFindViewById(R.id.txtDsProduto));
        txtQtd = ((TextView) hasViews.internalFindViewById(R.id.txtQtd));
        txtPrUnit = ((TextView) hasViews.internalFindViewById(R.id.txtPrUnit));
        txtVlTotalItem = ((TextView) hasViews.internalFindViewById(R.id.txtVlTotalItem));
        txtFlex = ((TextView) hasViews.internalFindViewById(R.id.txtFlex));
        imgProduto = ((ImageView) hasViews.internalFindViewById(R.id.imgProduto));
        // The tax value and its label are resolved separately because bind hides or shows both
        // together.
        txtImposto = ((TextView) hasViews.internalFindViewById(R.id.txtImposto));
        lbImp = ((TextView) hasViews.internalFindViewById(R.id.lbImp));
    }
}
