/*
 * Builds the main-menu row from item_main_menu2. The constructor registers the view on its own
 * notifier, and build then forces onFinishInflate. The layout is inflated a single time, and
 * onViewChanged binds txtIcon and txtMenu before ItemMainMenuList's bind sets their text and
 * typeface.
 */
package br.com.pellaza.fbsmobile.adapters.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemMainMenuList_ extends ItemMainMenuList implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemMainMenuList_(Context context) {
        super(context);
        init_();
    }

    public static ItemMainMenuList build(Context context) {
        ItemMainMenuList_ instance = new ItemMainMenuList_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as root attaches the inflated children directly to this LinearLayout,
            // which is where findViewById then looks for them.
            inflate(getContext(), R.layout.item_main_menu2, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and bind would then throw
        // NullPointerException.
        txtIcon = ((TextView) hasViews.internalFindViewById(R.id.txtIcon));
        txtMenu = ((TextView) hasViews.internalFindViewById(R.id.txtMenu));
    }
}
