/*
 * Binds the about screen's seven views and three buttons when its view is created, then runs init
 * directly within that call. onCreate registers the fragment with its own notifier, and
 * onViewCreated fires it. onViewChanged then looks each id up in the root view kept from
 * onCreateView. The buttons are wired to bntBackup, btnApagarConfImagem and btnImpBackup, each
 * receiving the clicked view. updateLogo is posted to the main thread, so the logo appears after
 * init has returned.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SobreFragment_
    extends SobreFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Null before onCreateView and after onDestroyView; lookups give null in both cases.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed bean store; a key that is absent yields null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ lands on this fragment's notifier, and the notifier that was
        // current before is restored after super.onCreate.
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
        // The about layout is inflated only when the parent returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sobre, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Only the seven bound views are cleared; pageheader belongs to the activity and is kept.
        txtVersao = null;
        txtCopyright = null;
        txtNmEmpresa = null;
        txtEnderecoCliente = null;
        txtContatoCliente = null;
        txtSiteCliente = null;
        ivLogo = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static SobreFragment_.FragmentBuilder_ builder() {
        return new SobreFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment, which init_ registered during onCreate.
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
        txtVersao = ((TextView) hasViews.internalFindViewById(R.id.txtVersao));
        txtCopyright = ((TextView) hasViews.internalFindViewById(R.id.txtCopyright));
        txtNmEmpresa = ((TextView) hasViews.internalFindViewById(R.id.txtNmEmpresa));
        txtEnderecoCliente = ((TextView) hasViews.internalFindViewById(R.id.txtEnderecoCliente));
        txtContatoCliente = ((TextView) hasViews.internalFindViewById(R.id.txtContatoCliente));
        txtSiteCliente = ((TextView) hasViews.internalFindViewById(R.id.txtSiteCliente));
        ivLogo = ((ImageView) hasViews.internalFindViewById(R.id.ivLogo));
        // The buttons are held only in locals; after this method only their click listeners refer
        // to them.
        View view_btnBackup = hasViews.internalFindViewById(R.id.btnBackup);
        View view_btnApagarConfImagem = hasViews.internalFindViewById(R.id.btnApagarConfImagem);
        View view_btnImpBackup = hasViews.internalFindViewById(R.id.btnImpBackup);
        // A button missing from the layout is left without a listener, and binding continues.
        if (view_btnBackup!= null) {
            view_btnBackup.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SobreFragment_.this.bntBackup(view);
                }

            }
            );
        }
        if (view_btnApagarConfImagem!= null) {
            view_btnApagarConfImagem.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SobreFragment_.this.btnApagarConfImagem(view);
                }

            }
            );
        }
        if (view_btnImpBackup!= null) {
            view_btnImpBackup.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SobreFragment_.this.btnImpBackup(view);
                }

            }
            );
        }
        // init runs synchronously here, right after all views and listeners are set, unlike the
        // posted init of the sync screen.
        init();
    }

    @Override
    public void updateLogo() {
        // Posted even when already on the main thread, so the parent's logo load runs after the
        // current call, including init, has returned.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SobreFragment_.super.updateLogo();
            }

        }
        , 0);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SobreFragment_.FragmentBuilder_, SobreFragment>
    {


        @Override
        public SobreFragment build() {
            // The builder returns this subclass so that the binding above runs, and the builder's
            // arguments bundle becomes the fragment's arguments.
            SobreFragment_ fragment_ = new SobreFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
