/*
 * Keeps one static instance per screen and a ten-slot history of shown fragments, and swaps
 * fragments into the activity through UiUtils.replace. showFragment maps a MenuFragment to its
 * cached fragment, creating it on first use, pushes it to the front of the history and replaces
 * the current view. showBack walks back through that history using the shared pos index and
 * finishes the activity when the history runs out. clear drops the cached instances and the
 * history before a fresh start. All of this state is static, so every activity calling these
 * methods shares it.
 */
package br.com.pellaza.fbsmobile;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import br.com.pellaza.fbsmobile.fragments.CheckoutFragment;
import br.com.pellaza.fbsmobile.fragments.CheckoutFragment_;
import br.com.pellaza.fbsmobile.fragments.ConfiguracaoFragment;
import br.com.pellaza.fbsmobile.fragments.ConfiguracaoFragment_;
import br.com.pellaza.fbsmobile.fragments.FrmCadastroClienteFragment;
import br.com.pellaza.fbsmobile.fragments.FrmCadastroClienteFragment_;
import br.com.pellaza.fbsmobile.fragments.ManagerFragment;
import br.com.pellaza.fbsmobile.fragments.ManagerFragment_;
import br.com.pellaza.fbsmobile.fragments.MensagemFragment;
import br.com.pellaza.fbsmobile.fragments.MensagemFragment_;
import br.com.pellaza.fbsmobile.fragments.ObsPedidoFragment;
import br.com.pellaza.fbsmobile.fragments.ObsPedidoFragment_;
import br.com.pellaza.fbsmobile.fragments.PedidoFragment;
import br.com.pellaza.fbsmobile.fragments.PedidoFragment_;
import br.com.pellaza.fbsmobile.fragments.PedidoStepOneFragment;
import br.com.pellaza.fbsmobile.fragments.PedidoStepOneFragment_;
import br.com.pellaza.fbsmobile.fragments.ProdutoDetalheFragment;
import br.com.pellaza.fbsmobile.fragments.ProdutoDetalheFragment_;
import br.com.pellaza.fbsmobile.fragments.ProdutoFragment;
import br.com.pellaza.fbsmobile.fragments.ProdutoFragment_;
import br.com.pellaza.fbsmobile.fragments.SincronizarFragment;
import br.com.pellaza.fbsmobile.fragments.SincronizarFragment_;
import br.com.pellaza.fbsmobile.fragments.SobreFragment;
import br.com.pellaza.fbsmobile.fragments.SobreFragment_;
import br.com.pellaza.fbsmobile.fragments.SolCadastroFragment;
import br.com.pellaza.fbsmobile.fragments.SolCadastroFragment_;
import br.com.pellaza.fbsmobile.fragments.TituloFragment;
import br.com.pellaza.fbsmobile.fragments.TituloFragment_;
import br.com.pellaza.fbsmobile.fragments.VisualizarPedidoFragment;
import br.com.pellaza.fbsmobile.fragments.VisualizarPedidoFragment_;
import br.com.pellaza.fbsmobile.model.MenuFragment;
import br.com.pellaza.fbsmobile.ui.cliente.ClienteFragment;
import br.com.pellaza.fbsmobile.ui.cliente.ClienteFragment_;
import br.com.pellaza.fbsmobile.utils.UiUtils;

public class Navigation {

    private static final String TAG = "Navigation";

    /**
     * Deepest back step allowed; reaching it finishes the activity.
     */
    static final int NR_MAX_BACK = 10;

    static ProdutoFragment produtoFragment;
    static ClienteFragment clienteFragment;
    static PedidoFragment pedidoFragment;
    static PedidoStepOneFragment pedidoStepOneFragment;
    static MensagemFragment mensagemFragment;
    static SincronizarFragment sincronizarFragment;
    static ConfiguracaoFragment configuracaoFragment;
    static SobreFragment sobreFragment;
    static ProdutoDetalheFragment produtoDetalheFragment;
    static CheckoutFragment checkoutFragment;
    static TituloFragment tituloFragment;
    static VisualizarPedidoFragment visualizarPedidoFragment;
    static ObsPedidoFragment obsPedidoFragment;
    static SolCadastroFragment solCadastroFragment;
    static FrmCadastroClienteFragment frmCadastroClienteFragment;
    static ManagerFragment managerFragment;

    /**
     * Index 0 holds the screen shown now, and higher indexes hold older ones; pushing a new entry
     * drops the one at index 9.
     */
    static Fragment[] fragmentsArray = new Fragment[10];
    /**
     * Offset into fragmentsArray of the entry shown by the last back step; set to 0 by every
     * forward move.
     */
    static int pos = 0;

    /**
     * Resets the cached screens and the history so the next showFragment builds new instances; pos
     * is set back to 0 by that forward move.
     */
    public static void clear() {

        produtoFragment = null;
        clienteFragment = null;
        pedidoFragment = null;
        pedidoStepOneFragment = null;
        mensagemFragment = null;
        sincronizarFragment = null;
        configuracaoFragment = null;
        sobreFragment = null;
        produtoDetalheFragment = null;
        checkoutFragment = null;
        tituloFragment = null;
        visualizarPedidoFragment = null;
        obsPedidoFragment = null;
        solCadastroFragment = null;
        frmCadastroClienteFragment = null;
        managerFragment = null;

        fragmentsArray = new Fragment[10];
    }

    /**
     * Shifts each entry one slot older and puts f at index 0. A back step raises pos by one
     * because the entry just shown has also moved one slot older. For example, from [C,B,A] with
     * pos 0, showBack sets pos to 1 and shows B. The array then becomes [B,C,B,A] and pos 2 still
     * points at B, so the next back step reads index 3, which is A.
     */
    private static void setSelectedFragment(Fragment f, boolean isBack) {
        Fragment[] newFragmentArray = new Fragment[fragmentsArray.length];

        newFragmentArray[0] = f;
        for (int i = 1; i < 10; i++) newFragmentArray[i] = fragmentsArray[i - 1];

        fragmentsArray = newFragmentArray;
        if (!isBack) pos = 0;
        else pos++;
    }

    private static Fragment getSelectedFragment() {
        return fragmentsArray[0];
    }


    /**
     * Selects or creates the fragment for menuFragment; a reused instance keeps its state between
     * visits. The bundle becomes the fragment's arguments only when a switch actually happens.
     */
    public static void showFragment(MenuFragment menuFragment, Activity activity, Bundle bundle) {
        Fragment f = null;

        if (menuFragment == MenuFragment.CADASTRO) {
            if (solCadastroFragment == null) solCadastroFragment = new SolCadastroFragment_();
            f = solCadastroFragment;
        }
        if (menuFragment == MenuFragment.FRM_CADASTRO_CLIENTE) {
            if (frmCadastroClienteFragment == null) frmCadastroClienteFragment = new FrmCadastroClienteFragment_();
            f = frmCadastroClienteFragment;
        }
        if (menuFragment == MenuFragment.CLIENTE) {
            if (clienteFragment == null) clienteFragment = new ClienteFragment_();
            f = clienteFragment;
        }
        if (menuFragment == MenuFragment.CATALOGO) {
            if (produtoFragment == null) produtoFragment = new ProdutoFragment_();
            f = produtoFragment;
        }
        if (menuFragment == MenuFragment.PEDIDOS) {
            // Always a new instance, unlike the other screens, so it never equals the current
            // fragment and always receives the bundle passed in.
            pedidoFragment = new PedidoFragment_();
            if (bundle == null) new Bundle().putString("idClienteArg", null);
            f = pedidoFragment;
        }
        if (menuFragment == MenuFragment.SINCRONIZAR) {
            if (sincronizarFragment == null) sincronizarFragment = new SincronizarFragment_();
            f = sincronizarFragment;
        }
        if (menuFragment == MenuFragment.MENSAGENS) {
            if (mensagemFragment == null) mensagemFragment = new MensagemFragment_();
            f = mensagemFragment;
        }
        if (menuFragment == MenuFragment.CONFIGURACOES) {
            if (configuracaoFragment == null) configuracaoFragment = new ConfiguracaoFragment_();
            f = configuracaoFragment;
        }
        if (menuFragment == MenuFragment.SOBRE) {
            if (sobreFragment == null) sobreFragment = new SobreFragment_();
            f = sobreFragment;
        }

        // Exit closes the activity without changing the history or the cached screens.
        if (menuFragment == MenuFragment.SAIR) {
            activity.finish();
            return;
        }
        if (menuFragment == MenuFragment.PRODUTO_DETALHE) {
            if (produtoDetalheFragment == null) produtoDetalheFragment = new ProdutoDetalheFragment_();
            f = produtoDetalheFragment;
        }
        if (menuFragment == MenuFragment.PEDIDO_STEP_ONE) {
            if (pedidoStepOneFragment == null) pedidoStepOneFragment = new PedidoStepOneFragment_();
            f = pedidoStepOneFragment;
        }
        if (menuFragment == MenuFragment.CHECKOUT) {
            if (checkoutFragment == null) checkoutFragment = new CheckoutFragment_();
            f = checkoutFragment;
        }
        if (menuFragment == MenuFragment.TITULO) {
            if (tituloFragment == null) tituloFragment = new TituloFragment_();
            f = tituloFragment;
        }
        if (menuFragment == MenuFragment.VIZUALIZAR_PEDIDO) {
            if (visualizarPedidoFragment == null) visualizarPedidoFragment = new VisualizarPedidoFragment_();
            f = visualizarPedidoFragment;
        }
        if (menuFragment == MenuFragment.OBS_PEDIDO) {
            if (obsPedidoFragment == null) obsPedidoFragment = new ObsPedidoFragment_();
            f = obsPedidoFragment;
        }

        if (menuFragment == MenuFragment.MANAGER) {
            if (managerFragment == null) managerFragment = new ManagerFragment_();
            f = managerFragment;
        }

        // Choosing the screen already at the front, or one that is still visible, does nothing, so
        // its arguments are not replaced and no history entry is added.
        if (getSelectedFragment() != f && !f.isVisible()) {
            f.setArguments(bundle);
            setSelectedFragment(f, false);
            UiUtils.replace(activity, f);
        }


    }

    /**
     * Moves one step older in the history. An empty slot, or reaching NR_MAX_BACK, finishes the
     * activity instead of showing anything.
     */
    public static void showBack(Activity activity) {

        pos++;

        if (pos >= NR_MAX_BACK) {
            activity.finish();
            return;
        }
        Fragment f = fragmentsArray[pos];
        if (f == null) {
            activity.finish();
            return;
        }
        // the order step is left through the catalog
        if (f instanceof PedidoStepOneFragment) {
            f = produtoFragment;
        }
        // The older screen is shown first and then pushed to the front, so forward and back moves
        // share one history.
        UiUtils.replace(activity, f);
        setSelectedFragment(f, true);

    }

}
