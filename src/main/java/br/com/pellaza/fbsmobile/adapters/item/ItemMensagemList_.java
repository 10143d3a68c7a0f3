/*
 * Gives ItemMensagemList its layout. The constructor registers the view with a notifier of its
 * own, and build calls onFinishInflate. That inflates item_mensagem_list once and then notifies,
 * so onViewChanged can look up txtAssunto and txtMensagem.
 */
package br.com.pellaza.fbsmobile.adapters.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemMensagemList_ extends ItemMensagemList implements HasViews, OnViewChangedListener {

    /**
     * Set before inflating, so repeated onFinishInflate calls add no second copy of the layout's
     * children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemMensagemList_(Context context) {
        super(context);
        init_();
    }

    public static ItemMensagemList build(Context context) {
        ItemMensagemList_ instance = new ItemMensagemList_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_mensagem_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Only the static current notifier is swapped, and it is put back right after registering,
        // so views built later or by an enclosing component keep their own notifier.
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
        txtAssunto = ((TextView) hasViews.internalFindViewById(R.id.txtAssunto));
        txtMensagem = ((TextView) hasViews.internalFindViewById(R.id.txtMensagem));
    }
}
