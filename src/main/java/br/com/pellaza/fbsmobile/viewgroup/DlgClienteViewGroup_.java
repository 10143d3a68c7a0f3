/*
 * Builds a LinearLayout view for one customer id by inflating R.layout.dialog_cliente_item into
 * itself and wiring its three buttons to superclass actions. The constructor registers the
 * instance with its own OnViewChangedNotifier. build then calls onFinishInflate, which inflates
 * the layout once and fires that notifier. onViewChanged then looks up the buttons, attaches click
 * handlers and finally calls the superclass init. Creating the view with new alone skips
 * inflation, so build is the entry point that yields a populated view.
 */
package br.com.pellaza.fbsmobile.viewgroup;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import br.com.pellaza.fbsmobile.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DlgClienteViewGroup_
        extends DlgClienteViewGroup
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier  onViewChangedNotifier_     = new OnViewChangedNotifier();

    public DlgClienteViewGroup_(Context context, String idCliente) {
        super(context, idCliente);
        init_();
    }

    public static DlgClienteViewGroup build(Context context, String idCliente) {
        DlgClienteViewGroup_ instance = new DlgClienteViewGroup_(context, idCliente);
        // A view made in code is not inflated from XML, so the framework would not call this;
        // calling it here inflates the layout and binds the buttons before the instance is
        // returned.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second call, from the framework or from code, from inflating the layout
        // again and duplicating its children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.dialog_cliente_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this instance's notifier is
        // installed only while registering and the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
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
        btnTitulos = ((Button) hasViews.internalFindViewById(R.id.btnTitulos));
        btnIniciar = ((Button) hasViews.internalFindViewById(R.id.btnIniciar));
        btnUltimasCompras = ((Button) hasViews.internalFindViewById(R.id.btnUltimasCompras));
        if (btnTitulos != null) {
            btnTitulos.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DlgClienteViewGroup_.this.titulos();
                }
            });
        }
        if (btnIniciar!= null) {
            btnIniciar.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DlgClienteViewGroup_.this.iniciarPedido();
                }
            });
        }
        if (btnUltimasCompras!= null) {
            btnUltimasCompras.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DlgClienteViewGroup_.this.ultimasCompras();
                }
            });
        }
        init();
    }

}
