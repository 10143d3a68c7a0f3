/*
 * Final subclass of ProdutoListAdapter that can be created only through the getInstance_
 * factories, because its constructors are private. Each stores the context and an optional root
 * fragment object after the parent sets up its empty list, then calls the empty init_; rebind
 * swaps the stored context and repeats init_.
 */
package br.com.pellaza.fbsmobile.adapters;

import android.content.Context;

public final class ProdutoListAdapter_
        extends ProdutoListAdapter
{

    private Context context_;
    private Object rootFragment_;

    private ProdutoListAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    private ProdutoListAdapter_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ProdutoListAdapter_ getInstance_(Context context) {
        return new ProdutoListAdapter_(context);
    }

    public static ProdutoListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new ProdutoListAdapter_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
