/*
 * Extends SolCadastroFragment to bind its views once they exist and to move its service work off
 * the UI thread, using the AndroidAnnotations executors. onCreate registers this fragment with a
 * per-instance OnViewChangedNotifier, and onViewCreated fires it. onViewChanged then looks up
 * views through internalFindViewById, attaches click listeners, and finally calls init. doSearch,
 * retornoBackground and enviarSolicitacao run on BackgroundExecutor, while applySearch and
 * erroAoEnviar are posted to UiThreadExecutor, so a query runs on a worker thread and its results
 * are shown on the main thread. onDestroyView nulls the view references, so an applySearch that
 * arrives late finds a null list and returns.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.model.SolCadastro;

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

public final class SolCadastroFragment_
    extends SolCadastroFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set in onCreateView and cleared in onDestroyView. Lookups return null while it is unset.
     */
    private View contentView_;
    /**
     * Backs BeanHolder. getBean returns null for any class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the registration done in init_ lands on it.
        // The previous notifier is restored afterwards so later registrations go back to it.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    /**
     * The cast is unchecked. A wrong view type only fails, with ClassCastException, where the
     * caller assigns the result.
     */
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class declares no layout, so super normally returns null and
        // fragment_sol_cadastro is inflated here. attachToRoot is false because the fragment
        // manager adds the view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sol_cadastro, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        consultaSolicitacaoList = null;
        btnNovo = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the base onViewCreated finishes before onViewChanged binds views
        // and calls init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SolCadastroFragment_.FragmentBuilder_ builder() {
        return new SolCadastroFragment_.FragmentBuilder_();
    }

    @Override
    public <T>T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T>void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id. The listeners below are attached
        // only for views that were found.
        consultaSolicitacaoList = ((ListView) hasViews.internalFindViewById(R.id.consultaSolicitacaoList));
        btnNovo = ((Button) hasViews.internalFindViewById(R.id.btnNovo));
        {
            Button view = ((Button) hasViews.internalFindViewById(R.id.btnNovo));
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SolCadastroFragment_.this.btnNovo();
                    }

                }
                );
            }
        }
        if (consultaSolicitacaoList!= null) {
            consultaSolicitacaoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the position is forwarded. The base class reads the id back from its
                    // adapter instead of using the ListView's id argument.
                    SolCadastroFragment_.this.onItemClick(position);
                }

            }
            );
        }
        // Called last, after both fields are assigned, because init dereferences btnNovo and its
        // search ends in applySearch reading the list.
        init();
    }

    @Override
    void applySearch(final List<SolCadastro> solCadastros) {
        // Posts the base applySearch to the main thread with no delay, because the list and
        // adapter may only be touched there, and doSearch calls this from a worker thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SolCadastroFragment_.super.applySearch(solCadastros);
            }

        }
        , 0);
    }

    @Override
    public void erroAoEnviar() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SolCadastroFragment_.super.erroAoEnviar();
            }

        }
        , 0);
    }

    @Override
    void doSearch(final String consulta) {
        // Runs the base doSearch on a worker thread so the service query does not block the UI.
        // Any throwable is passed to the default uncaught-exception handler so it is not lost
        // inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SolCadastroFragment_.super.doSearch(consulta);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void retornoBackground(final String idSolCadastro) {
        // Runs the reply fetch on a worker thread. Its follow-up doSearch queues a separate
        // background task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SolCadastroFragment_.super.retornoBackground(idSolCadastro);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void enviarSolicitacao(final String idSolCadastro) {
        // Runs the send on a worker thread. The failure alert it may raise is posted back to the
        // UI thread by erroAoEnviar.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SolCadastroFragment_.super.enviarSolicitacao(idSolCadastro);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * build returns a SolCadastroFragment_ that carries the builder's argument bundle. Unlike
     * TituloFragment_'s builder, it adds no argument setters.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SolCadastroFragment>
    {


        @Override
        public SolCadastroFragment build() {
            SolCadastroFragment_ fragment_ = new SolCadastroFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
