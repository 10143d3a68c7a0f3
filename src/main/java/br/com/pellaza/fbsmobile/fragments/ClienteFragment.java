/*
 * Lists clients in a RecyclerView and refilters them as text is typed or submitted in the
 * activity's page header. init runs once a subclass has bound the recycler view; it claims the
 * header and loads the initial list through doSearch with an empty query, and each search result
 * replaces the adapter. A tapped client's id goes to the registered listener when there is one.
 * Otherwise an actions dialog opens, and its three callbacks dismiss the dialog that onItemClick
 * stored and navigate with the id under idClienteArg.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pellaza.fbsmobile.AppSingleton;
import br.com.pellaza.fbsmobile.Navigation;
import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.adapters.ClienteListAdapterNovo;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.model.Cliente;
import br.com.pellaza.fbsmobile.model.MenuFragment;
import br.com.pellaza.fbsmobile.service.ClienteService;
import br.com.pellaza.fbsmobile.utils.UiUtils;
import br.com.pellaza.fbsmobile.viewgroup.DlgClienteViewGroup;
import br.com.pellaza.fbsmobile.viewgroup.DlgClienteViewGroup_;

import java.util.List;

/**
 * O Fragmento que mostra a lista de clientes
 */
public class ClienteFragment extends Fragment implements PageHeader.OnQueryTextListener, DlgClienteViewGroup.OnDlgClienteItemClickListener {

    private final String TAG = ClienteFragment.class.getSimpleName();

    /**
     * Set by the view-binding subclass before init; init and applySearch use it without a null
     * check.
     */
    RecyclerView clienteRecyclerView = null;

    private ClienteListAdapterNovo adapter;

    private PageHeader pageheader;

    private OnClienteItemClickListener listener;

    private Dialog dialog;

    public void setOnClienteItemClickListener(OnClienteItemClickListener listener) {
        this.listener = listener;
    }

    public void init() {
        Log.d(TAG, "init:");
        pageheader = (PageHeader) getActivity().findViewById(R.id.page_header);
        pageheader.setTitleText(R.string.title_activity_consulta_cliente);
        pageheader.setOnQueryTextListener(this);
        pageheader.showSearchAction();

        clienteRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        clienteRecyclerView.setHasFixedSize(true);

        // The empty query loads the initial list through the same path as typed searches.
        doSearch("");
    }

    void doSearch(String consulta) {
        Log.d(TAG, "doSearch: " + consulta);
        applySearch(ClienteService.find(getActivity(), consulta));
    }

    public void applySearch(List<Cliente> clientes) {
        Log.d(TAG, "applySearch: ");
        // A new adapter is built for each search rather than updating the old one, and its click
        // callback routes rows to onItemClick.
        adapter = new ClienteListAdapterNovo(cliente -> this.onItemClick(cliente));
        adapter.setClienteList(clientes);
        clienteRecyclerView.setAdapter(adapter);
    }


    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // The header belongs to the activity, where other screens may retitle it or take its query
        // listener, so it is reclaimed whenever this fragment becomes visible.
        if (visible) {
            pageheader = (PageHeader) getActivity().findViewById(R.id.page_header);
            pageheader.setOnQueryTextListener(this);
            pageheader.setTitleText(R.string.title_activity_consulta_cliente);
        }
    }


    public void onItemClick(Cliente cliente) {
        //Defer control to the hosting activity if any.
        if (listener != null) {
            listener.onClienteItemClick("" + cliente.getIdCliente());
        } else {
            // Kept in a field so the action callbacks below can close it.
            dialog = new Dialog(getActivity());
            //Build the Customer actions menu
            DlgClienteViewGroup_ dlgClienteView = new DlgClienteViewGroup_(getActivity(), "" + cliente.getIdCliente());
            // Called by hand because the view is built in code rather than by a layout inflater,
            // which is what normally calls it.
            dlgClienteView.onFinishInflate();
            dlgClienteView.setOnClienteItemClickListener(this);

            dialog.setContentView(dlgClienteView);
            dialog.setTitle("Ações do Cliente :: " + cliente.getIdCliente());
            dialog.show();
        }

    }

    @Override
    public void onChange(String s) {
        Log.d(TAG, "onChange: " + s);
        // Each text change runs a full search, the same as a submit.
        doSearch(s);
    }

    @Override
    public void onSubmit(String s) {
        Log.d(TAG, "onSubmit: " + s);
        doSearch(s);
    }

    @Override
    public void onTitulosClick(String idCliente) {
        dialog.dismiss();
        Bundle ab = new Bundle();
        ab.putString("idClienteArg", "" + idCliente);
        Navigation.showFragment(MenuFragment.TITULO, getActivity(), ab);
    }


    @Override
    public void onIniciarClick(String idCliente) {
        dialog.dismiss();
        // Only one order can be edited at a time: a new one starts only when AppSingleton holds
        // none, and otherwise the user gets an alert.
        if (AppSingleton.getPedido() == null) {
            Bundle b = new Bundle();
            b.putString("idClienteArg", "" + idCliente);
            Navigation.showFragment(MenuFragment.PEDIDO_STEP_ONE, getActivity(), b);
        } else {
            UiUtils.showAlert("Já existe um pedido em edição !", getActivity());
        }
    }

    @Override
    public void onUltimasComprasClick(String idCliente) {
        dialog.dismiss();

        Bundle b = new Bundle();
        b.putString("idClienteArg", "" + idCliente);
        Navigation.showFragment(MenuFragment.PEDIDOS, getActivity(), b);
    }

    /**
     * Lets a host take over row taps and receive the client id as text, in which case the dialog
     * does not open.
     */
    public interface OnClienteItemClickListener {
        void onClienteItemClick(String idCliente);
    }


}//end of Fragment
