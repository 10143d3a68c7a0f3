/*
 * Final subclass of MainMenuListAdapter, created only through getInstance_ because its
 * constructors are private. After the parent reads the menu arrays, it keeps the context and an
 * optional root fragment object and calls init_, which does nothing; rebind replaces the kept
 * context and calls it again.
 */
package br.com.pellaza.fbsmobile.adapters;

import android.content.Context;

public final class MainMenuListAdapter_
        extends MainMenuListAdapter
{

    private Context context_;
    private Object rootFragment_;

    private MainMenuListAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    private MainMenuListAdapter_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static MainMenuListAdapter_ getInstance_(Context context) {
        return new MainMenuListAdapter_(context);
    }

    public static MainMenuListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new MainMenuListAdapter_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
