/*
 * Adds view binding, a per-instance bean map and thread dispatch to the product fragment. During
 * onCreate the fragment registers itself with its own view-change notifier. Once the view exists,
 * onViewCreated fires that notifier, which finds the grid, sends item clicks to onItemClick and
 * then calls init. apply, beforeLoadData, afterLoadData and setIndex are posted to the main
 * thread, while loadData and loadPage run the parent's work on background threads. Instances come
 * from builder() so that these overrides are the ones that run.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.model.Produto;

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

public final class ProdutoFragment_
    extends ProdutoFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view returned by onCreateView, which view lookups read from. It is null before creation
     * and after onDestroyView, and then every lookup gives null.
     */
    private View contentView_;
    /**
     * Notifier owned by this fragment. onCreate makes it the current notifier only long enough for
     * init_ to register with it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class; getBean returns null for a key that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ and the previous one is restored after
        // super.onCreate. Registration therefore lands on this instance's notifier, and whatever
        // notifier was current before is left as it was.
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
        // The parent's own view wins; the catalogue layout is inflated only when the parent
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_produto_catalogo, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and the grid ties them to the view's life. Until onViewChanged binds a
        // new view, lookups and consultaProdutoList both give null.
        contentView_ = null;
        consultaProdutoList = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static ProdutoFragment_.FragmentBuilder_ builder() {
        return new ProdutoFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so binding and init happen only once the view
        // hierarchy exists.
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
        // Binding repeats on each view creation. If the layout has no such grid, the field stays
        // null and no click listener is set, but init still runs.
        consultaProdutoList = ((GridView) hasViews.internalFindViewById(R.id.consultaProdutoList));
        if (consultaProdutoList!= null) {
            consultaProdutoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Only the position is passed on; the adapter view, the clicked row and the
                    // row id are dropped.
                    ProdutoFragment_.this.onItemClick(position);
                }

            }
            );
        }
        // init comes last so that it sees the grid already bound.
        init();
    }

    @Override
    public void apply(final Integer index) {
        // Posted to the main thread, so the caller returns before the parent's apply runs.
        // beforeLoadData, afterLoadData and setIndex below work the same way. The list loaded by
        // the caller is kept with the task, as a later load may replace produtos before it runs.
        final List<Produto> lista = produtos;
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                produtos = lista;
                ProdutoFragment_.super.apply(index);
            }

        }
        , 0);
    }

    @Override
    public void beforeLoadData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ProdutoFragment_.super.beforeLoadData();
            }

        }
        , 0);
    }

    @Override
    public void afterLoadData() {
        final List<Produto> lista = produtos;
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                produtos = lista;
                ProdutoFragment_.super.afterLoadData();
            }

        }
        , 0);
    }

    @Override
    public void loadData(final String consulta) {
        // loadData and loadPage run the parent method on a background thread and return
        // immediately. A throwable is handed to the default uncaught-exception handler instead of
        // being lost inside the executor. Loads share a serial, so they run one after another in
        // the order asked and the latest query's results are applied last.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "loadData") {


            @Override
            public void execute() {
                try {
                    ProdutoFragment_.super.loadData(consulta);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadPage(final int page) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ProdutoFragment_.super.loadPage(page);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void setIndex(final Integer index) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ProdutoFragment_.super.setIndex(index);
            }

        }
        , 0);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ProdutoFragment_.FragmentBuilder_, ProdutoFragment>
    {


        @Override
        public ProdutoFragment build() {
            // Returns this subclass, typed as the parent, with the arguments bundle collected by
            // the builder. Creating the parent class directly would skip the binding and dispatch
            // above.
            ProdutoFragment_ fragment_ = new ProdutoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
