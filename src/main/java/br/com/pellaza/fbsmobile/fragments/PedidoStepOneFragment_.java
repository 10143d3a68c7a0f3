/*
 * Extends PedidoStepOneFragment with the wiring its base relies on. In onCreate it reads the
 * idClienteArg and altCondicao strings from the fragment arguments. onCreateView inflates
 * fragment_pedido_stepone when the base supplies no view. Once the view exists, it binds the nine
 * view fields and routes clicks on the three buttons to the base handlers. Binding is driven by an
 * OnViewChangedNotifier: the fragment registers itself during onCreate and is notified from
 * onViewCreated, so binding always follows inflation, and the base init() runs after it through
 * UiThreadExecutor. FragmentBuilder_ creates instances with their arguments already set.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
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

public final class PedidoStepOneFragment_ extends PedidoStepOneFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root view returned by onCreateView; internalFindViewById searches under it. It is null
     * before the view is created and again after onDestroyView.
     */
    private View contentView_;

    /**
     * Per-instance notifier: it collects this fragment as a listener during onCreate and fires
     * onViewChanged from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Argument keys shared by FragmentBuilder_, which writes them, and injectFragmentArguments_,
     * which reads them; changing either string on one side only breaks the hand-off.
     */
    public final static String ID_CLIENTE_ARG = "idClienteArg";
    public final static String ALT_CONDICAO_ARG = "altCondicao";
    /**
     * Class-keyed store behind getBean and putBean; it holds one object per class, and a later put
     * replaces the earlier one.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so the registration inside init_ lands on
        // it, then puts the previous notifier back so other components keep theirs. Arguments are
        // injected before super.onCreate, so the base already sees them there.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no root yet, or after onDestroyView, every lookup yields null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The base may supply its own view; the layout is inflated here, unattached to container,
        // only when the base returned null.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_pedido_stepone, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference so the destroyed hierarchy is not held; onViewChanged binds
        // fresh ones when a new view is created.
        contentView_ = null;
        txtPercAcrescimo = null;
        txtNmCliente = null;
        txtNrPedidoCliente = null;
        txtCondicaoPgto = null;
        spTipoNF = null;
        lblTipoNF = null;
        btnSearchCliente = null;
        btnIniciarPedido = null;
        btnSearchCondicao = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Leads to onViewChanged(this), which binds the views and then calls init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PedidoStepOneFragment_.FragmentBuilder_ builder() {
        return new PedidoStepOneFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        // Returns null when nothing was stored for the class; the cast is unchecked.
        return ((T)( beans_.get(clazz)) );
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtPercAcrescimo = ((EditText) hasViews.internalFindViewById(R.id.txtPercAcrescimo));
        txtNmCliente = ((EditText) hasViews.internalFindViewById(R.id.txtNmCliente));
        txtNrPedidoCliente = ((EditText) hasViews.internalFindViewById(R.id.txtNrPedidoCliente));
        txtCondicaoPgto = ((EditText) hasViews.internalFindViewById(R.id.txtCondicaoPgto));
        spTipoNF = ((Spinner) hasViews.internalFindViewById(R.id.spTipoNF));
        lblTipoNF = ((TextView) hasViews.internalFindViewById(R.id.lblTipoNF));
        btnSearchCliente = ((Button) hasViews.internalFindViewById(R.id.btnSearchCliente));
        btnIniciarPedido = ((Button) hasViews.internalFindViewById(R.id.btnIniciarPedido));
        btnSearchCondicao = ((Button) hasViews.internalFindViewById(R.id.btnSearchCondicao));
        // Each listener is attached only if its button exists in the inflated layout; a missing id
        // leaves that button without a handler.
        if (btnSearchCliente != null) {
            btnSearchCliente.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PedidoStepOneFragment_.this.bntSearchCliente();
                }
            });
        }
        if (btnSearchCondicao != null) {
            btnSearchCondicao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PedidoStepOneFragment_.this.bntSearchCondicao();
                }
            });
        }
        if (btnIniciarPedido != null) {
            btnIniciarPedido.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PedidoStepOneFragment_.this.btnIniciarPedido();
                }
            });
        }
        // Called last so the base init() can use every bound view.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A field is overwritten only when its key is present, so an absent argument or a null
            // bundle leaves the field's initial value untouched.
            if (args_.containsKey(ID_CLIENTE_ARG)) {
                idClienteArg = args_.getString(ID_CLIENTE_ARG);
            }
            if (args_.containsKey(ALT_CONDICAO_ARG)) {
                altCondicao = args_.getString(ALT_CONDICAO_ARG);
            }
        }
    }

    @Override
    public void init() {
        // Posts super.init() to UiThreadExecutor with an empty id and no delay, so the base
        // initialisation runs on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PedidoStepOneFragment_.super.init();
            }
        }, 0);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, PedidoStepOneFragment> {


        @Override
        public PedidoStepOneFragment build() {
            // Instantiates this subclass rather than the base, so argument injection and view
            // binding take effect; the args bundle filled by the setters below becomes its
            // arguments.
            PedidoStepOneFragment_ fragment_ = new PedidoStepOneFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PedidoStepOneFragment_.FragmentBuilder_ idClienteArg(String idClienteArg) {
            args.putString(ID_CLIENTE_ARG, idClienteArg);
            return this;
        }

        public PedidoStepOneFragment_.FragmentBuilder_ altCondicao(String altCondicao) {
            args.putString(ALT_CONDICAO_ARG, altCondicao);
            return this;
        }

    }

}
