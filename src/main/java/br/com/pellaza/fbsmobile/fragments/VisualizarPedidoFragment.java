/*
 * Shows one order read-only, with its header values and an item list. init hides the soft
 * keyboard, titles the shared page header, hides its search action and detaches its listener, then
 * loads the order whose id is in idPedido, which must parse as an int. If no order is found, every
 * text view is blanked and the list adapter is removed. Otherwise the order, its client, its
 * payment condition and the salesperson's flex balance are read through their services and written
 * to the views. The views and idPedido are not looked up here, so they must be assigned before
 * init runs, and all the work happens on the calling thread.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.adapters.item.VisualizarPedidoItemListAdapter;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.model.Cliente;
import br.com.pellaza.fbsmobile.model.CondicaoPgto;
import br.com.pellaza.fbsmobile.model.Pedido;
import br.com.pellaza.fbsmobile.model.PedidoItem;
import br.com.pellaza.fbsmobile.service.ClienteService;
import br.com.pellaza.fbsmobile.service.CondicaoPgtoService;
import br.com.pellaza.fbsmobile.service.PedidoService;
import br.com.pellaza.fbsmobile.service.VendedorService;
import br.com.pellaza.fbsmobile.utils.HUtil;
import br.com.pellaza.fbsmobile.utils.UiUtils;

import java.util.List;

public class VisualizarPedidoFragment extends Fragment {

    /**
     * Parsed with Integer.parseInt in init, so null or non-numeric text throws
     * NumberFormatException.
     */
    String idPedido;

    private PageHeader pageheader;

    TextView txtIdPedido;

    TextView txtNmCliente;

    TextView txtCondicaoPgto;

    TextView txtVlFlexDebito;

    TextView txtVlFlexCredito;

    TextView txtVlTotalPedido;

    TextView txtVlMinimo;

    TextView txtVlTotalFaturado;

    TextView txtSaldoFlex;

    TextView txtStatus;

    ListView itensPedido;

    /**
     * Keeps the last loaded items after the adapter has been given them.
     */
    private List<PedidoItem> itemList;

    public void init() {

        UiUtils.hideSoftKeyboard(getActivity());
            pageheader = (PageHeader) getActivity().findViewById(R.id.page_header);
            pageheader.setOnQueryTextListener(null);
            pageheader.setTitleText(R.string.title_activity_vizualizar_pedido);
            pageheader.hideSearchAction();


        // A null result selects the blank branch, so all fields show empty text and no items are
        // listed.
        Pedido pedido = PedidoService.findByIdPedido(getActivity(), Integer.parseInt(idPedido));
            if ( pedido == null ) {
                txtIdPedido.setText("");
                txtNmCliente.setText("");
                txtCondicaoPgto.setText("");

                txtVlFlexDebito.setText("");
                txtVlFlexCredito.setText("");
                txtVlTotalPedido.setText("");
                txtVlMinimo.setText("");
                txtSaldoFlex.setText("");
                txtStatus.setText("");

                txtVlTotalFaturado.setText("");
                itensPedido.setAdapter( null );

            }else{
                // The header shows the billing id (getIdPedidoFat) formatted to width 5. The item
                // query below uses the internal getIdPedido instead.
                txtIdPedido.setText(HUtil.zeroEsquerda(pedido.getIdPedidoFat(),5));
                // Every money field passes the same "R$ ###,##0.00" pattern to
                // HUtil.doubleToString.
                txtVlTotalPedido.setText(HUtil.doubleToString("R$ ###,##0.00", pedido.getVlPedidoTot()));

                txtVlFlexDebito.setText(HUtil.doubleToString("R$ ###,##0.00", pedido.getVlFlexDebito()));
                txtVlFlexCredito.setText(HUtil.doubleToString("R$ ###,##0.00", pedido.getVlFlexCredito()));
                txtStatus.setText(pedido.getStatus().getDescricao());
                txtVlTotalFaturado.setText(HUtil.doubleToString("R$ ###,##0.00", pedido.getVlNotaFiscalTot()));
                // Color.parseColor throws IllegalArgumentException if the status color string is
                // not a color it recognizes.
                txtStatus.setTextColor(Color.parseColor(pedido.getStatus().getColor()));

                // The client and the payment condition are looked up by id converted to a string.
                // Both results are dereferenced directly, so each must exist.
                Cliente cliente = ClienteService.findById(pedido.getIdCliente().toString(), getActivity());
                txtNmCliente.setText(cliente.getIdCliente()+ " - " +cliente.getRazaoSocial());

                CondicaoPgto condicaoPgto = CondicaoPgtoService.findById(pedido.getIdCondicaoPgto().toString(), getActivity());
                txtCondicaoPgto.setText(condicaoPgto.getDsCondicaoPgto());

                // The minimum value comes from the payment condition, not from the order itself.
                txtVlMinimo.setText(HUtil.doubleToString("R$ ###,##0.00", condicaoPgto.getVlMinimo()));

                // Only the activity is passed in, so this balance belongs to the salesperson as a
                // whole and not to this order.
                Double vlSaldoFlex = VendedorService.getSaldoDisponivelFlex(getActivity());
                txtSaldoFlex.setText(HUtil.doubleToString("R$ ###,##0.00", vlSaldoFlex));

                itemList = PedidoService.getPedidoItemList(getActivity(), pedido.getIdPedido());

                // A new adapter is built for each init call.
                VisualizarPedidoItemListAdapter adapter = new VisualizarPedidoItemListAdapter(getActivity());
                adapter.setItens(itemList);
                itensPedido.setAdapter(adapter);

            }

    }

}
