/*
 * Final subclass of PedidoListAdapter that callers obtain only from getInstance_, as both
 * constructors are private. It forwards the context to the parent, stores it with an optional root
 * fragment object and runs the empty init_; rebind changes just the stored context.
 */
package br.com.pellaza.fbsmobile.adapters;

import android.content.Context;

public final class PedidoListAdapter_
        extends PedidoListAdapter
{

    private Context context_;
    private Object rootFragment_;

    private PedidoListAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    private PedidoListAdapter_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static PedidoListAdapter_ getInstance_(Context context) {
        return new PedidoListAdapter_(context);
    }

    public static PedidoListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new PedidoListAdapter_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
