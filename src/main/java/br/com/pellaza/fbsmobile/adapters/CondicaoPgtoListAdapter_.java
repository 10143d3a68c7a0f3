/*
 * Wraps CondicaoPgtoListAdapter in a final subclass whose private constructors are reached only
 * through the two getInstance_ factories. They pass the context to the parent, keep it and an
 * optional root fragment object, and call the empty init_; rebind replaces only this class's own
 * context field.
 */
package br.com.pellaza.fbsmobile.adapters;

import android.content.Context;

public final class CondicaoPgtoListAdapter_
        extends CondicaoPgtoListAdapter
{

    private Context context_;
    private Object rootFragment_;

    private CondicaoPgtoListAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    private CondicaoPgtoListAdapter_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static CondicaoPgtoListAdapter_ getInstance_(Context context) {
        return new CondicaoPgtoListAdapter_(context);
    }

    public static CondicaoPgtoListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new CondicaoPgtoListAdapter_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
