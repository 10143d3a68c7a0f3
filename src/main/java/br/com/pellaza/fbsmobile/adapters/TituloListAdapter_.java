/*
 * Final subclass of TituloListAdapter, obtainable only through getInstance_ because both
 * constructors are private. It passes the context to the parent, stores it and an optional root
 * fragment object, and runs the empty init_; rebind just resets the stored context.
 */
package br.com.pellaza.fbsmobile.adapters;

import android.content.Context;

public final class TituloListAdapter_
        extends TituloListAdapter
{

    private Context context_;
    private Object rootFragment_;

    private TituloListAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    private TituloListAdapter_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TituloListAdapter_ getInstance_(Context context) {
        return new TituloListAdapter_(context);
    }

    public static TituloListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new TituloListAdapter_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
