/*
 * Extends ProdutoDetalheFragment with its view and argument wiring. onCreate reads the idProduto
 * string from the arguments, and onCreateView inflates fragment_produto_detalhe when the base
 * supplies no view. onViewCreated then triggers onViewChanged, which binds the product text,
 * image, edit and button fields and forwards events to base handlers: clicks on btnCalcular and
 * btnAdicionar, and text changes in edtPrFinal, edtQtd and edtDesc. After that it calls init().
 * printItem and initUi are redirected onto the UI thread through UiThreadExecutor, and
 * FragmentBuilder_ creates instances with idProduto already in the arguments.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.model.PedidoItem;
import br.com.pellaza.fbsmobile.model.Produto;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProdutoDetalheFragment_ extends ProdutoDetalheFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root view returned by onCreateView; internalFindViewById searches under it. It is null
     * before view creation and after onDestroyView.
     */
    private View contentView_;

    /**
     * Collects this fragment as a listener during onCreate and calls its onViewChanged from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Key written by FragmentBuilder_.idProduto and read by injectFragmentArguments_;
     * ProdutoFragment also puts the product id under this constant when it navigates here.
     */
    public final static String ID_PRODUTO_ARG = "idProduto";
    /**
     * Class-keyed store for getBean and putBean; putting again for the same class replaces the
     * earlier object.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the listener registration in init_ attaches here,
        // and restores the previous one after super.onCreate. As a result, idProduto is already
        // set when the base onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // With no root, every lookup returns null. The cast to T is unchecked, so a wrong view
        // type fails at the caller's cast in onViewChanged.
        if (contentView_ == null) {
            return null;
        }
        return ((T)( contentView_.findViewById(id)) );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout, not attached to container, only when the base returned no view of
        // its own.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_produto_detalhe, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the root and every bound view so the old hierarchy is not retained; the next
        // onViewChanged binds fresh ones.
        contentView_ = null;
        txtIdProduto = null;
        txtDsProduto = null;
        txtEan = null;
        txtQtdCaixa = null;
        txtMarca = null;
        txtPrBruto = null;
        txtPrCond = null;
        imgProduto = null;
        edtQtd = null;
        edtPrRef = null;
        edtPrCond = null;
        edtPrFinal = null;
        edtPrUnt = null;
        edtImpostoUnt = null;
        edtTotalItem = null;
        edtTotalFlex = null;
        edtDesc = null;
        btnAdicionar = null;
        btnCalcular = null;
        txtPreco = null;
        lbPreco = null;
        txtPromoQtd = null;
        textView_lb_des_fin = null;
        edtDescFin = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Leads to onViewChanged(this), so binding only ever happens once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProdutoDetalheFragment_.FragmentBuilder_ builder() {
        return new ProdutoDetalheFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        // Null when nothing is stored for the class.
        return ((T)( beans_.get(clazz)) );
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtIdProduto = ((TextView) hasViews.internalFindViewById(R.id.txtIdProduto));
        txtDsProduto = ((TextView) hasViews.internalFindViewById(R.id.txtDsProduto));
        txtEan = ((TextView) hasViews.internalFindViewById(R.id.txtEan));
        txtQtdCaixa = ((TextView) hasViews.internalFindViewById(R.id.txtQtdCaixa));
        txtMarca = ((TextView) hasViews.internalFindViewById(R.id.txtMarca));
        txtPrBruto = ((TextView) hasViews.internalFindViewById(R.id.txtPrBruto));
        txtPrCond = ((TextView) hasViews.internalFindViewById(R.id.txtPrCond));
        imgProduto = ((ImageView) hasViews.internalFindViewById(R.id.imgProduto));
        edtQtd = ((EditText) hasViews.internalFindViewById(R.id.edtQtd));
        edtPrRef = ((EditText) hasViews.internalFindViewById(R.id.edtPrRef));
        edtPrCond = ((EditText) hasViews.internalFindViewById(R.id.edtPrCond));
        edtPrFinal = ((EditText) hasViews.internalFindViewById(R.id.edtPrFinal));
        edtPrUnt = ((EditText) hasViews.internalFindViewById(R.id.edtPrUnt));
        edtImpostoUnt = ((EditText) hasViews.internalFindViewById(R.id.edtImpostoUnt));
        edtTotalItem = ((EditText) hasViews.internalFindViewById(R.id.edtTotalItem));
        edtTotalFlex = ((EditText) hasViews.internalFindViewById(R.id.edtTotalFlex));
        edtDesc = ((EditText) hasViews.internalFindViewById(R.id.edtDesc));
        btnAdicionar = ((Button) hasViews.internalFindViewById(R.id.btnAdicionar));
        btnCalcular = ((Button) hasViews.internalFindViewById(R.id.btnCalcular));
        txtPreco = ((TextView) hasViews.internalFindViewById(R.id.txtPreco));
        lbPreco = ((TextView) hasViews.internalFindViewById(R.id.lbPreco));
        txtPromoQtd = ((TextView) hasViews.internalFindViewById(R.id.txtPromoQtd));
        textView_lb_des_fin = ((TextView) hasViews.internalFindViewById(R.id.textView_lb_des_fin));
        edtDescFin = ((EditText) hasViews.internalFindViewById(R.id.edtDescFin));
        // Click listeners are attached only to buttons present in the inflated layout.
        if (btnCalcular != null) {
            btnCalcular.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProdutoDetalheFragment_.this.btnCalcular();
                }
            });
        }
        if (btnAdicionar != null) {
            btnAdicionar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProdutoDetalheFragment_.this.btnAdicionar();
                }
            });
        }
        {
            // edtPrFinal is looked up again as a TextView just to attach a watcher; only
            // onTextChanged forwards anything. The handler receives text, view, before, start,
            // count, which is not the TextWatcher order of start, before, count.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.edtPrFinal));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
                        ProdutoDetalheFragment_.this.onTextChangesOnEdtPrFinal(charSequence, view, before, start, count);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
            }
        }
        {
            // Same forwarding for edtQtd. Text written with setText also fires this watcher, not
            // only typing.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.edtQtd));
            if (view != null) {
                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
                        ProdutoDetalheFragment_.this.onTextChangesOnEdtQtd(charSequence, view, before, start, count);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
            }
        }
        {
            // Same forwarding for edtDesc, with the same argument order.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.edtDesc));
            if (view != null) {
                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
                        ProdutoDetalheFragment_.this.onTextChangesOnEdtDesc(charSequence, view, before, start, count);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
            }
        }
        // Called only after all views and listeners above are bound.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // idProduto keeps its initial value when there are no arguments or the key is absent.
            if (args_.containsKey(ID_PRODUTO_ARG)) {
                idProduto = args_.getString(ID_PRODUTO_ARG);
            }
        }
    }

    @Override
    void printItem(final PedidoItem item) {
        // Hands the base printItem to UiThreadExecutor with no delay so it runs on the UI thread.
        // item is captured as a final reference, so the base gets that same object when the task
        // runs, which may be after this call returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                ProdutoDetalheFragment_.super.printItem(item);
            }
        }, 0);
    }

    @Override
    void initUi(final Produto p) {
        // Same UI-thread redirection for initUi; p is passed through as captured.
        UiThreadExecutor.runTask("", new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                ProdutoDetalheFragment_.super.initUi(p);
            }
        }, 0);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ProdutoDetalheFragment> {


        @Override
        public ProdutoDetalheFragment build() {
            // Creates this subclass so argument injection and binding happen, although the
            // declared return type is the base class.
            ProdutoDetalheFragment_ fragment_ = new ProdutoDetalheFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the id as a string under ID_PRODUTO_ARG and returns the builder for chaining.
         */
        public ProdutoDetalheFragment_.FragmentBuilder_ idProduto(String idProduto) {
            args.putString(ID_PRODUTO_ARG, idProduto);
            return this;
        }

    }

}
