/*
 * Makes ItemCondicaoPgtoList inflate its own layout and fill its three view fields. The
 * constructor hooks the instance onto a private notifier. build runs onFinishInflate, which
 * inflates item_condicao_list once and then notifies, and onViewChanged resolves the ids into the
 * parent's fields. bind depends on that order.
 */
package br.com.pellaza.fbsmobile.adapters.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemCondicaoPgtoList_ extends ItemCondicaoPgtoList implements HasViews,
        OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemCondicaoPgtoList_(Context context) {
        super(context);
        init_();
    }

    public static ItemCondicaoPgtoList build(Context context) {
        ItemCondicaoPgtoList_ instance = new ItemCondicaoPgtoList_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_condicao_list, this);
            // Notification has to follow inflation: before it, findViewById finds no children and
            // every field would be set to null.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The result is cast to whatever type the caller expects. A view of another class only fails
     * where the value is used, as in the casts in onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtIdCondicaoPgto = ((TextView) hasViews.internalFindViewById(R.id.txtIdCondicaoPgto));
        txtDsCondicaoPgto = ((TextView) hasViews.internalFindViewById(R.id.txtDsCondicaoPgto));
        txtVlMinimo = ((TextView) hasViews.internalFindViewById(R.id.txtVlMinimo));
    }
}
