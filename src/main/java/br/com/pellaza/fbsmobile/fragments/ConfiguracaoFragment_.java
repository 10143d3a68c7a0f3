/*
 * Subclass used in place of ConfiguracaoFragment. It loads the message strings, inflates the
 * layout, binds the views and the click listener, and then calls init(). It also splits the work
 * between threads: doProcessConfigurar runs on a background executor, while setStatus, updateLogo
 * and fimConfigurar are handed to the main thread, so the network run never touches views
 * directly. Instances come from builder(). View fields are cleared in onDestroyView, so tasks that
 * run after the screen closes skip them.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfiguracaoFragment_
    extends ConfiguracaoFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Made the current notifier during onCreate so that init_ registers this fragment as its
     * listener; onViewCreated then fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier in and restoring it afterwards keeps the registration in this
        // fragment's own notifier and leaves the outer one as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so onViewChanged would bind
        // nulls in those states.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it returns one; otherwise fragment_configuracao is inflated
        // without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_configuracao, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the fields lets the null checks in setStatus, updateLogo and fimConfigurar skip
        // a destroyed screen's views when a background run finishes late.
        contentView_ = null;
        txtLicencaEmpresa = null;
        txtUsuario = null;
        txtSenha = null;
        txtStatus = null;
        ivLogo = null;
        btnConfigurar = null;
    }

    /**
     * Needs an attached activity, since resources are read from it. The messages must be loaded
     * here, before any run, because doProcessConfigurar reads them.
     */
    private void init_(Bundle savedInstanceState) {
        Resources resources_ = getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        msg_login_incorreto = resources_.getString(R.string.msg_login_incorreto);
        msg_licenca_configurada = resources_.getString(R.string.msg_licenca_configurada);
        msg_aguarde = resources_.getString(R.string.msg_aguarde);
        msg_atualize = resources_.getString(R.string.msg_atualize);
        msg_erro_registrar_dispositivo = resources_.getString(R.string.msg_erro_registrar_dispositivo);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ConfiguracaoFragment_.FragmentBuilder_ builder() {
        return new ConfiguracaoFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtLicencaEmpresa = ((EditText) hasViews.internalFindViewById(R.id.txtLicencaEmpresa));
        txtUsuario = ((EditText) hasViews.internalFindViewById(R.id.txtUsuario));
        txtSenha = ((EditText) hasViews.internalFindViewById(R.id.txtSenha));
        txtStatus = ((TextView) hasViews.internalFindViewById(R.id.txtStatus));
        ivLogo = ((ImageView) hasViews.internalFindViewById(R.id.ivLogo));
        btnConfigurar = ((Button) hasViews.internalFindViewById(R.id.btnConfigurar));
        if (btnConfigurar!= null) {
            btnConfigurar.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    ConfiguracaoFragment_.this.bntConfigurar(view);
                }

            }
            );
        }
        init();
    }

    @Override
    public void setStatus(final String msg) {
        // Posted to the main thread with no delay; doProcessConfigurar posts its messages one
        // after another, so they are appended in that order.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ConfiguracaoFragment_.super.setStatus(msg);
            }
        }
        , 0L);
    }

    @Override
    public void updateLogo() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ConfiguracaoFragment_.super.updateLogo();
            }
        }, 0L);
    }

    @Override
    public void fimConfigurar() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ConfiguracaoFragment_.super.fimConfigurar();
            }
        }, 0L);
    }

    @Override
    public void doProcessConfigurar() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ConfiguracaoFragment_.super.doProcessConfigurar();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * build() creates the subclass and gives it the arguments collected by the builder.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ConfiguracaoFragment_.FragmentBuilder_, ConfiguracaoFragment>
    {


        @Override
        public ConfiguracaoFragment build() {
            ConfiguracaoFragment_ fragment_ = new ConfiguracaoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
