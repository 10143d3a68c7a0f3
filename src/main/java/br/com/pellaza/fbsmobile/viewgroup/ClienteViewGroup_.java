/*
 * Builds the client list view. build creates the instance and calls onFinishInflate, which
 * inflates R.layout.dialog_cliente into it and fires the per-instance notifier. onViewChanged then
 * binds the views by id, wires row clicks and calls init, which runs the first search. The
 * doSearch override moves searches to a background thread, and the applySearch override brings
 * their results back to the UI thread. An instance made with only the constructor stays empty
 * until onFinishInflate is called.
 */
package br.com.pellaza.fbsmobile.viewgroup;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.model.Cliente;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClienteViewGroup_
    extends ClienteViewGroup
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is reached both from build
     * and from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ClienteViewGroup_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns the base type, already inflated and bound.
     */
    public static ClienteViewGroup build(Context context) {
        ClienteViewGroup_ instance = new ClienteViewGroup_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.dialog_cliente, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one just long enough to register on it, then
        // restores the previous one. This keeps other views being built from registering on this
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        consultaClienteList = ((ListView) hasViews.internalFindViewById(R.id.consultaClienteList));
        page_headerCliente = ((PageHeader) hasViews.internalFindViewById(R.id.page_headerCliente));
        // Only the list is null-checked; init still needs page_headerCliente to exist.
        if (consultaClienteList!= null) {
            consultaClienteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ClienteViewGroup_.this.onItemClick(position);
                }

            }
            );
        }
        init();
    }

    @Override
    void applySearch(final List<Cliente> clientes) {
        // ListView.setAdapter must run on the UI thread, so the result of the background search is
        // posted there with no delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClienteViewGroup_.super.applySearch(clientes);
            }

        }
        , 0L);
    }

    @Override
    void doSearch(final String consulta) {
        // The query runs on a background thread, one search at a time in the order typed (the
        // serial), so the last query's result is applied last. Any throwable is passed to the
        // default uncaught handler so it is not silently lost.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "ClienteViewGroup.doSearch") {


            @Override
            public void execute() {
                try {
                    ClienteViewGroup_.super.doSearch(consulta);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
