/*
 * Binds ObsPedidoFragment to the fragment_obs_pedido layout and wires its view fields and save
 * button. onCreate makes this instance's notifier the current one while init_ registers the
 * fragment as a listener, then puts the previous notifier back. onCreateView keeps the root view,
 * onViewCreated fires the notifier, and onViewChanged then looks up every field by id, hooks the
 * button and calls init. onDestroyView clears these references, and builder() creates instances
 * that carry the builder's arguments.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ObsPedidoFragment_
    extends ObsPedidoFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it collects the listeners registered during onCreate and calls them
     * back from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping this notifier in makes the registration in init_ land in it, and the restore on
        // the last line keeps later registrations elsewhere out of this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so lookups in that window give
        // null fields.
        return ((contentView_ == null)?null:(contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass gets the first chance to build the view, and the layout is inflated only
        // when it returns null; attachToRoot is false because the fragment manager adds the view
        // to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_obs_pedido, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references after the view is destroyed keeps the fragment from holding an
        // old view tree while it stays alive.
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
        txtObs = null;
        txtVlTotalEsp = null;
        lblTotEsp = null;
        lblMin = null;
        btnSalvarPedido = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so base-class view setup is done before the fields are
        // bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ObsPedidoFragment_.FragmentBuilder_ builder() {
        return new ObsPedidoFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T extends Object> T getBean(Class<T> beanClass) {
        // Unchecked cast; returns null when no bean was put for that class.
        return ((T) beans_.get(beanClass));
    }

    public <T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtIdPedido = ((TextView) hasViews.internalFindViewById(R.id.txtIdPedido));
        txtNmCliente = ((TextView) hasViews.internalFindViewById(R.id.txtNmCliente));
        txtCondicaoPgto = ((TextView) hasViews.internalFindViewById(R.id.txtCondicaoPgto));
        txtVlFlexDebito = ((TextView) hasViews.internalFindViewById(R.id.txtVlFlexDebito));
        txtVlFlexCredito = ((TextView) hasViews.internalFindViewById(R.id.txtVlFlexCredito));
        txtVlTotalPedido = ((TextView) hasViews.internalFindViewById(R.id.txtVlTotalPedido));
        itensPedido = ((ListView) hasViews.internalFindViewById(R.id.itensPedido));
        txtVlMinimo = ((TextView) hasViews.internalFindViewById(R.id.txtVlMinimo));
        txtSaldoFlex = ((TextView) hasViews.internalFindViewById(R.id.txtSaldoFlex));
        txtObs = ((TextView) hasViews.internalFindViewById(R.id.txtObs));
        txtVlTotalEsp = ((TextView) hasViews.internalFindViewById(R.id.txtVlTotalEsp));
        lblTotEsp = ((TextView) hasViews.internalFindViewById(R.id.lblTotEsp));
        lblMin = ((TextView) hasViews.internalFindViewById(R.id.lblMin));
        btnSalvarPedido = ((Button) hasViews.internalFindViewById(R.id.btnSalvarPedido));
        // The listener is set only if the layout actually contains the button.
        if (btnSalvarPedido!= null) {
            btnSalvarPedido.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ObsPedidoFragment_.this.btnSalvarPedido();
                }

            }
            );
        }
        // Called last so init sees every field already bound.
        init();
    }

    @Override
    public void init() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // ObsPedidoFragment_.super.init runs the base implementation instead of recursing
                // into this override; it is posted through UiThreadExecutor with an empty id and
                // no delay.
                ObsPedidoFragment_.super.init();
            }

        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ObsPedidoFragment_.FragmentBuilder_, ObsPedidoFragment>
    {


        @Override
        public ObsPedidoFragment build() {
            ObsPedidoFragment_ fragment_ = new ObsPedidoFragment_();
            // The arguments gathered by the builder become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
