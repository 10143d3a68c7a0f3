/*
 * Concrete subclass of ProdutoFragment that handles its view binding and is what the builder
 * instantiates. During onCreate it registers itself with its own view notifier. After the view is
 * created, the notifier calls onViewChanged, which looks up the RecyclerView and then runs init.
 * It also supplies the default layout, clears view references when the view is destroyed, keeps a
 * per-class bean map, and runs doSearch through the UI thread executor.
 */
package br.com.pellaza.fbsmobile.ui.catalogo;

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

public final class ProdutoFragment_
        extends ProdutoFragment
        implements BeanHolder, HasViews, OnViewChangedListener
    {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ runs, so the static registration lands on
        // this fragment's notifier. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no view is held.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to inflating fragment_catalogo_novo when the superclass supplies no view.
            contentView_ = inflater.inflate(R.layout.fragment_catalogo_novo, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both references point at nothing once the view is gone; onViewChanged sets the
        // RecyclerView again when a new view is created.
        contentView_ = null;
        catalogoRecyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged only after the fragment's view exists, so the lookup there can
        // find the RecyclerView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> T getBean(Class<T> beanClass) {
        @SuppressWarnings("unchecked")
        T result = ((T) beans_.get(beanClass));
        return result;
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // catalogoRecyclerView must be set before init, which configures it.
        catalogoRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.catalogoRecyclerView));
        init();
    }

    @Override
    void doSearch(final String consulta) {
        // Posts the search to the main thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ProdutoFragment_.super.doSearch(consulta);
            }
        }, 0L);
    }

        public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, ProdutoFragment>
        {


            @Override
            public ProdutoFragment build() {
                ProdutoFragment_ fragment_ = new ProdutoFragment_();
                // The arguments collected by the builder become this fragment's arguments.
                fragment_.setArguments(args);
                return fragment_;
            }
        }
}
