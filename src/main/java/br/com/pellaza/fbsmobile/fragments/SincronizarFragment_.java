/*
 * Binds the sync screen's views when the fragment's view is created and sends start-button clicks
 * to btnInicar. onCreate registers this fragment with its own notifier and onViewCreated fires it;
 * binding follows, and then init is posted to the main thread. sincronizar is pushed to a
 * background task, so btnInicar returns at once. The SincService's Processo reports reach
 * publishProcess, which posts them back to the main thread before any view is touched.
 * onDestroyView nulls every bound view, so a sync that outlives the screen finds null fields.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.model.Processo;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of SincronizarFragment that binds the sync views. It runs init and publishProcess on the
 * UI thread, and sincronizar and crieNotificacao on background threads.
 */
public final class SincronizarFragment_
    extends SincronizarFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view that lookups read from; once it is cleared they give null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration during init_ goes to this fragment's notifier, and the notifier that was
        // current before is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The sync layout is inflated only if the parent provides no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sincronizar, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing these lets SincronizarFragment.publishProcess detect a screen that was left,
        // through pgStatus and btnIniciar being null. The headers and contexto are kept.
        pgStatus = null;
        pgStatusGeral = null;
        ckDownloadImagens = null;
        ckApenasEstoque = null;
        txtLog = null;
        btnIniciar = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static SincronizarFragment_.FragmentBuilder_ builder() {
        return new SincronizarFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on the listener registered in onCreate, which is this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null.
        pgStatus = ((ProgressBar) hasViews.internalFindViewById(R.id.pgStatus));
        pgStatusGeral = ((ProgressBar) hasViews.internalFindViewById(R.id.pgStatusGeral));
        ckDownloadImagens = ((CheckBox) hasViews.internalFindViewById(R.id.ckDownloadImagens));
        ckApenasEstoque = ((CheckBox) hasViews.internalFindViewById(R.id.ckApenasEstoque));
        txtLog = ((TextView) hasViews.internalFindViewById(R.id.txtLog));
        btnIniciar = ((Button) hasViews.internalFindViewById(R.id.btnIniciar));
        if (btnIniciar!= null) {
            btnIniciar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The click runs btnInicar on the main thread, and its sincronizar call then
                    // moves to a background task.
                    SincronizarFragment_.this.btnInicar();
                }

            }
            );
        }
        // init is posted, so it runs after onViewCreated has returned, with all the fields already
        // set.
        init();
    }

    @Override
    public void init() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SincronizarFragment_.super.init();
            }

        }
        , 0);
    }

    @Override
    public void publishProcess(final Processo processo) {
        // Posting lets the service report from any thread. Each Processo is captured and applied
        // in the order it was posted.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SincronizarFragment_.super.publishProcess(processo);
            }

        }
        , 0);
    }

    @Override
    public void sincronizar() {
        // The parent's sync, including the SincService calls, runs off the main thread. A
        // throwable goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SincronizarFragment_.super.sincronizar();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void crieNotificacao() {
        // Called from inside the background sincronizar, this starts another task, so notification
        // creation may run alongside or after carregaParametros rather than before it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SincronizarFragment_.super.crieNotificacao();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SincronizarFragment_.FragmentBuilder_, SincronizarFragment>
    {


        @Override
        public SincronizarFragment build() {
            SincronizarFragment_ fragment_ = new SincronizarFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
