/*
 * Adapter subclass that records the Context and, optionally, a root fragment object it was created
 * for. Both constructors are private, so instances come only from the getInstance_ factories.
 */
package br.com.pellaza.fbsmobile.adapters.item;

import android.content.Context;

public final class VisualizarPedidoItemListAdapter_
    extends VisualizarPedidoItemListAdapter
{

    private Context context_;
    private Object rootFragment_;

    private VisualizarPedidoItemListAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    private VisualizarPedidoItemListAdapter_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static VisualizarPedidoItemListAdapter_ getInstance_(Context context) {
        return new VisualizarPedidoItemListAdapter_(context);
    }

    public static VisualizarPedidoItemListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new VisualizarPedidoItemListAdapter_(context, rootFragment);
    }

    /**
     * Swaps in a new Context and reruns init_, which has no steps here, so no other state is
     * refreshed.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
