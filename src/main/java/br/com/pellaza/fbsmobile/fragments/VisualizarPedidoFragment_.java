/*
 * Extends VisualizarPedidoFragment with lifecycle hooks that bind its widgets, inject the idPedido
 * argument and hold a per-class bean map. onCreate swaps in this fragment's own notifier,
 * registers the fragment as listener and copies arguments before the parent's onCreate runs.
 * onCreateView keeps the parent's view or inflates fragment_visualizar_pedido. onViewCreated then
 * fires the notifier, which calls onViewChanged to look up every widget and finally init().
 * onDestroyView clears those references, and FragmentBuilder_ creates instances carrying the
 * argument bundle.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VisualizarPedidoFragment_
    extends VisualizarPedidoFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Same key is written by FragmentBuilder_.idPedido and read back in injectFragmentArguments_.
     */
    public final static String ID_PEDIDO_ARG = "idPedido";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class: putBean with a class already present replaces the earlier bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to whichever notifier is current, so the swap
        // must surround init_ to bind this fragment to its own notifier; restoring afterwards
        // leaves any outer notifier untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so idPedido is already set when the parent's onCreate
        // executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T
        extends View >T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so lookups yield null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent wins; the layout is inflated only as a fallback, with
        // attachToRoot false because the fragment manager attaches it.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_visualizar_pedido, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // References are cleared after super so the parent's onDestroyView can still use them, and
        // so the destroyed view hierarchy is not held.
        super.onDestroyView();
        contentView_ = null;
        txtIdPedido = null;
        txtNmCliente = null;
        txtCondicaoPgto = null;
        txtVlFlexDebito = null;
        txtVlFlexCredito = null;
        txtVlTotalPedido = null;
        itensPedido = null;
        txtVlMinimo = null;
        txtSaldoFlex = null;
        txtStatus = null;
        txtVlTotalFaturado = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so widget fields are bound only once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static VisualizarPedidoFragment_ .FragmentBuilder_ builder() {
        return new VisualizarPedidoFragment_ .FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast; a class never put returns null.
        return((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the view leaves its field null, while a view of another type throws
        // ClassCastException at the cast.
        txtIdPedido = ((TextView) hasViews.internalFindViewById(R.id.txtIdPedido) );
        txtNmCliente = ((TextView) hasViews.internalFindViewById(R.id.txtNmCliente) );
        txtCondicaoPgto = ((TextView) hasViews.internalFindViewById(R.id.txtCondicaoPgto) );
        txtVlFlexDebito = ((TextView) hasViews.internalFindViewById(R.id.txtVlFlexDebito) );
        txtVlFlexCredito = ((TextView) hasViews.internalFindViewById(R.id.txtVlFlexCredito) );
        txtVlTotalPedido = ((TextView) hasViews.internalFindViewById(R.id.txtVlTotalPedido) );
        itensPedido = ((ListView) hasViews.internalFindViewById(R.id.itensPedido) );
        txtVlMinimo = ((TextView) hasViews.internalFindViewById(R.id.txtVlMinimo) );
        txtSaldoFlex = ((TextView) hasViews.internalFindViewById(R.id.txtSaldoFlex) );
        txtStatus = ((TextView) hasViews.internalFindViewById(R.id.txtStatus) );
        txtVlTotalFaturado = ((TextView) hasViews.internalFindViewById(R.id.txtVlTotalFaturado) );
        // Called last, after all eleven fields are bound.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no arguments or no idPedido key, the field keeps whatever value the parent gave it.
        if (args!= null) {
            if (args.containsKey(ID_PEDIDO_ARG)) {
                idPedido = args.getString(ID_PEDIDO_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<VisualizarPedidoFragment_ .FragmentBuilder_, VisualizarPedidoFragment>
    {


        @Override
        public VisualizarPedidoFragment build() {
            // The args filled by the setters become the fragment's arguments, e.g.
            // builder().idPedido("42").build() gives a fragment whose idPedido is "42" after
            // onCreate.
            VisualizarPedidoFragment_ fragment_ = new VisualizarPedidoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public VisualizarPedidoFragment_ .FragmentBuilder_ idPedido(String idPedido) {
            args.putString(ID_PEDIDO_ARG, idPedido);
            return this;
        }

    }

}
