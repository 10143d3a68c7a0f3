/*
 * Adds lifecycle wiring and threading to MensagemFragment. As in the other fragments, onCreate
 * registers this instance with its notifier and onViewCreated fires it, so onViewChanged binds
 * consultaMensagemList and calls the parent's init. The overrides split the message search across
 * threads. doSearch runs the parent's query inside a BackgroundExecutor task. The parent's
 * doSearch then calls applySearch, which here posts the adapter update back to the UI thread.
 * onDestroyView clears the list reference, and the parent's applySearch checks that reference
 * before using it.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.model.Mensagem;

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

public final class MensagemFragment_
    extends MensagemFragment
    implements HasViews, OnViewChangedListener, BeanHolder
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier only while init_ registers it, then puts the previous
        // notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null whenever no view exists, so a missing list leaves
        // consultaMensagemList null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_mensagem, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing this field makes the parent's applySearch skip a result that arrives after the
        // view is gone.
        consultaMensagemList = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState) ;
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MensagemFragment_.FragmentBuilder_ builder() {
        return new MensagemFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        consultaMensagemList = ((ListView) hasViews.internalFindViewById(R.id.consultaMensagemList));
        // The parent's init calls doSearch(""), which returns as soon as the task is queued, so
        // onViewCreated is not held up by the query.
        init();
    }

    @Override
    void applySearch(final List<Mensagem> mensagens) {
        // Reached from the background task. Posting with no delay moves setAdapter onto the UI
        // thread, the only thread allowed to change the ListView.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MensagemFragment_.super.applySearch(mensagens);
            }

        }
        , 0);
    }

    @Override
    void doSearch(final String consulta) {
        // Runs the parent's doSearch, and therefore the message query, off the UI thread. The call
        // returns before the query starts.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MensagemFragment_.super.doSearch(consulta);
                } catch (Throwable e) {
                    // A failure in the query is not swallowed by the executor thread. It goes to
                    // the default uncaught-exception handler, as any uncaught exception on that
                    // thread would.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Builder that creates an instance and sets FragmentBuilder's Bundle as its arguments. No keys
     * are defined for this fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MensagemFragment_.FragmentBuilder_, MensagemFragment>
    {


        @Override
        public MensagemFragment build() {
            MensagemFragment_ fragment_ = new MensagemFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
