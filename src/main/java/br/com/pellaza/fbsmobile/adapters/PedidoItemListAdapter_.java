/*
 * Final subclass of PedidoItemListAdapter built solely through the two getInstance_ factories,
 * since its constructors are private. Each passes the context up, records it and an optional root
 * fragment object, and calls init_, an empty method; rebind resets the recorded context and calls
 * init_ once more.
 */
package br.com.pellaza.fbsmobile.adapters;

import android.content.Context;

public final class PedidoItemListAdapter_
    extends PedidoItemListAdapter
{

    private Context context_;
    private Object rootFragment_;

    private PedidoItemListAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    private PedidoItemListAdapter_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static PedidoItemListAdapter_ getInstance_(Context context) {
        return new PedidoItemListAdapter_(context);
    }

    public static PedidoItemListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new PedidoItemListAdapter_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
