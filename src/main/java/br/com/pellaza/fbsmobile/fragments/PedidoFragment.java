/*
 * Lists orders from PedidoService, filtered by a client id argument or by search text. Tapping an
 * item opens a dialog of per-order actions: edit, delete, transmit, fetch returns, view, share as
 * text and duplicate. onItemClick stores the tapped order in pedidoSelecionado, and most action
 * callbacks act on that field, so they depend on a prior item click. bTransmitindo is raised while
 * a transmit or return flow runs and blocks new item dialogs. Transmitting first checks the flex
 * balance and whether the client is blocked, and can optionally send one bonus order with the main
 * order.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import br.com.pellaza.fbsmobile.AppSingleton;
import br.com.pellaza.fbsmobile.Navigation;
import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.adapters.PedidoListAdapter;
import br.com.pellaza.fbsmobile.components.AppHeader;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.model.Cliente;
import br.com.pellaza.fbsmobile.model.CondicaoPgto;
import br.com.pellaza.fbsmobile.model.MenuFragment;
import br.com.pellaza.fbsmobile.model.Pedido;
import br.com.pellaza.fbsmobile.model.PedidoItem;
import br.com.pellaza.fbsmobile.model.Produto;
import br.com.pellaza.fbsmobile.model.StatusPedido;
import br.com.pellaza.fbsmobile.model.Vendedor;
import br.com.pellaza.fbsmobile.service.ClienteService;
import br.com.pellaza.fbsmobile.service.CondicaoPgtoService;
import br.com.pellaza.fbsmobile.service.PedidoService;
import br.com.pellaza.fbsmobile.service.ProdutoService;
import br.com.pellaza.fbsmobile.service.VendedorService;
import br.com.pellaza.fbsmobile.utils.HUtil;
import br.com.pellaza.fbsmobile.utils.UiUtils;
import br.com.pellaza.fbsmobile.viewgroup.PedidoViewGroup;
import br.com.pellaza.fbsmobile.viewgroup.PedidoViewGroup_;

import java.util.ArrayList;
import java.util.List;

public class PedidoFragment extends Fragment implements PageHeader.OnQueryTextListener, PedidoViewGroup.OnPedidoItemClickListener {

    private AppHeader appHeader;
    private PageHeader pageHeader;
    /**
     * When set, the search loads only this client's orders and ignores the typed query.
     */
    String idClienteArg;
    /**
     * Must be bound before init, since every search replaces its adapter.
     */
    ListView consultaPedidoList;

    private PedidoListAdapter adapter;

    private Dialog dialog;

    private Pedido pedidoSelecionado;

    /**
     * Raised when a transmit or return flow starts and cleared on the exits that finish it; while
     * it is true, item taps are ignored.
     */
    private boolean bTransmitindo = false;
    /**
     * Keeps the bonus orders found in onTransmitirClick so the later dialog callback can read them
     * after that method has returned.
     */
    private List<Pedido> pedidosBnf =new ArrayList<Pedido>();

    public void init() {

        // Both headers are looked up in the activity, so init needs the fragment to be attached.
        appHeader = (AppHeader) getActivity().findViewById(R.id.app_header);

        pageHeader = (PageHeader) getActivity().findViewById(R.id.page_header);
        pageHeader.setTitleText(R.string.title_activity_pedido);
        pageHeader.setOnQueryTextListener(this);
        // An empty query loads the full list, or the client's list when idClienteArg is set.
        doSearch("");
    }

    void doSearch(String query) {
        List<Pedido> pedidos = null;
        if (idClienteArg != null) {
            // The argument is converted with HUtil.toIntegerNull, and query plays no part in this
            // branch.
            pedidos = PedidoService.findByIdCliente(getActivity(), HUtil.toIntegerNull(idClienteArg));
        } else {
            pedidos = PedidoService.find(getActivity(), query);
        }
        applySearch(pedidos);

    }

    void applySearch(List<Pedido> pedidos) {
        // A fresh adapter is built on every search and replaces the one the list had.
        adapter = new PedidoListAdapter(getActivity().getApplicationContext());
        adapter.setPedidos(pedidos);
        consultaPedidoList.setAdapter(adapter);
    }

    public void onItemClick(int position) {
        if (bTransmitindo) {
            return;
        }
        dialog = new Dialog(getActivity());
        // The selected order is kept in a field because the action callbacks fire later, from the
        // dialog.
        pedidoSelecionado = adapter.getItem(position);
        // The view group is built in code rather than inflated, so onFinishInflate is called by
        // hand before the listener is attached.
        PedidoViewGroup_ pedidoView = new PedidoViewGroup_(getActivity(), pedidoSelecionado.getIdPedido().toString());
        pedidoView.onFinishInflate();
        pedidoView.setOnPedidoItemClickListener(this);
        dialog.setContentView(pedidoView);
        // The title shows the order id passed through HUtil.zeroEsquerda with 3.
        dialog.setTitle("Ações do Pedido :: " + HUtil.zeroEsquerda(pedidoSelecionado.getIdPedido().toString(), 3));
        dialog.show();

    }

    @Override
    public void onChange(String query) {
        doSearch(query);
    }

    @Override
    public void onSubmit(String query) {
        doSearch(query);
    }

    @Override
    public void onEditarClick(String idPedido) {
        dialog.dismiss();

        //Verifica se existe pedido aberto para edição
        if (AppSingleton.getPedido() != null) {
            UiUtils.showAlert("Exite um pedido em EDIÇÃO. \nNão é possível editar pedidos simultaneamente!", getActivity());
            return;
        }

        UiUtils.showAlertYesNo("Deseja EDITAR o Pedido ?",
                getActivity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After editarPedido, the basket is refreshed and shown and the list
                        // reloads so the new status appears.
                        PedidoService.editarPedido(getActivity(), pedidoSelecionado.getIdPedido());
                        appHeader.updateBasket();
                        appHeader.showBasket();
                        doSearch("");
                    }
                }, null);

    }

    @Override
    public void onExcluirClick(String idPedido) {

        UiUtils.showAlertYesNo(
                "Deseja EXCLUIR o Pedido ? \n Este processo exclui apenas o pedido do seu aparelho. \n Para cancelamento ligue para a empresa.",
                getActivity(), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                        // The status check after cancelarPedido reads the in-memory order, so an
                        // order that was under edit still hides the basket.
                        PedidoService.cancelarPedido(getActivity(), pedidoSelecionado.getIdPedido());

                        if (pedidoSelecionado.getStatus() == StatusPedido.EDICAO) {
                            appHeader.hideBasket();
                        }

                        doSearch("");
                    }
                }, null);

        // Runs right after the confirm dialog opens; the deletion itself runs later, if the user
        // confirms.
        dialog.dismiss();
    }

    @Override
    public void onTransmitirClick(String idPedido) {
        // Raised before any check so taps during validation are ignored; each early return below
        // clears it again.
        bTransmitindo = true;
        dialog.dismiss();

        // Only orders in AGUARDANDO_ENVIO can be transmitted; any other status ends the flow
        // without a message.
        if (pedidoSelecionado.getStatus() != StatusPedido.AGUARDANDO_ENVIO) {
            bTransmitindo = false;
            return;
        }

        //VALIDAÇÃO DE TRANSMITIR PEDIDO ==================================================================

        Vendedor vendedor = VendedorService.getVendedor(getActivity());
        final double vlLimiteNegativo = vendedor.getVlLimiteSaldoNegativoFlex();
        // The seller's balance plus the order's flex debit plus the negative limit; for example a
        // balance of 20, a debit of -30 and a limit of 5 give -5, which fails the check below.
        double saldoTotal = vendedor.getVlSaldoFlex() + pedidoSelecionado.getVlFlexDebito() + vlLimiteNegativo;

        // Stays -1 when the configured bonus condition cannot be parsed, so it then matches only a
        // payment condition whose id is -1.
        int idCondBnf=-1;
        try {
            idCondBnf=Integer.parseInt(AppSingleton.getIdCondBnf());
        } catch (Exception e) {
        }

        //Validar Bonificação com Flex
        double saldoBnf = 0;
        // Applies only to an order whose payment condition is the bonus condition, and only when
        // the flex check for bonus orders is enabled.
        if (pedidoSelecionado.getIdCondicaoPgto()==idCondBnf&& AppSingleton.isValidaFlexPedBnf()) {
             // The whole order total is charged against the flex balance; for example a balance of
             // 100, a limit of 50 and a total of 160 give -10, which blocks sending.
             saldoBnf = vendedor.getVlSaldoFlex() - pedidoSelecionado.getVlPedidoTot() + vlLimiteNegativo;
            // The -0.01 margin keeps double rounding from blocking a balance that is exactly zero.
            if (saldoBnf  < -0.01) {
                    String MSG = "Saldo de Flex insuficiente para enviar o pedido";
                    MSG = MSG + "\n" + "Saldo.:" + " " + HUtil.doubleToString("###,##0.00", vendedor.getVlSaldoFlex());
                    MSG = MSG + "\n" + "Limite Negativo.:" + " " + HUtil.doubleToString("###,##0.00", vendedor.getVlLimiteSaldoNegativoFlex());
                    MSG = MSG + "\n" + "Pedido Bnf.:" + " " + HUtil.doubleToString("###,##0.00", pedidoSelecionado.getVlPedidoTot());
                    UiUtils.showAlert(MSG + "\n" + "Pedido não enviado!", getActivity());
                    bTransmitindo = false;
                    return;
            }
        }

        //Validar Flex
        if (saldoTotal < -0.01) {

            // Reached for every order, bonus or not, once the bonus check has passed.
            String MSG = "Saldo de Flex insuficiente para enviar o pedido";
            MSG = MSG + "\n" + "Saldo.:" + " " + HUtil.doubleToString("###,##0.00", vendedor.getVlSaldoFlex());
            MSG = MSG + "\n" + "Limite Negativo.:" + " " + HUtil.doubleToString("###,##0.00", vendedor.getVlLimiteSaldoNegativoFlex());
            MSG = MSG + "\n" + "Pedido.:" + " " + HUtil.doubleToString("###,##0.00", pedidoSelecionado.getVlFlexDebito());
            UiUtils.showAlert(MSG + "\n" + "Pedido não enviado!", getActivity());
            bTransmitindo = false;
            return;
        }

        //Validar Cliente Bloqueado
        Cliente cliente = ClienteService.findById("" + pedidoSelecionado.getIdCliente(), getActivity());
        // A client that is not found does not block transmission.
        if (cliente != null) {
            if ("S".equalsIgnoreCase(cliente.getDmBloqueado())) {
                String MSG = "Cliente Bloqueado!";
                UiUtils.showAlert(MSG + "\n" + "Pedido não enviado!", getActivity());
                bTransmitindo = false;
                return;
            }
        }


        //FIM VALIDAÇÃO DE TRANSMITIR PEDIDO ==================================================================
        //ENCONTRAR E ENVIAR BONIFICAÇÃO COM O PEDIDO

        //Se o envio de Bnf junto com o pedido não estiver habilitado, envia apenas o pedido
        if (!AppSingleton.isEnviaBnfComPed()) {
            // Sends through the usual confirmation, without looking for bonus orders.
            enviaPedidos();
            return;
        }

        try {
            //Bonificação não é enviada sozinha
            if (pedidoSelecionado.getIdCondicaoPgto()==idCondBnf) {
                // With bonus pairing enabled, a bonus order cannot be sent alone; it has to go out
                // with a regular order.
                UiUtils.showAlert("Pedido de bonificação só pode ser enviado com um pedido.", getActivity());
                bTransmitindo = false;
                return;
            }

            // The result is also kept in pedidosBnf for the dialog callbacks.
            List<Pedido> listaPedBnf = PedidoService.findPedBnf(getActivity(),pedidoSelecionado,idCondBnf);
            pedidosBnf=listaPedBnf;

                if (listaPedBnf.size() > 0) {

                    UiUtils.showAlertYesNo(" Bonificação encontrada, deseja transmitir junto com o pedido? \n Este processo envia apenas uma bonificação junto com o pedido!" ,
                            getActivity(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    // Only the first bonus order is sent; the main order's
                                    // observation gets a fixed marker and that order's id appended
                                    // before both are transmitted.
                                    pedidoSelecionado.setObsPedido(pedidoSelecionado.getObsPedido() + " @@$$" + pedidosBnf.get(0).getIdPedido());
                                    transmitirPedido(pedidoSelecionado, pedidosBnf.get(0));
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    // Choosing no transmits only the main order, then warns that
                                    // the bonus was left behind.
                                    transmitirPedido(pedidoSelecionado);
                                    UiUtils.showAlert("Você trasmitiu apenas o pedido, a bonificação não foi enviada.", getActivity());
                                }
                            });
                } else {
                    // With no bonus order found, the flow is the same as when pairing is disabled.
                    enviaPedidos();
                }

        } catch (Exception e) {
            // Any error in the bonus lookup is only logged, and the flag is cleared so items can
            // be tapped again.
            e.printStackTrace();
            bTransmitindo = false;
            return;
        }

    }

    private void enviaPedidos() {
        UiUtils.showAlertYesNo("Deseja TRANSMITIR o Pedido : " + pedidoSelecionado.getIdPedido() + " ?",
                getActivity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The status is checked again when the user confirms.
                        if (pedidoSelecionado.getStatus() == StatusPedido.AGUARDANDO_ENVIO) {
                            transmitirPedido(pedidoSelecionado);
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bTransmitindo = false;
                    }
                });
    }


    @Override
    public void onRetornoClick(String idPedido) {
        bTransmitindo = true;
        dialog.dismiss();

        UiUtils.showAlertYesNo("Deseja buscar Retornos dos Pedidos ?",
                getActivity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The selected order is passed to buscarRetornoPedidos, and the boolean
                        // result drives the message shown.
                        doRetornoPedido(pedidoSelecionado);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bTransmitindo = false;
                    }
                });

    }

    @Override
    public void onVisualizarClick(String idPedido) {
        dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("idPedido", idPedido);
        // Opens the view screen with the id from the dialog, not with pedidoSelecionado.
        Navigation.showFragment(MenuFragment.VIZUALIZAR_PEDIDO, getActivity(), bundle);
    }

    @Override
    public void onCompartilharClick(String idPedido) {
        dialog.dismiss();
        // Integer.parseInt throws on a non-numeric id; the items are loaded separately and
        // attached before the text is built.
        Pedido pedido = PedidoService.findByIdPedido(getActivity(), Integer.parseInt(idPedido));
        pedido.setItensPedido(PedidoService.getPedidoItemList(getActivity(), pedido.getIdPedido()));
        String txtPedido = getExportPedidoTxt(pedido);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, txtPedido);
        sendIntent.setType("text/plain");
        // Hands the text to any app that accepts plain text, through the system chooser.
        startActivity(Intent.createChooser(sendIntent, "Compartilhar Pedido"));
    }

    @Override
    public void onDuplicarClick(String idPedido) {
        dialog.dismiss();

        //Verifica se existe pedido aberto para edição
        if (AppSingleton.getPedido()!=null){
            UiUtils.showAlert("Exite um pedido em EDIÇÃO. \nNão é possível editar pedidos simultaneamente!",getActivity());
            return;
        }

        UiUtils.showAlertYesNo("Deseja DUPLICAR o Pedido ?",
                getActivity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A nested question: yes keeps the typed prices (duplicarPedido with
                        // false), no uses the registered prices (true); both then refresh the
                        // basket and the list.
                        UiUtils.showAlertYesNo("Deseja Manter o mesmo preço digitado ?",
                                getActivity(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //  Manter o mesmo preço digitado
                                        PedidoService.duplicarPedido(getActivity(), pedidoSelecionado, false);
                                        appHeader.updateBasket();
                                        appHeader.showBasket();
                                        doSearch("");
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //  Manter o mesmo preço cadastrado
                                        PedidoService.duplicarPedido(getActivity(), pedidoSelecionado, true);
                                        appHeader.updateBasket();
                                        appHeader.showBasket();
                                        doSearch("");
                                    }
                                });

                    }
                }, null);

    }

    void doRetornoPedido(Pedido pedido) {
        retornoPedido(PedidoService.buscarRetornoPedidos(getActivity(), pedido));
    }

    void transmitirPedido(Pedido... pedidos) {

        // With no orders to send, it returns before any message or list refresh.
        if (pedidos.length > 0) {

        } else {
            return;
        }

        String texto = "";
        for (Pedido pedido : pedidos) {

            // Tenta transmitir até 3 vezes, parando no primeiro sucesso
            Boolean transmitido = false;
            int cont = 0;
            // Up to three tries per order, stopping at the first success; for example, a failure
            // followed by a success ends with cont at 2 and the order marked as sent.
            while (!transmitido && cont < 3) {
                transmitido = PedidoService.transmitirPedido(getActivity(), pedido);
                cont = cont + 1;
            }

            // One line per order, with "NÃO" inserted when all three tries failed, so the user
            // sees every order's result in a single alert.
            texto = texto + (" Pedido: " + pedido.getIdPedido() + " ");
            if (!transmitido){
                texto = texto + ("NÃO ");
            }
            texto = texto + ("foi trasmitido com sucesso ! \n");
        }

        // Shows the summary, reloads the list and clears bTransmitindo.
        retornoPedidoString(texto);
    }

    void retornoPedidoString(String retorno) {
        UiUtils.showAlert(retorno, getActivity());
        doSearch("");
        bTransmitindo = false;

    }

    void retornoPedido(boolean retorno) {
        // A false result shows the failure message; either way the list reloads and the flag is
        // cleared.
        if (!retorno) {
            UiUtils.showAlert("A transação NÃO foi bem sucedida !", getActivity());
        } else {
            UiUtils.showAlert("Pedidos Atualizados com sucesso!", getActivity());

        }
        doSearch("");
        bTransmitindo = false;
    }


    /**
     * Builds a plain-text summary with a header, one block per item and a footer. The client,
     * payment condition and each product are looked up again here, so this depends on those
     * records existing.
     */
    public String getExportPedidoTxt(Pedido pedido) {
        Cliente cliente = ClienteService.findById(pedido.getIdCliente()+"", getActivity());
        CondicaoPgto condicaoPgto = CondicaoPgtoService.findById(pedido.getIdCondicaoPgto()+"", getActivity());

        String txtPedido = "=============================";

        // Both order ids go through HUtil.zeroEsquerda with 6; the second is the billing id taken
        // as a string.
        txtPedido = txtPedido + "\n|.Pedido FV...: " + HUtil.zeroEsquerda(pedido.getIdPedido()+"", 6);
        txtPedido = txtPedido + "\n|.Pedido Dist.: " + HUtil.zeroEsquerda(pedido.getIdPedidoFat(), 6);
        txtPedido = txtPedido + "\n|.Cliente.....: " + cliente.getRazaoSocial();
        txtPedido = txtPedido + "\n|.CNPJ........: " + cliente.getNrCnpj();
        txtPedido = txtPedido + "\n|.Cond.Pgto...: " + condicaoPgto.getDsCondicaoPgto();
        txtPedido = txtPedido + "\n|.Status......: " + pedido.getStatus().toString();
        txtPedido = txtPedido + "\n|.Total.......: " + HUtil.doubleToString("R$ ###,##0.00", pedido.getVlPedidoTot());

        txtPedido = txtPedido + "\n=============================";
        txtPedido = txtPedido + "\n";
        txtPedido = txtPedido + "\n=============================";
        txtPedido = txtPedido + "\n| Codigo | Produto   | ";
        txtPedido = txtPedido + "\n| Qtde   | Vl. Unit. | Total |";
        txtPedido = txtPedido + "\n| EAN13  |";
        txtPedido = txtPedido + "\n=============================";

        for (PedidoItem item : pedido.getItensPedido()) {

            // One product lookup per item, supplying the description and EAN13 shown in that
            // item's block.
            Produto produto = ProdutoService.findById(item.getIdProduto()+"", getActivity());
            txtPedido = txtPedido + "\n| " + HUtil.zeroEsquerda(item.getIdProduto()+"", 6) + "  | " + produto.getDsProduto();
            txtPedido = txtPedido + "\n| "
                    + HUtil.doubleToString("###,##0.00", item.getQtdePedida()) + " | "
                    + HUtil.doubleToString("R$ ###,##0.00", item.getVlUnitario()) + " | "
                    + HUtil.doubleToString("R$ ###,##0.00", item.getVlTotal());
            txtPedido = txtPedido + "\n| " + produto.getIdEan13();
            txtPedido = txtPedido + "\n------------------------------ ";
        }

        // The closing notice is fixed text appended after all items.
        txtPedido = txtPedido + "\n====== Fim do Pedido ========";

        txtPedido = txtPedido + "\n*Os preços e quantidades contidas";
        txtPedido = txtPedido + "\nnesse pedido podem sofrer        ";
        txtPedido = txtPedido + "\nalterações sem previo aviso      ";
        txtPedido = txtPedido + "\n=============================";

        return txtPedido;
    }

}
