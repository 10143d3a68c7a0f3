/*
 * Final subclass of ClienteListAdapter that can only be made through the getInstance_ factories,
 * because both constructors are private. Each path stores the context and, when given, a root
 * fragment object, then runs init_, whose body is empty; rebind just swaps the stored context and
 * reruns it.
 */
package br.com.pellaza.fbsmobile.adapters;

import android.content.Context;

public final class ClienteListAdapter_
        extends ClienteListAdapter
{

    private Context context_;
    private Object rootFragment_;

    private ClienteListAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    private ClienteListAdapter_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ClienteListAdapter_ getInstance_(Context context) {
        return new ClienteListAdapter_(context);
    }

    public static ClienteListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new ClienteListAdapter_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
