/*
 * Adds lifecycle wiring to ManagerFragment. onCreate attaches this instance to its own notifier,
 * and onCreateView inflates fragment_manager unless the parent supplies a view. onViewCreated
 * fires the notifier, so onViewChanged binds wvManager and then calls init, which loads the page.
 * onDestroyView drops both the root and the WebView reference, and internalFindViewById returns
 * null until the next onCreateView. Instances come from builder(), which passes an argument Bundle
 * that nothing here reads.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import br.com.pellaza.fbsmobile.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ManagerFragment_
    extends ManagerFragment
    implements HasViews, OnViewChangedListener, BeanHolder
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is current only while init_ registers this fragment. The previous one
        // is restored so the shared state is unchanged after onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so every lookup
        // yields null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Cleared together with the root, so the field never refers to a WebView from a destroyed
        // layout.
        wvManager = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState) ;
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ManagerFragment_.FragmentBuilder_ builder() {
        return new ManagerFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks wvManager the field becomes null. init runs regardless.
        wvManager = ((WebView) hasViews.internalFindViewById(R.id.wvManager));
        // Unlike the registration form, init runs at once, inside onViewCreated on the calling
        // thread.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ManagerFragment_.FragmentBuilder_, ManagerFragment>
    {


        @Override
        public ManagerFragment build() {
            ManagerFragment_ fragment_ = new ManagerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
