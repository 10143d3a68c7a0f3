/*
 * Subclass of FrmCadastroClienteFragment that adds its lifecycle wiring. onCreate attaches this
 * instance to its own notifier and copies the idSolCadastro argument into the parent's field.
 * onCreateView inflates fragment_frm_cadastro_cliente unless the parent returns a view of its own.
 * onViewCreated then fires the notifier, so onViewChanged looks up each form widget by id, hooks
 * the save button and calls init, which defers the parent's setup to the UI thread. onDestroyView
 * clears the root and every widget field that onViewChanged sets, so none of them outlives its
 * layout.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import br.com.pellaza.fbsmobile.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FrmCadastroClienteFragment_
    extends FrmCadastroClienteFragment
    implements HasViews, OnViewChangedListener, BeanHolder
{

    /**
     * Notifier owned by this instance: onCreate installs it while init_ registers this fragment,
     * and onViewCreated fires it to run onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView. It is null before that call and after onDestroyView, and both
     * internalFindViewById and the deferred init test it.
     */
    private View contentView_;
    /**
     * Key shared by the builder, which writes the argument, and injectFragmentArguments_, which
     * reads it back.
     */
    public static final String ID_SOL_CADASTRO_ARG = "idSolCadastro";
    /**
     * Beans keyed by class. getBean returns null for any class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so that registerOnViewChangedListener
        // attaches this fragment to its own notifier. The previous one is restored afterwards,
        // leaving the shared current notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no view yet, or after onDestroyView, every lookup gives null, so onViewChanged
        // would set the widget fields to null and skip the button listener.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated with attachToRoot false, because the fragment manager adds the returned
            // view to the container itself.
            contentView_ = inflater.inflate(R.layout.fragment_frm_cadastro_cliente, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        txtNmContato = null;
        txtEmail = null;
        txtTelefone = null;
        txtCnpj = null;
        txtNmFantasia = null;
        txtRazaoSocial = null;
        spAtividade = null;
        txtEmailXml = null;
        txtTelefoneCml = null;
        txtEndereco = null;
        txtBairro = null;
        txtCep = null;
        txtCidade = null;
        txtObs = null;
        spEstado = null;
        btnGravar = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are copied in onCreate, before any view exists, so idSolCadastro is already
        // set when init runs after the views are bound.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState) ;
        // Fires only after the parent's onViewCreated has finished, so onViewChanged and init see
        // a completed view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FrmCadastroClienteFragment_.FragmentBuilder_ builder() {
        return new FrmCadastroClienteFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the widget type in the layout. An id bound to a different widget type
        // throws ClassCastException here.
        txtNmContato = ((EditText) hasViews.internalFindViewById(R.id.txtNmContato));
        txtEmail = ((EditText) hasViews.internalFindViewById(R.id.txtEmail));
        txtTelefone = ((EditText) hasViews.internalFindViewById(R.id.txtTelefone));
        txtCnpj = ((EditText) hasViews.internalFindViewById(R.id.txtCnpj));
        txtNmFantasia = ((EditText) hasViews.internalFindViewById(R.id.txtNmFantasia));
        txtRazaoSocial = ((EditText) hasViews.internalFindViewById(R.id.txtRazaoSocial));
        spAtividade = ((Spinner) hasViews.internalFindViewById(R.id.spAtividade));
        txtEmailXml = ((EditText) hasViews.internalFindViewById(R.id.txtEmailXml));
        txtTelefoneCml = ((EditText) hasViews.internalFindViewById(R.id.txtTelefoneCml));
        txtEndereco = ((EditText) hasViews.internalFindViewById(R.id.txtEndereco));
        txtBairro = ((EditText) hasViews.internalFindViewById(R.id.txtBairro));
        txtCep = ((EditText) hasViews.internalFindViewById(R.id.txtCep));
        txtCidade = ((EditText) hasViews.internalFindViewById(R.id.txtCidade));
        txtObs = ((EditText) hasViews.internalFindViewById(R.id.txtObs));
        spEstado = ((Spinner) hasViews.internalFindViewById(R.id.spEstado));
        btnGravar = ((Button) hasViews.internalFindViewById(R.id.btnGravar));
        // A layout without btnGravar gets no listener. Otherwise a click runs the parent's
        // btnGravar().
        if (btnGravar!= null) {
            btnGravar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FrmCadastroClienteFragment_.this.btnGravar();
                }

            }
            );
        }
        // Called last, so every widget field is assigned before setup starts.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = this.getArguments();
        // With no arguments, or without the key, idSolCadastro keeps whatever value it already
        // had.
        if (args_ != null) {
            if (args_.containsKey(ID_SOL_CADASTRO_ARG)) {
                idSolCadastro = args_.getString(ID_SOL_CADASTRO_ARG);
            }
        }
    }

    @Override
    public void init() {
        // Queues the parent's init on the UI thread with no delay, so it runs after onViewCreated
        // returns rather than inside it, and after the view's saved state is restored: Navigation
        // reuses this instance, whose view would otherwise come back with the values it had when
        // it was left. By then the view may be gone (the fragment was replaced in the meantime),
        // and there is nothing to set up.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (contentView_ != null) {
                    FrmCadastroClienteFragment_.super.init();
                }
            }

        }
        , 0);
    }

    /**
     * Builder that fills FragmentBuilder's args Bundle and hands it to a new instance.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FrmCadastroClienteFragment_.FragmentBuilder_, FrmCadastroClienteFragment>
    {


        @Override
        public FrmCadastroClienteFragment build() {
            FrmCadastroClienteFragment_ fragment_ = new FrmCadastroClienteFragment_();
            // The Bundle is attached before the fragment is added, which is why
            // injectFragmentArguments_ can read it in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * For example, builder().idSolCadastro("42").build() stores "42" under idSolCadastro, and
         * onCreate later copies "42" into the field.
         */
        public FrmCadastroClienteFragment_.FragmentBuilder_ idSolCadastro(String idSolCadastro) {
            args.putString(ID_SOL_CADASTRO_ARG, idSolCadastro);
            return this;
        }

    }

}
