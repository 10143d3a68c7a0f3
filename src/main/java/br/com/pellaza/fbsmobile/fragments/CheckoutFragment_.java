/*
 * Wraps CheckoutFragment with AndroidAnnotations view wiring: it inflates the checkout layout,
 * binds the superclass's view fields and click handlers once the view exists, and releases them
 * when the view is destroyed. In onCreate the instance registers itself with its own notifier, and
 * onViewCreated then fires that notifier, which calls onViewChanged with this fragment as the view
 * source. onViewChanged finds views through internalFindViewById, so binding only works between
 * onCreateView and onDestroyView. init() runs last, after every field and listener is set.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.components.PageHeader;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckoutFragment_ extends CheckoutFragment
    implements HasViews, OnViewChangedListener, BeanHolder
{

    /**
     * Per-instance notifier that holds this fragment as its listener; onViewCreated fires it for
     * each new view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Type-keyed bean store behind BeanHolder, holding one object per class, where a later put
     * replaces the earlier one.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();
    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView, which
     * makes lookups return null instead of reading a stale hierarchy.
     */
    private View contentView_;

    public CheckoutFragment_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // The static notifier is swapped for this instance's one so that init_ registers here, and
        // the previous notifier is put back afterwards so later registrations by other components
        // do not land on this fragment.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    /**
     * Returns null when there is no view, so callers must null-check; the cast is unchecked, so a
     * wrong view type fails only at the caller's assignment.
     */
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
        // A view from the superclass takes precedence, and the checkout layout is inflated only
        // when it returns null; attachToRoot is false because the fragment manager adds the view
        // to the container itself.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null)
            contentView_ = layoutinflater.inflate(R.layout.fragment_checkout, viewgroup, false);
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Dropping every view reference keeps a dead view hierarchy from living on while the
        // fragment instance outlives its view; onViewChanged sets them again for the next view.
        contentView_ = null;
        txtIdPedido = null;
        txtNmCliente = null;
        txtCondicaoPgto = null;
        txtVlFlexDebito = null;
        txtVlFlexCredito = null;
        txtVlTotalPedido = null;
        itensPedido = null;
        txtVlMinimo = null;
        txtLimSaldoFlex = null;
        txtSaldoFlex = null;
        btnSalvarPedido = null;
        btnAlterarCondicao = null;
        btnCancelarPedido = null;
        txtVlTotalEsp = null;
        lblTotEsp = null;
        lblMin = null;
        pageHeader = null;
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Runs after the superclass's own onViewCreated, so superclass setup there sees the view
        // fields not yet bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public <T> T getBean(Class<T> class1)
    {
        // Returns null for a class that was never put.
        return (T)beans_.get(class1);
    }

    public <T> void putBean(Class<T> class1, T t)
    {
        beans_.put(class1, t);
    }

    public void onViewChanged(HasViews hasviews)
    {
        txtIdPedido = (TextView)hasviews.internalFindViewById(R.id.txtIdPedido);
        txtNmCliente = (TextView)hasviews.internalFindViewById(R.id.txtNmCliente);
        txtCondicaoPgto = (TextView)hasviews.internalFindViewById(R.id.txtCondicaoPgto);
        txtVlFlexDebito = (TextView)hasviews.internalFindViewById(R.id.txtVlFlexDebito);
        txtVlFlexCredito = (TextView)hasviews.internalFindViewById(R.id.txtVlFlexCredito);
        txtVlTotalPedido = (TextView)hasviews.internalFindViewById(R.id.txtVlTotalPedido);
        itensPedido = (ListView)hasviews.internalFindViewById(R.id.itensPedido);
        txtVlMinimo = (TextView)hasviews.internalFindViewById(R.id.txtVlMinimo);
        txtLimSaldoFlex = (TextView)hasviews.internalFindViewById(R.id.txtLimSaldoFlex);
        txtSaldoFlex = (TextView)hasviews.internalFindViewById(R.id.txtSaldoFlex);
        btnSalvarPedido = (Button)hasviews.internalFindViewById(R.id.btnSalvarPedido);
        btnAlterarCondicao = (Button)hasviews.internalFindViewById(R.id.btnAlterarCondicao);
        btnCancelarPedido = (Button)hasviews.internalFindViewById(R.id.btnCancelarPedido);
        txtVlTotalEsp = (TextView)hasviews.internalFindViewById(R.id.txtVlTotalEsp);
        lblTotEsp = (TextView)hasviews.internalFindViewById(R.id.lblTotEsp);
        lblMin = (TextView)hasviews.internalFindViewById(R.id.lblMin);
        pageHeader = (PageHeader)hasviews.internalFindViewById(R.id.page_header);
        // Each listener is attached only when its view exists in the layout, so a layout without a
        // given button skips it instead of throwing.
        if (btnSalvarPedido != null)
            btnSalvarPedido.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    btnSalvarPedido();
                }

            }
);
        if (btnCancelarPedido != null)
            btnCancelarPedido.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    btnCancelarPedido();
                }

            }
);
        if (btnAlterarCondicao != null)
            btnAlterarCondicao.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    btnAlterarCondicao();
                }

            }
);
        if (itensPedido != null)
            itensPedido.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                // Only the row position is forwarded; the adapter view, row view and row id are
                // dropped.
                public void onItemClick(AdapterView adapterview, View view, int i, long l)
                {
                    CheckoutFragment_.this.onItemClick(i);
                }

            }
);
        // Called after all lookups and listeners, so init can rely on the bound fields.
        init();
    }

    /**
     * Builder whose args bundle becomes the fragment's arguments; build creates the generated
     * subclass so that the wiring above runs, and returns it as the base type.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CheckoutFragment>
    {

        public CheckoutFragment build()
        {
            CheckoutFragment_ checkoutfragment_ = new CheckoutFragment_();
            checkoutfragment_.setArguments(args);
            return checkoutfragment_;
        }
    }

}
