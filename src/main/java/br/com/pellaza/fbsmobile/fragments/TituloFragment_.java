/*
 * Extends TituloFragment to read the client id from the fragment arguments, bind the list, and
 * split loading between threads. onCreate injects the arguments and registers with a per-instance
 * OnViewChangedNotifier before super.onCreate. onViewCreated fires the notifier, so onViewChanged
 * binds consultaTituloList and then calls init. doSearch runs on BackgroundExecutor and
 * applySearch is posted to UiThreadExecutor.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.model.Titulo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TituloFragment_
    extends TituloFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The same key is written by FragmentBuilder_.idClienteArg and read back by
     * injectFragmentArguments_.
     */
    public final static String ID_CLIENTE_ARG = "idClienteArg";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected here, before any view exists, so idClienteArg is already set when
        // init triggers the first search.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class declares no layout, so fragment_titulo is normally inflated here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_titulo, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The list is nulled along with the view so it does not hold a view that has been
        // destroyed.
        consultaTituloList = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TituloFragment_.FragmentBuilder_ builder() {
        return new TituloFragment_.FragmentBuilder_();
    }

    @Override
    public<T>T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T>void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the list is bound. init runs right after it because applySearch writes to
        // consultaTituloList.
        consultaTituloList = ((ListView) hasViews.internalFindViewById(R.id.consultaTituloList));
        init();
    }

    /**
     * If the bundle is missing or has no key, idClienteArg keeps its current value, which is null
     * on a new instance. parseInt in doSearch would then throw on the worker thread and reach the
     * uncaught-exception handler.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(ID_CLIENTE_ARG)) {
                idClienteArg = args.getString(ID_CLIENTE_ARG);
            }
        }
    }

    @Override
    void applySearch(final List<Titulo> titulos) {
        // The adapter is replaced on the main thread, because doSearch delivers the titles from a
        // worker thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TituloFragment_.super.applySearch(titulos);
            }

        }
        , 0);
    }

    @Override
    void doSearch(final String consulta) {
        // Runs the service query off the UI thread. Any throwable goes to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TituloFragment_.super.doSearch(consulta);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TituloFragment>
    {


        @Override
        public TituloFragment build() {
            TituloFragment_ fragment_ = new TituloFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Chainable. For example, builder().idClienteArg("17").build() gives a fragment that lists
         * the titles of client 17.
         */
        public FragmentBuilder_ idClienteArg(String idClienteArg) {
            args.putString(ID_CLIENTE_ARG, idClienteArg);
            return this;
        }

    }

}
