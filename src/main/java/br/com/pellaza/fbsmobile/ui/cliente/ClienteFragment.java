/*
 * Lists customers in a paged RecyclerView, filtered by the search box of a page header shared
 * across the activity. init expects clienteRecyclerView to be set beforehand. It configures the
 * header and list, and subscribes to the ViewModel so each new paged list is submitted to the
 * adapter. Header text changes and submits go through doSearch to the ViewModel. A row tap either
 * passes the customer id to an external listener or opens an action dialog. The dialog's callbacks
 * close it and navigate with the id under "idClienteArg".
 */
package br.com.pellaza.fbsmobile.ui.cliente;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pellaza.fbsmobile.AppSingleton;
import br.com.pellaza.fbsmobile.Navigation;
import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.model.Cliente;
import br.com.pellaza.fbsmobile.model.MenuFragment;
import br.com.pellaza.fbsmobile.utils.UiUtils;
import br.com.pellaza.fbsmobile.viewgroup.DlgClienteViewGroup;
import br.com.pellaza.fbsmobile.viewgroup.DlgClienteViewGroup_;

public class ClienteFragment extends Fragment
        implements PageHeader.OnQueryTextListener, DlgClienteViewGroup.OnDlgClienteItemClickListener {

    private final String TAG = ClienteFragment.class.getSimpleName();

    private PageHeader pageheader;
    RecyclerView clienteRecyclerView = null;

    /**
     * Created with the fragment. Row taps reach onItemClick through the method reference.
     */
    final ClienteListAdapter adapter = new ClienteListAdapter(this::onItemClick);
    ClienteViewModel clienteViewModel;

    private Dialog dialog;

    private OnClienteItemClickListener listener;

    public ClienteFragment() {
    }

    public void setOnClienteItemClickListener(OnClienteItemClickListener listener) {
        this.listener = listener;
    }

    public void init() {
        this.pageheader = (PageHeader) getActivity().findViewById(R.id.page_header);
        this.pageheader.setTitleText(R.string.title_activity_consulta_cliente);
        this.pageheader.setOnQueryTextListener(this);
        this.pageheader.showSearchAction();

        clienteRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        clienteRecyclerView.setHasFixedSize(true);

        // The ViewModel is scoped to this fragment, so the paged list survives configuration
        // changes. The observer follows the fragment's lifecycle.
        clienteViewModel = new ViewModelProvider(this).get(ClienteViewModel.class);
        clienteViewModel.clientePagedList.observe(this,
                new Observer<PagedList<Cliente>>() {
                    @Override
                    public void onChanged(PagedList<Cliente> pagedList) {
                        adapter.submitList(pagedList);
                    }
                });

        clienteRecyclerView.setAdapter(adapter);
    }

    void doSearch(String consulta) {
        clienteViewModel.setSearchChanged(consulta);
    }

    /**
     * The header is shared by the activity, so when this fragment becomes visible it takes the
     * header back: it re-registers as query listener and resets the title.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            this.pageheader = (PageHeader) getActivity().findViewById(R.id.page_header);
            this.pageheader.setOnQueryTextListener(this);
            this.pageheader.setTitleText(R.string.title_activity_consulta_cliente);
        }
    }

    public void onItemClick(Cliente cliente) {
        if (this.listener != null) {
            // When a listener is set, the tap only reports the id and no dialog opens.
            listener.onClienteItemClick(cliente.getIdCliente() + "");
        } else {
            dialog = new Dialog(getActivity());
            DlgClienteViewGroup_ view =
                    new DlgClienteViewGroup_(getActivity(), cliente.getIdCliente() + "");
            // Called explicitly because the view is constructed in code rather than inflated, so
            // its inflate-finished setup would otherwise not run.
            view.onFinishInflate();
            view.setOnClienteItemClickListener(ClienteFragment.this);
            dialog.setContentView(view);
            dialog.setTitle("Ações do Cliente :: " + cliente.getIdCliente());
            dialog.show();
        }
    }

    @Override
    public void onChange(String consulta) {
        doSearch(consulta);
    }

    @Override
    public void onSubmit(String consulta) {
        doSearch(consulta);
    }

    @Override
    public void onTitulosClick(String idCliente) {
        // The dialog is always set here, since these callbacks come only from the dialog opened in
        // onItemClick.
        dialog.dismiss();
        Bundle args = new Bundle();
        args.putString("idClienteArg", idCliente + "");
        Navigation.showFragment(MenuFragment.TITULO, getActivity(), args);
    }

    @Override
    public void onIniciarClick(String idCliente) {
        dialog.dismiss();
        // Only one order can be edited at a time. If one is already open, an alert is shown
        // instead of starting a new order.
        if (AppSingleton.getPedido() == null) {
            Bundle args = new Bundle();
            args.putString("idClienteArg", idCliente + "");
            Navigation.showFragment(MenuFragment.PEDIDO_STEP_ONE, getActivity(), args);
        } else {
            UiUtils.showAlert("Já existe um pedido em edição !", getActivity());
        }
    }

    @Override
    public void onUltimasComprasClick(String idCliente) {
        dialog.dismiss();
        Bundle args = new Bundle();
        args.putString("idClienteArg", idCliente + "");
        Navigation.showFragment(MenuFragment.PEDIDOS, getActivity(), args);
    }

    public interface OnClienteItemClickListener {
        void onClienteItemClick(String idCliente);
    }
}
