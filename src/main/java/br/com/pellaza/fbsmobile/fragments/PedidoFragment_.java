/*
 * Extends PedidoFragment to wire up its arguments, its list view and its threading. onCreate reads
 * the "idClienteArg" argument and registers this object with a view-change notifier. onCreateView
 * inflates fragment_pedidos when the superclass returns no view. onViewCreated fires the notifier,
 * which makes onViewChanged bind consultaPedidoList, route item clicks to onItemClick(position)
 * and then call init(). doSearch, doRetornoPedido and transmitirPedido run their superclass bodies
 * on BackgroundExecutor, while applySearch, retornoPedidoString and retornoPedido are posted to
 * the UI thread through UiThreadExecutor.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.model.Pedido;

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

public final class PedidoFragment_
    extends PedidoFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while onCreate runs and notifies them once from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();
    private View contentView;
    public final static String ID_CLIENTE_ARG = "idClienteArg";

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
      // Before onCreateView and after onDestroyView there is no view, so every lookup in that
      // window yields null.
      if (contentView == null) {
        return null;
      }
      return ((T) contentView.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
       // This notifier is swapped in so that the registration made in init_ attaches to it. The
       // previous notifier is put back after super.onCreate, so later registrations elsewhere are
       // not captured here.
       final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
       // init_ runs before super.onCreate, so idClienteArg is already filled when the superclass
       // onCreate executes.
       init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // A view returned by the superclass takes precedence, and the layout is inflated only when
      // that view is null.
      contentView = super.onCreateView(inflater, container, savedInstanceState);
      if (contentView == null) {
        contentView = inflater.inflate(R.layout.fragment_pedidos, container, false);
      }
      return contentView;
    }

    @Override
    public void onDestroyView() {
      super.onDestroyView();
      // Drops the view references held by the destroyed view; the next onCreateView and
      // onViewCreated bind them again.
      contentView = null;
      consultaPedidoList = null;
    }

    private void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
      onViewChangedNotifier.notifyViewChanged(this);
    }

    public static PedidoFragment_ .FragmentBuilder_ builder() {
      return new PedidoFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T extends Object> T getBean(Class<T> beanClass) {
      return ((T) beans.get(beanClass));
    }

    public<T extends Object> void putBean(Class<T> beanClass, T bean) {
      beans.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
      // When the id is absent from the view the cast yields null, so no click listener is set, but
      // init() still runs afterwards.
      consultaPedidoList = ((ListView) hasViews.internalFindViewById(R.id.consultaPedidoList));
      if (consultaPedidoList!= null) {
        consultaPedidoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PedidoFragment_.this.onItemClick(position);
            }

        }
        );
      }
       // Called after the list is bound, so init can use consultaPedidoList.
       init();
    }

    private void injectFragmentArguments_() {
      Bundle args_ = getArguments();
      if (args_ != null) {
        // The field is copied only when the key exists, so a missing key leaves idClienteArg at
        // its current value.
        if (args_.containsKey(ID_CLIENTE_ARG)) {
          idClienteArg = args_.getString(ID_CLIENTE_ARG);
        }
      }
    }

    @Override
     void applySearch(final List<Pedido> pedidos) {
    Runnable executable_ = new Runnable() {


            @Override
            public void run() {
                    PedidoFragment_.super.applySearch(pedidos);
            }

        }
    ;
    // The superclass method runs on the UI thread with no delay, so background callers can update
    // views safely.
    UiThreadExecutor.runTask("", executable_, 0L);
    }

    @Override
    void retornoPedidoString(final String pRetorno) {
    Runnable executable_ = new Runnable() {


            @Override
            public void run() {
                    PedidoFragment_.super.retornoPedidoString(pRetorno);
            }

        }
    ;
    UiThreadExecutor.runTask("", executable_, 0L);
    }

    @Override
    void retornoPedido(final boolean pRetorno) {
    Runnable executable_ = new Runnable() {


            @Override
            public void run() {
                    PedidoFragment_.super.retornoPedido(pRetorno);
            }

        }
    ;
    UiThreadExecutor.runTask("", executable_, 0L);
    }

    @Override
     void doSearch(final String consulta) {
    // Each call builds a new task with an empty id and zero delay and hands it to
    // BackgroundExecutor, so the search leaves the calling thread.
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0l, "") {


            @Override
            public void execute() {
                try {
                    PedidoFragment_.super.doSearch(consulta);
                } catch (Throwable e) {
                    // Any Throwable from the background body is passed to the thread's default
                    // uncaught-exception handler rather than left inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
    ;
    BackgroundExecutor.execute(task_);
    }

    @Override
    void doRetornoPedido(final Pedido pedido) {
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0l, "") {


            @Override
            public void execute() {
                try {
                    PedidoFragment_.super.doRetornoPedido(pedido);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
    ;
    BackgroundExecutor.execute(task_);
    }

    @Override
    void transmitirPedido(final Pedido... pedidos) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0l, "") {


            @Override
            public void execute() {
                try {
                    PedidoFragment_.super.transmitirPedido(pedidos);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
                ;
        BackgroundExecutor.execute(task_);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PedidoFragment_ .FragmentBuilder_, PedidoFragment>
    {



        @Override
        public PedidoFragment build() {
            // Returns a PedidoFragment_ instance so that the wiring above applies even though the
            // declared type is PedidoFragment.
            PedidoFragment_ fragment_ = new PedidoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PedidoFragment_ .FragmentBuilder_ idClienteArg(String idClienteArg) {
            // Stored under ID_CLIENTE_ARG, the key that injectFragmentArguments_ reads back in
            // onCreate.
            args.putString(ID_CLIENTE_ARG, idClienteArg);
            return this;
        }

    }

}
