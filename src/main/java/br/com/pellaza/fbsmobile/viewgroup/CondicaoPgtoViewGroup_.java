/*
 * Builds the payment-condition list view for one client. build passes idCliente to the constructor
 * and calls onFinishInflate, which inflates R.layout.dialog_condicao_pgto and fires this
 * instance's notifier. onViewChanged binds the list and header, wires row clicks and calls init.
 * The doSearch override sends each query to BackgroundExecutor, and the applySearch override
 * returns the result to the UI thread. Without build or a later onFinishInflate, the views stay
 * unbound.
 */
package br.com.pellaza.fbsmobile.viewgroup;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.model.CondicaoPgto;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CondicaoPgtoViewGroup_
        extends CondicaoPgtoViewGroup
    implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation when onFinishInflate is reached more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CondicaoPgtoViewGroup_(Context context, String idCliente) {
        super(context, idCliente);
        init_();
    }

    public static CondicaoPgtoViewGroup build(Context context, String idCliente) {
        CondicaoPgtoViewGroup_ instance = new CondicaoPgtoViewGroup_(context, idCliente);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.dialog_condicao_pgto, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this instance on its own notifier by making that notifier current only for the
        // call, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        consultaCondicaoList = ((ListView) hasViews.internalFindViewById(R.id.consultaCondicaoList));
        pageHeaderCondicao = ((PageHeader) hasViews.internalFindViewById(R.id.pageHeaderCondicao));
        // Row clicks are wired only if the layout has the list; init uses the header without a
        // check.
        if (consultaCondicaoList!= null) {
            consultaCondicaoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CondicaoPgtoViewGroup_.this.onItemClick(position);
                }

            }
            );
        }
        init();
    }

    @Override
    void applySearch(final List<CondicaoPgto> condicoes) {
        // Results are posted to the UI thread because the adapter must be set there.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CondicaoPgtoViewGroup_.super.applySearch(condicoes);
            }

        }
        , 0L);
    }

    /**
     * Runs the query off the UI thread. Any throwable goes to the default uncaught handler rather
     * than being dropped.
     */
    @Override
    void doSearch(final String consulta) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CondicaoPgtoViewGroup_.super.doSearch(consulta);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
