/*
 * Subclass of ClienteDetalheFragment that reads idCliente from the fragment arguments, inflates
 * the detail layout, binds the text views and the start-order button, and then fills the screen.
 * During onCreate it registers with its own notifier and injects the argument before
 * super.onCreate. onViewCreated fires the notifier, which runs onViewChanged and finally
 * configurarWidgets. The builder writes the id under the same key that the injection reads.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClienteDetalheFragment_ extends ClienteDetalheFragment
    implements HasViews, OnViewChangedListener, BeanHolder
{

    /**
     * Argument key; the builder and injectFragmentArguments_ use the same text as a literal, so
     * all three must stay equal.
     */
    public static final String ID_CLIENTE_ARG = "idCliente";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap();
    private View contentView_;

    public ClienteDetalheFragment_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // Swaps in this instance's notifier so init_ registers here, then restores the previous
        // one.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public <T extends View> T internalFindViewById(int i)
    {
        View view;
        if (contentView_ == null)
            view = null;
        else
            view = contentView_.findViewById(i);
        return (T)view;
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        // The layout is inflated only if the superclass supplies no view; attachToRoot is false
        // because the fragment manager attaches it.
        if (contentView_ == null)
            contentView_ = layoutinflater.inflate(R.layout.fragment_cliente_detalhe, viewgroup, false);
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the root and the bound text views so none outlive the view; the button was never
        // held in a field.
        contentView_ = null;
        txtCodCliente = null;
        txtNomeFantasia = null;
        txtNomeRazao = null;
        txtEndereco = null;
        txtBairro = null;
        txtCidade = null;
        txtCep = null;
        txtUF = null;
        txtTelefone = null;
        txtLimCredito = null;
        txtLimDisponivel = null;
        txtMotivo = null;
        txtVlAtraso = null;
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so idCliente is set before any view callback.
        injectFragmentArguments_();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public <T> T getBean(Class<T> class1)
    {
        return (T)beans_.get(class1);
    }

    public <T> void putBean(Class<T> class1, T t)
    {
        beans_.put(class1, t);
    }

    public void onViewChanged(HasViews hasviews)
    {
        txtCodCliente = (TextView)hasviews.internalFindViewById(R.id.txtCodCliente);
        txtNomeFantasia = (TextView)hasviews.internalFindViewById(R.id.txtNomeFantasia);
        txtNomeRazao = (TextView)hasviews.internalFindViewById(R.id.txtNomeRazao);
        txtEndereco = (TextView)hasviews.internalFindViewById(R.id.txtEndereco);
        txtBairro = (TextView)hasviews.internalFindViewById(R.id.txtBairro);
        txtCidade = (TextView)hasviews.internalFindViewById(R.id.txtCidade);
        txtCep = (TextView)hasviews.internalFindViewById(R.id.txtCep);
        txtUF = (TextView)hasviews.internalFindViewById(R.id.txtUF);
        txtTelefone = (TextView)hasviews.internalFindViewById(R.id.txtTelefone);
        txtLimCredito = (TextView)hasviews.internalFindViewById(R.id.txtLimCredito);
        txtLimDisponivel = (TextView)hasviews.internalFindViewById(R.id.txtLimDisponivel);
        txtMotivo = (TextView)hasviews.internalFindViewById(R.id.txtMotivo);
        txtVlAtraso = (TextView)hasviews.internalFindViewById(R.id.txtVlAtraso);
        // The button is kept only locally because nothing else uses it; a layout without it simply
        // gets no listener.
        View view = hasviews.internalFindViewById(R.id.btnIniciarPedido);
        if (view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    btnIniciarPedido();
                }

            }
);
        // Must come after the lookups above, since configurarWidgets writes into every text view.
        configurarWidgets();
    }

    private void injectFragmentArguments_()
    {
        Bundle bundle = getArguments();
        // A missing bundle or key leaves idCliente unchanged, which is null for a fresh instance;
        // a key stored with a null value sets null.
        if (bundle != null && bundle.containsKey("idCliente"))
            idCliente = bundle.getString("idCliente");
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ClienteDetalheFragment>
    {

        /**
         * Example: builder().idCliente("42").build() stores "42" under idCliente, onCreate copies
         * it into the field, and the screen shows that client.
         */
        public FragmentBuilder_ idCliente(String s)
        {
            args.putString("idCliente", s);
            return this;
        }

        public ClienteDetalheFragment build()
        {
            // The generated subclass is created so that argument injection and view binding
            // happen.
            ClienteDetalheFragment_ clientedetalhefragment_ = new ClienteDetalheFragment_();
            clientedetalhefragment_.setArguments(args);
            return clientedetalhefragment_;
        }

    }

}
