/*
 * Turns ItemClienteList into a view that inflates its own layout, wired through the
 * AndroidAnnotations view notifier. The constructor registers the instance as a listener on its
 * own notifier. build then calls onFinishInflate, which inflates item_cliente_list into this
 * layout once and fires the notifier. onViewChanged then looks up every child by id and fills the
 * parent's fields, and only after that chain is bind usable.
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

public final class ItemClienteList_ extends ItemClienteList implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemClienteList_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view created in code gets no onFinishInflate call from the framework, so build makes it
     * explicitly; without it the layout stays empty and every field stays null.
     */
    public static ItemClienteList build(Context context) {
        ItemClienteList_ instance = new ItemClienteList_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // A second call, whether from the framework or after build, skips inflation and only runs
        // the superclass hook.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_cliente_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped for this instance's own just long enough to
        // register and is then restored. This way the listener lands only on this view's notifier,
        // and a notifier set up by an enclosing component is left as it was.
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
        txtIdCliente = ((TextView) hasViews.internalFindViewById(R.id.txtIdCliente));
        txtNmCliente = ((TextView) hasViews.internalFindViewById(R.id.txtNmCliente));
        txtNmFantasia = ((TextView) hasViews.internalFindViewById(R.id.txtNmFantasia));
        txtEndereco = ((TextView) hasViews.internalFindViewById(R.id.txtEndereco));
        txtCidade = ((TextView) hasViews.internalFindViewById(R.id.txtCidade));
        txtBairro = ((TextView) hasViews.internalFindViewById(R.id.txtBairro));
        txtTelefone = ((TextView) hasViews.internalFindViewById(R.id.txtTelefone));
        imgSituacaoCliente = ((ImageView) hasViews.internalFindViewById(R.id.imgSituacaoCliente));
        txtLimiteDisp = ((TextView) hasViews.internalFindViewById(R.id.txtLimiteDisp));
        txtCnpj = ((TextView) hasViews.internalFindViewById(R.id.txtCnpj));
        txtMotivo = ((TextView) hasViews.internalFindViewById(R.id.txtMotivo));
    }
}
