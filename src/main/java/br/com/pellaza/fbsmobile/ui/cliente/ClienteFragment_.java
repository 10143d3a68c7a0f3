/*
 * Subclass that wires views into ClienteFragment and starts it once its layout exists. onCreate
 * registers this fragment with its own view-change notifier. onViewCreated fires that notifier,
 * and onViewChanged then looks up the RecyclerView and calls init. doSearch is redirected onto the
 * UI thread, and the builder creates this subclass with the given arguments.
 */
package br.com.pellaza.fbsmobile.ui.cliente;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pellaza.fbsmobile.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClienteFragment_ extends ClienteFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier while init_ runs so registration lands there, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.contentView_ == null ? null : this.contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating fragment_cliente_novo when the superclass supplies no view.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.fragment_cliente_novo, container, false);
        }

        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops view references when the view is destroyed, so a later lookup returns null instead
        // of a stale view.
        this.contentView_ = null;
        this.clienteRecyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null when no bean is registered for the class. The cast is unchecked.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The RecyclerView must be assigned before init, which configures it.
        clienteRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.clienteRecyclerView);
        init();
    }

    @Override
    void doSearch(final String consulta) {
        // Queues the search on the main thread with no delay, because the ViewModel's setValue
        // must run there.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClienteFragment_.super.doSearch(consulta);
            }
        }, 0L);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ClienteFragment> {
        public FragmentBuilder_() {
        }

        @Override
        public ClienteFragment build() {
            // Returns the subclass so view wiring and init still happen when the fragment is
            // shown.
            ClienteFragment_ fragment_ = new ClienteFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
