/*
 * Builds an ItemTituloList that inflates item_titulo_list into itself and fills its view fields
 * through the AndroidAnnotations notifier. The constructor registers the instance as listener on
 * its own notifier; build calls onFinishInflate, which inflates once and fires the notifier so
 * onViewChanged finds each field by id. bind may run only after that.
 */
package br.com.pellaza.fbsmobile.adapters.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemTituloList_
    extends ItemTituloList
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemTituloList_(Context context) {
        super(context);
        init_();
    }

    /**
     * build must be used, because a view created in code gets no onFinishInflate call of its own.
     */
    public static ItemTituloList build(Context context) {
        ItemTituloList_ instance = new ItemTituloList_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_titulo_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only while registering the listener, then restores the
        // previous static notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every id must be present in item_titulo_list, or its field stays null and bind fails on
        // it.
        txtNrNotaFiscal = ((TextView) hasViews.internalFindViewById(R.id.txtNrNotaFiscal));
        txtNrPrest = ((TextView) hasViews.internalFindViewById(R.id.txtNrPrest));
        txtDtEmissao = ((TextView) hasViews.internalFindViewById(R.id.txtDtEmissao));
        txtDtVencimento = ((TextView) hasViews.internalFindViewById(R.id.txtDtVencimento));
        txtVlTitulo = ((TextView) hasViews.internalFindViewById(R.id.txtVlTitulo));
        txt2 = ((TextView) hasViews.internalFindViewById(R.id.txt2));
        txt3 = ((TextView) hasViews.internalFindViewById(R.id.txt3));
        txt4 = ((TextView) hasViews.internalFindViewById(R.id.txt4));
    }

}
