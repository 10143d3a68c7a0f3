/*
 * Provides the order dialog's layout and click wiring. The constructor registers the instance as a
 * listener on its own OnViewChangedNotifier. build then calls onFinishInflate, which inflates
 * R.layout.dialog_pedido into this view once and fires that notifier. onViewChanged then looks up
 * the seven buttons, binds each click to the matching superclass action method and finally calls
 * init, which needs those buttons already assigned. Constructing with new and skipping
 * onFinishInflate leaves the buttons unassigned.
 */
package br.com.pellaza.fbsmobile.viewgroup;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import br.com.pellaza.fbsmobile.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PedidoViewGroup_
        extends PedidoViewGroup
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier  onViewChangedNotifier_     = new OnViewChangedNotifier();

    public PedidoViewGroup_(Context context, String idPedido) {
        super(context, idPedido);
        init_();
    }

    public static PedidoViewGroup build(Context context, String idPedido) {
        PedidoViewGroup_ instance = new PedidoViewGroup_(context, idPedido);
        // Required because a view built in code gets no framework onFinishInflate; without this
        // call the returned view would be empty.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against a repeated call inflating dialog_pedido a second time and notifying
        // again, which would also run init twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.dialog_pedido, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass callback runs on every call, after the layout is in place on the first.
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration goes to whichever notifier is current, so this one is installed briefly and
        // the previous one is restored.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
            "unchecked", "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id is looked up in this view's inflated hierarchy; a missing id yields null, and
        // that button is skipped below.
        btnEditar = ((Button) hasViews.internalFindViewById(R.id.btnEditar));
        btnExcluir = ((Button) hasViews.internalFindViewById(R.id.btnExcluir));
        btnTransmitir = ((Button) hasViews.internalFindViewById(R.id.btnTransmitir));
        btnRetorno = ((Button) hasViews.internalFindViewById(R.id.btnRetorno));
        btnVisualizar = ((Button) hasViews.internalFindViewById(R.id.btnVisualizar));
        btnCompartilhar = ((Button) hasViews.internalFindViewById(R.id.btnCompartilhar));
        btnDuplicar = ((Button) hasViews.internalFindViewById(R.id.btnDuplicar));
        if (btnEditar != null) {
            btnEditar.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    PedidoViewGroup_.this.editar();
                }
            });
        }
        if (btnExcluir != null) {
            btnExcluir.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    PedidoViewGroup_.this.excluir();
                }
            });
        }
        if (btnTransmitir != null) {
            btnTransmitir.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    PedidoViewGroup_.this.transmitir();
                }
            });
        }
        if (btnRetorno != null) {
            btnRetorno.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    PedidoViewGroup_.this.retorno();
                }
            });
        }
        if (btnVisualizar != null) {
            btnVisualizar.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    PedidoViewGroup_.this.visualizar();
                }
            });
        }
        if (btnCompartilhar != null) {
            btnCompartilhar.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    PedidoViewGroup_.this.compartilhar();
                }
            });
        }
        if (btnDuplicar != null) {
            btnDuplicar.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    PedidoViewGroup_.this.duplicar();
                }
            });
        }
        // init comes last so the status-based enabling runs against buttons that are already
        // assigned and wired.
        init();
    }

}
