/*
 * Final subclass of SolCadastroListAdapter whose instances come only from the two getInstance_
 * factories, the constructors being private. Both give the context to the parent, keep it along
 * with an optional root fragment object and call init_, which is empty; rebind only replaces the
 * kept context.
 */
package br.com.pellaza.fbsmobile.adapters;

import android.content.Context;

public final class SolCadastroListAdapter_
        extends SolCadastroListAdapter
{

    private Context context_;
    private Object rootFragment_;

    private SolCadastroListAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    private SolCadastroListAdapter_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static SolCadastroListAdapter_ getInstance_(Context context) {
        return new SolCadastroListAdapter_(context);
    }

    public static SolCadastroListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new SolCadastroListAdapter_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
