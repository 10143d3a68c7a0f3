package br.com.pellaza.fbsmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.model.Cliente;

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

/**
 * Binds the recycler view and moves searching off the UI thread. doSearch runs on a background
 * executor, and applySearch is posted back to the UI thread.
 */
public final class ClienteFragment_ extends ClienteFragment
    implements HasViews, OnViewChangedListener, BeanHolder
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap();
    private View contentView_;

    public ClienteFragment_()
    {
    }

    public void onCreate(Bundle bundle)
    {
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
        if (contentView_ == null)
            contentView_ = layoutinflater.inflate(R.layout.fragment_cliente_novo, viewgroup, false);
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        contentView_ = null;
        // Cleared so the destroyed view is not kept; it is bound again on the next view creation.
        clienteRecyclerView = null;
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        clienteRecyclerView = (RecyclerView)hasviews.internalFindViewById(R.id.clienteRecyclerView);
        // Runs right after binding, so the recycler view is set before init() configures it and
        // starts the first search.
        init();
    }

    /**
     * The superclass calls applySearch from doSearch, which runs on a background thread here. This
     * override posts the real update to the UI thread with no delay, because views may only be
     * touched there. By then the view may be gone (the screen was left), and the update is dropped.
     */
    public void applySearch(final List<Cliente> clientes)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run()
            {
                if (clienteRecyclerView != null)
                    ClienteFragment_.super.applySearch(clientes);
            }
        }
, 0L);
    }

    void doSearch(final String consulta)
    {
        // Each call, including one per onChange keystroke, queues its own task with no delay, so
        // the query runs off the UI thread. The tasks share a serial, so the searches run one
        // after another in the order asked and the latest one's results are applied last.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "doSearch") {

            public void execute()
            {
                try
                {
                    ClienteFragment_.super.doSearch(consulta);
                }
                catch (Throwable throwable)
                {
                    // Failures go to the default uncaught-exception handler, because no caller
                    // waits on this task to receive them.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ClienteFragment>
    {

        public ClienteFragment build()
        {
            ClienteFragment_ clientefragment_ = new ClienteFragment_();
            clientefragment_.setArguments(args);
            return clientefragment_;
        }
    }

}
