/*
 * Final subclass of MensagemListAdapter whose private constructors are reachable only via the
 * getInstance_ factories. Both hand the context to the parent, store it plus an optional root
 * fragment object, and run the empty init_; rebind overwrites only the stored context before
 * rerunning init_.
 */
package br.com.pellaza.fbsmobile.adapters;

import android.content.Context;

public final class MensagemListAdapter_
        extends MensagemListAdapter
{

    private Context context_;
    private Object rootFragment_;

    private MensagemListAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    private MensagemListAdapter_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static MensagemListAdapter_ getInstance_(Context context) {
        return new MensagemListAdapter_(context);
    }

    public static MensagemListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new MensagemListAdapter_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
