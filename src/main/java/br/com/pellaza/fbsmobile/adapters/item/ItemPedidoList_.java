/*
 * Supplies ItemPedidoList with its views. The constructor attaches the instance to a notifier of
 * its own, and build forces onFinishInflate. That inflates item_pedido_list into this layout a
 * single time before firing the notifier, so onViewChanged can assign all thirteen fields that
 * bind reads, including txtView1, which bind only recolours.
 */
package br.com.pellaza.fbsmobile.adapters.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemPedidoList_ extends ItemPedidoList implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemPedidoList_(Context context) {
        super(context);
        init_();
    }

    public static ItemPedidoList build(Context context) {
        ItemPedidoList_ instance = new ItemPedidoList_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_pedido_list, this);
            // Firing after inflate matters, because the listener's lookups then see the new
            // children; fired earlier, they would all return null.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registration goes through the library's static current notifier, so it is briefly replaced
     * by this instance's own and the previous one is restored afterwards, leaving outer
     * registrations untouched.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The generic return lets onViewChanged cast each child to its widget class. The cast is
     * unchecked, so a child of another class fails at that cast.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtView1 = ((TextView) hasViews.internalFindViewById(R.id.txtView1));
        txtIdPedido = ((TextView) hasViews.internalFindViewById(R.id.txtIdPedido));
        txtNmCliente = ((TextView) hasViews.internalFindViewById(R.id.txtNmCliente));
        txtCondicaoPgto = ((TextView) hasViews.internalFindViewById(R.id.txtCondicaoPgto));
        txtVlTotalPedido = ((TextView) hasViews.internalFindViewById(R.id.txtVlTotalPedido));
        txtVlFlexDebito = ((TextView) hasViews.internalFindViewById(R.id.txtVlFlexDebito));
        txtVlFlexCredito = ((TextView) hasViews.internalFindViewById(R.id.txtVlFlexCredito));
        txtDtPedido = ((TextView) hasViews.internalFindViewById(R.id.txtDtPedido));
        txtIdPedidoRetorno = ((TextView) hasViews.internalFindViewById(R.id.txtIdPedidoRetorno));
        txtIdPedidoFat = ((TextView) hasViews.internalFindViewById(R.id.txtIdPedidoFat));
        txtStatus = ((TextView) hasViews.internalFindViewById(R.id.txtStatus));
        txtIcoStatus = ((TextView) hasViews.internalFindViewById(R.id.txtIcoStatus));
        txtDsMotivo = ((TextView) hasViews.internalFindViewById(R.id.txtDsMotivo));
    }
}
