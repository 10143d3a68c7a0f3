/*
 * Builds an ItemSolCadastroList that inflates item_sol_cadastro_list into itself and fills its
 * view fields through the AndroidAnnotations notifier. The constructor registers the instance on
 * its own notifier; build then calls onFinishInflate, which inflates once and fires the notifier
 * so onViewChanged looks up every field by id. bind must wait until then.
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

public final class ItemSolCadastroList_
    extends ItemSolCadastroList
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a repeated onFinishInflate from inflating the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemSolCadastroList_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view made in code is not inflated from XML, so build calls onFinishInflate itself.
     */
    public static ItemSolCadastroList build(Context context) {
        ItemSolCadastroList_ instance = new ItemSolCadastroList_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_sol_cadastro_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this instance's notifier just long enough to register the listener, then
        // restores the previous static notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a view of the wrong type fails with ClassCastException at the caller's
        // cast.
        return ((T)findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and bind then fails on it.
        txtIdSolCadastro = ((TextView) hasViews.internalFindViewById(R.id.txtIdSolCadastro));
        txtNmContato = ((TextView) hasViews.internalFindViewById(R.id.txtNmContato));
        txtEmailContato = ((TextView) hasViews.internalFindViewById(R.id.txtEmailContato));
        txtTelefoneContato = ((TextView) hasViews.internalFindViewById(R.id.txtTelefoneContato));
        txtNmFantasia = ((TextView) hasViews.internalFindViewById(R.id.txtNmFantasia));
        txtEndereco = ((TextView) hasViews.internalFindViewById(R.id.txtEndereco));
        txtCidade = ((TextView) hasViews.internalFindViewById(R.id.txtCidade));
        txtTelefone = ((TextView) hasViews.internalFindViewById(R.id.txtTelefone));
        imgSituacao = ((ImageView) hasViews.internalFindViewById(R.id.imgSituacao));
        txtCnpj = ((TextView) hasViews.internalFindViewById(R.id.txtCnpj));
        txtMotivo = ((TextView) hasViews.internalFindViewById(R.id.txtMotivo));
    }

}
