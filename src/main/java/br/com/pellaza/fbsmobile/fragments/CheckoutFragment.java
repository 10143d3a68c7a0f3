/*
 * Shows the current order from AppSingleton at checkout and lets the user finalize it, cancel it
 * or change its payment condition. init fills the header, totals, flex balances and item list. It
 * works out the order minimum from the payment condition, then the client's own minimum, then the
 * special-offer total when special offers are on. btnSalvarPedido runs the same minimum and
 * credit-limit checks in validacaoAntesDeSalvar, then saves through PedidoService behind a yes/no
 * dialog. After each action the fragment navigates with Navigation, and save and cancel also
 * refresh and hide the basket in AppHeader.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.pellaza.fbsmobile.AppSingleton;
import br.com.pellaza.fbsmobile.Navigation;
import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.adapters.PedidoItemListAdapter;
import br.com.pellaza.fbsmobile.components.AppHeader;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.model.Cliente;
import br.com.pellaza.fbsmobile.model.ClienteAux;
import br.com.pellaza.fbsmobile.model.CondicaoPgto;
import br.com.pellaza.fbsmobile.model.MenuFragment;
import br.com.pellaza.fbsmobile.model.Pedido;
import br.com.pellaza.fbsmobile.model.PedidoItem;
import br.com.pellaza.fbsmobile.model.ResumoPromoEspecial;
import br.com.pellaza.fbsmobile.model.Vendedor;
import br.com.pellaza.fbsmobile.service.ClienteService;
import br.com.pellaza.fbsmobile.service.CondicaoPgtoService;
import br.com.pellaza.fbsmobile.service.ConfiguracaoService;
import br.com.pellaza.fbsmobile.service.PedidoService;
import br.com.pellaza.fbsmobile.service.VendedorService;
import br.com.pellaza.fbsmobile.utils.HUtil;
import br.com.pellaza.fbsmobile.utils.UiUtils;

import java.util.List;

public class CheckoutFragment extends Fragment {
    Button btnSalvarPedido;
    Button btnCancelarPedido;
    Button btnAlterarCondicao;
    TextView txtVlMinimo;
    TextView txtVlTotalPedido;
    TextView txtVlTotalEsp;
    TextView txtCondicaoPgto;
    ListView itensPedido;
    TextView txtNmCliente;
    TextView lblMin;
    TextView txtIdPedido;
    TextView lblTotEsp;
    TextView txtVlFlexDebito;
    TextView txtVlFlexCredito;

    TextView txtSaldoFlex;
    TextView txtLimSaldoFlex;


    PageHeader pageHeader;

    private List<PedidoItem> itemList;
    private AppHeader appHeader;

    /**
     * Expects the view fields to be bound before it runs, because it uses them without null
     * checks; only pageHeader is looked up and checked here.
     */
    public void init() {
        pageHeader = (PageHeader) getActivity().findViewById(R.id.page_header);
        if (pageHeader != null) {
            pageHeader.setOnQueryTextListener(null);
            pageHeader.setTitleText(R.string.title_activity_checkout);
            pageHeader.hideSearchAction();
        }
        UiUtils.hideSoftKeyboard(getActivity());
        btnSalvarPedido.setTypeface(UiUtils.getFontAwesome(getActivity()));
        btnAlterarCondicao.setTypeface(UiUtils.getFontAwesome(getActivity()));
        btnCancelarPedido.setTypeface(UiUtils.getFontAwesome(getActivity()));
        appHeader = (AppHeader) getActivity().findViewById(R.id.app_header);
        // Every value shown below comes from the order held in AppSingleton, so the screen shows
        // whatever order is current when init runs.
        Pedido ped = AppSingleton.getPedido();

        // With no current order, every text field is blanked and the item list loses its adapter.
        if (ped == null) {
            txtIdPedido.setText("");
            txtNmCliente.setText("");
            txtCondicaoPgto.setText("");
            txtVlFlexDebito.setText("");
            txtVlFlexCredito.setText("");
            txtVlTotalPedido.setText("");
            txtVlMinimo.setText("");
            txtSaldoFlex.setText("");
            txtLimSaldoFlex.setText("");
            itensPedido.setAdapter(null);
        } else {

            txtIdPedido.setText(HUtil.zeroEsquerda(ped.getIdPedido().toString(), 5));
            txtVlTotalPedido.setText(HUtil.doubleToString("R$ ###,##0.00", ped.getVlPedidoTot()));
            txtVlFlexDebito.setText(HUtil.doubleToString("R$ ###,##0.00", ped.getVlFlexDebito()));
            txtVlFlexCredito.setText(HUtil.doubleToString("R$ ###,##0.00", ped.getVlFlexCredito()));
            // The special total label stays hidden unless the special-offer branch below shows it
            // again.
            lblTotEsp.setVisibility(View.GONE);
            Cliente cli = ClienteService.findById(ped.getIdCliente().toString(), getActivity());
            txtNmCliente.setText(cli.getIdCliente() + " - " + cli.getRazaoSocial());
            CondicaoPgto condPag = CondicaoPgtoService.findById(ped.getIdCondicaoPgto().toString(), getActivity());
            txtCondicaoPgto.setText(condPag.getDsCondicaoPgto());

            ClienteAux clienteAux = ClienteService.getClienteAux(ped.getIdCliente().toString(), getActivity());
            // The client's own minimum replaces the condition's minimum only when it is set,
            // positive and larger. For example, with a condition minimum of 500, a client minimum
            // of 800 gives 800, while a client minimum of 300 leaves 500.
            if (clienteAux != null
                    && clienteAux.getVlMinimoPedido() != null
                    && clienteAux.getVlMinimoPedido() > 0d
                    && clienteAux.getVlMinimoPedido() > condPag.getVlMinimo()) {
                condPag.setVlMinimo(clienteAux.getVlMinimoPedido());
            }

            if (AppSingleton.isUsaOfertaEspecial()) {
                // Applies only with special offers enabled and a positive special percentage; the
                // minimum label then switches to the new-minimum badge style and the special total
                // is shown.
                if (condPag.getPercEspecial() != null && condPag.getPercEspecial() > 0d) {
                    lblMin.setText("Novo. Min:");
                    lblTotEsp.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        lblMin.setBackground(getResources().getDrawable(R.drawable.background_badge_rounded));
                    }
                    lblMin.setTextColor(getResources().getColor(R.color.white));


                    ResumoPromoEspecial rpe = PedidoService.getResumoPromoEspecial(getActivity(), ped.getIdPedido());
                    // The new minimum is the special total divided by the special share: 300 at
                    // 30% gives 300 / 0.30 = 1000. It replaces the current minimum only when it is
                    // not smaller, so a minimum of 800 becomes 1000 after HUtil.arredondar(…, 2).
                    rpe.setVlNovoMinimo(rpe.getVlEspecial() / (condPag.getPercEspecial() / 100));
                    if (rpe.getVlNovoMinimo() >= condPag.getVlMinimo()) {
                        condPag.setVlMinimo(HUtil.arredondar(rpe.getVlNovoMinimo(), 2));
                    }
                    txtVlTotalEsp.setText(HUtil.doubleToString("R$ ###,##0.00", rpe.getVlEspecial()));
                }
            }

            txtVlMinimo.setText(HUtil.doubleToString("R$ ###,##0.00", condPag.getVlMinimo()));
            // Shows the seller's available flex balance next to the seller's negative flex limit.
            Double vlSaldoFlex = VendedorService.getSaldoDisponivelFlex(getActivity());
            Vendedor vendedor = VendedorService.getVendedor(getContext());
            txtSaldoFlex.setText(HUtil.doubleToString("R$ ###,##0.00", vlSaldoFlex));
            txtLimSaldoFlex.setText(HUtil.doubleToString("R$ ###,##0.00", vendedor.getVlLimiteSaldoNegativoFlex()));

            // Items are loaded by order id, and the adapter supplies the ids that onItemClick
            // uses.
            itemList = PedidoService.getPedidoItemList(getActivity(), ped.getIdPedido());
            PedidoItemListAdapter pedidoitemListAdapter = new PedidoItemListAdapter(getActivity());
            pedidoitemListAdapter.setItens(itemList);
            itensPedido.setAdapter(pedidoitemListAdapter);
        }
    }

    public CheckoutFragment() {
    }

    public void btnSalvarPedido() {

        // Validation runs first, so an order that fails it never reaches the observation screen or
        // the confirmation dialog.
        if (!validacaoAntesDeSalvar()) {
            return;
        }

        // When config EXIBE_OBS is "S" in any case, the observation screen opens instead and
        // nothing is saved here.
        if ("S".equalsIgnoreCase(ConfiguracaoService.getConfig(getActivity(), "EXIBE_OBS"))) {
            Bundle parm = new Bundle();
            Navigation.showFragment(MenuFragment.OBS_PEDIDO, getActivity(), parm);
            return;
        } else {
            String mensagem = "Deseja FINALIZAR o Pedido ?";
            // On confirm, the order is saved, the app returns to the catalog, and then the basket
            // is refreshed and hidden.
            DialogInterface.OnClickListener ok = (dialog, which) -> {
                PedidoService.gravarPedido(getActivity(), AppSingleton.getPedido());
                voltarAoCatalogo();
                appHeader.updateBasket();
                appHeader.hideBasket();
            };
            UiUtils.showAlertYesNo(mensagem, getActivity(), ok, null);
        }
    }

    public void btnCancelarPedido() {
        String mensagem = "Deseja CANCELAR o Pedido ?";
        // On confirm, cancels the current order if there is one, and in every case returns to the
        // catalog and resets the basket.
        DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The current order's id picks the order to cancel; with none there is nothing to
                // cancel.
                if (AppSingleton.getPedido() != null) {
                    PedidoService.cancelarPedido(getActivity(), AppSingleton.getPedido().getIdPedido());
                }
                voltarAoCatalogo();
                appHeader.updateBasket();
                appHeader.hideBasket();
            }
        };
        UiUtils.showAlertYesNo(mensagem, getActivity(), ok, null);
    }

    public void btnAlterarCondicao() {
        String mensagem = "Deseja Alterar a Cond. Pgto do Pedido ?";
        DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Pedido ped = AppSingleton.getPedido();
                // With no current order there is no condition to change.
                if (ped == null) {
                    return;
                }
                // Reopens the first order step with altCondicao "S" and the order's client id, so
                // a new payment condition can be chosen for the same client.
                Bundle parms = new Bundle();
                parms.putString("altCondicao", "S");
                parms.putString("idClienteArg", String.valueOf(ped.getIdCliente()));
                Navigation.showFragment(MenuFragment.PEDIDO_STEP_ONE, getActivity(), parms);
            }
        };
        UiUtils.showAlertYesNo(mensagem, getActivity(), ok, null);
    }

    private void voltarAoCatalogo() {
        Navigation.showFragment(MenuFragment.CATALOGO, getActivity(), null);
    }

    public void onItemClick(int position) {
        Bundle params = new Bundle();
        // The adapter's item id for the tapped row is passed as the product id to the detail
        // screen.
        params.putString("idProduto", "" + itensPedido.getAdapter().getItemId(position));
        Navigation.showFragment(MenuFragment.PRODUTO_DETALHE, getActivity(), params);
    }

    /**
     * Shows an alert and returns false when the order cannot be finalized. The minimum worked out
     * here repeats the steps in init, so the two must change together or the screen will show one
     * minimum while saving checks another.
     */
    private boolean validacaoAntesDeSalvar() {

        Pedido ped = AppSingleton.getPedido();

        // An order with no items, or no current order, is rejected before any minimum is worked
        // out.
        if (PedidoService.getCountItensPedido(getActivity(), AppSingleton.getPedido()) <= 0) {
            UiUtils.showAlert("Não é possível finalizar o pedido sem itens. ", getActivity());
            return false;
        }
        // cli is used only by the credit-limit check further down.
        Cliente cli = ClienteService.findById(ped.getIdCliente().toString(), getActivity());
        CondicaoPgto condPag = CondicaoPgtoService.findById(ped.getIdCondicaoPgto().toString(), getActivity());

        ClienteAux clienteAux = ClienteService.getClienteAux(ped.getIdCliente().toString(), getActivity());
        if (clienteAux != null
                && clienteAux.getVlMinimoPedido() != null
                && clienteAux.getVlMinimoPedido() > 0d
                && clienteAux.getVlMinimoPedido() > condPag.getVlMinimo()) {
            condPag.setVlMinimo(clienteAux.getVlMinimoPedido());
        }

        if (AppSingleton.isUsaOfertaEspecial()) {
            if (condPag.getPercEspecial() != null && condPag.getPercEspecial() > 0d) {
                ResumoPromoEspecial rpe = PedidoService.getResumoPromoEspecial(getActivity(), ped.getIdPedido());
                rpe.setVlNovoMinimo(rpe.getVlEspecial() / (condPag.getPercEspecial() / 100));
                if (rpe.getVlNovoMinimo() >= condPag.getVlMinimo()) {
                    condPag.setVlMinimo(HUtil.arredondar(rpe.getVlNovoMinimo(), 2));
                }
            }
        }

        // The total must reach the minimum: a total equal to it passes, while 999.99 against 1000
        // fails.
        if (ped.getVlPedidoTot() < condPag.getVlMinimo()) {
            UiUtils.showAlert("Não é possível finalizar o pedido. \nNão atingiu o 'VALOR MINIMO' ", getActivity());
            return false;
        }

        // Over the client's available limit, the alert appears whenever the limit message is
        // enabled. Saving is blocked only when isValidaLimite is also true; otherwise the order
        // goes on to the confirmation step.
        if (AppSingleton.isExibeMensagemLimiteCliente()) {
            if (ped.getVlPedidoTot() > cli.getVlLimiteDisponivel()) {

                UiUtils.showAlert("Pedido ultrapassa limite do cliente, entre em contato com o financeiro.\n" +
                        "Disp.: " + HUtil.doubleToString("###,##0.00", cli.getVlLimiteDisponivel()) + "\n" +
                        "Ped.: " + HUtil.doubleToString("###,##0.00", ped.getVlPedidoTot()), getActivity());

                if (AppSingleton.isValidaLimite( )) {
                    return false;
                }
            }
        }

        return true;
    }
}
