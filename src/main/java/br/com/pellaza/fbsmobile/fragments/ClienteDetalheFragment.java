/*
 * Shows one client's details: configurarWidgets loads the client for idCliente through
 * ClienteService, writes its fields into the bound text views with money values formatted by
 * HUtil, and retitles the activity's page header. btnIniciarPedido passes the same id to a
 * listener set from outside. ClienteDetalheFragment_ fills in the views and idCliente before
 * configurarWidgets runs.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.model.Cliente;
import br.com.pellaza.fbsmobile.service.ClienteService;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class ClienteDetalheFragment extends Fragment {

    PageHeader pageHeader;
    /**
     * Client key read from the fragment arguments; it stays null if none was given.
     */
    String idCliente;

    TextView txtCodCliente;
    TextView txtNomeFantasia;
    TextView txtNomeRazao;
    TextView txtEndereco;
    TextView txtBairro;
    TextView txtCidade;
    TextView txtCep;
    TextView txtUF;
    TextView txtTelefone;
    TextView txtLimCredito;
    TextView txtLimDisponivel;
    TextView txtMotivo;
    TextView txtVlAtraso;

    private IniciarPedidoOnClickListener listener;

    void configurarWidgets() {

        // The header is looked up in the activity, not in this fragment's view, and setting a null
        // query listener detaches whatever search handler another screen left on it.
        pageHeader = (PageHeader) getActivity().findViewById(R.id.page_header);
        pageHeader.setTitleText(R.string.title_activity_detalhe_cliente);
        pageHeader.setOnQueryTextListener(null);
        Cliente cliente = ClienteService.findById(idCliente, getActivity());
        // String concatenation turns the id into text whatever its type.
        txtCodCliente.setText("" + cliente.getIdCliente());
        txtNomeFantasia.setText(cliente.getNomeFantasia());
        txtNomeRazao.setText(cliente.getRazaoSocial());
        txtEndereco.setText(cliente.getEndereco());
        txtBairro.setText(cliente.getBairro());
        txtCidade.setText(cliente.getCidade());
        txtCep.setText(cliente.getCep());
        txtUF.setText(cliente.getUf());
        txtTelefone.setText(cliente.getNrTelefone());
        txtLimCredito.setText(HUtil.doubleToString("###,###,##0.00", cliente.getVlLimiteCredito()));
        txtLimDisponivel.setText(HUtil.doubleToString("###,###,##0.00", cliente.getVlLimiteDisponivel()));
        txtMotivo.setText(cliente.getDsMotivo());
        txtVlAtraso.setText(HUtil.doubleToString("###,###,##0.00", cliente.getVlInadimplencia()));
    }

    /**
     * Does nothing when no listener was set.
     */
    public void btnIniciarPedido() {
        if (listener != null) {
            listener.iniciarPedido(idCliente);
        }
    }

    public void setListener(IniciarPedidoOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the shown client's id when the start-order button is pressed.
     */
    public interface IniciarPedidoOnClickListener {
        void iniciarPedido(String idCliente);
    }
}
