/*
 * Supplies the layout and button wiring for the registration-request dialog item. The constructor
 * registers the instance as a listener on a private OnViewChangedNotifier. build then calls
 * onFinishInflate, which inflates R.layout.dialog_sol_cadastro_item into this view once and fires
 * the notifier. That triggers onViewChanged, which looks up the four buttons, routes each click to
 * the matching superclass method and ends by calling init, so the status-based enabling sees the
 * looked-up buttons.
 */
package br.com.pellaza.fbsmobile.viewgroup;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import br.com.pellaza.fbsmobile.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DlgSolCadastroViewGroup_
        extends DlgSolCadastroViewGroup
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier  onViewChangedNotifier_     = new OnViewChangedNotifier();

    public DlgSolCadastroViewGroup_(Context context, String idSolCadastro) {
        super(context, idSolCadastro);
        init_();
    }

    public static DlgSolCadastroViewGroup build(Context context, String idSolCadastro) {
        DlgSolCadastroViewGroup_ instance = new DlgSolCadastroViewGroup_(context, idSolCadastro);
        // Views created in code receive no onFinishInflate from the framework, so build calls it
        // to inflate and bind before returning.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.dialog_sol_cadastro_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier returns the current static notifier; restoring it right after
        // registration adds the listener to this instance's notifier and leaves the shared static
        // one as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
            "unchecked", "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast means a wrong view type surfaces as a ClassCastException where the
        // result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btnExcluir = ((Button) hasViews.internalFindViewById(R.id.btnExcluir));
        btnEnviar = ((Button) hasViews.internalFindViewById(R.id.btnEnviar));
        btnRetorno = ((Button) hasViews.internalFindViewById(R.id.btnRetorno));
        btnEditar = ((Button) hasViews.internalFindViewById(R.id.btnEditar));
        // findViewById returns null for an id absent from the layout, and such a button simply
        // gets no click handler.
        if (btnRetorno != null) {
            btnRetorno.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    DlgSolCadastroViewGroup_.this.btnRetorno();
                }
            });
        }
        if (btnExcluir != null) {
            btnExcluir.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    DlgSolCadastroViewGroup_.this.btnExcluir();
                }
            });
        }
        if (btnEnviar != null) {
            btnEnviar.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    DlgSolCadastroViewGroup_.this.btnEnviar();
                }
            });
        }
        if (btnEditar != null) {
            btnEditar.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    DlgSolCadastroViewGroup_.this.btnEditar();
                }
            });
        }
        init();
    }

}
