/*
 * Lists registration requests in a ListView, filters them by the page-header search text, and lets
 * the user act on one row through a dialog: edit, delete, send, or fetch a reply. Each search runs
 * doSearch, then SolCadastroService.find, then applySearch, which installs a new adapter. After
 * the user confirms an action, the list is reloaded with an empty query. The fields
 * consultaSolicitacaoList and btnNovo are package-private and are filled in by
 * SolCadastroFragment_, which also runs doSearch, retornoBackground and enviarSolicitacao on a
 * worker thread and posts applySearch and erroAoEnviar to the UI thread.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import br.com.pellaza.fbsmobile.Navigation;
import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.adapters.SolCadastroListAdapter;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.model.MenuFragment;
import br.com.pellaza.fbsmobile.model.SolCadastro;
import br.com.pellaza.fbsmobile.service.SolCadastroService;
import br.com.pellaza.fbsmobile.utils.UiUtils;
import br.com.pellaza.fbsmobile.viewgroup.DlgSolCadastroViewGroup;
import br.com.pellaza.fbsmobile.viewgroup.DlgSolCadastroViewGroup_;

import java.util.List;

public class SolCadastroFragment extends Fragment implements PageHeader.OnQueryTextListener, DlgSolCadastroViewGroup.OnDlgSolCadastroItemClickListener {

    private final String TAG = SolCadastroFragment.class.getSimpleName();
    /**
     * Stays null until the subclass binds the layout, and goes back to null in onDestroyView.
     * applySearch checks for that.
     */
    ListView consultaSolicitacaoList = null;
    private PageHeader pageheader;
    private SolCadastroListAdapter adapter;
    /**
     * Must be bound before init runs, because init changes its typeface to the one returned by
     * UiUtils.getFontAwesome.
     */
    Button btnNovo;
    /**
     * Holds the last dialog opened by onItemClick. Every on*Click callback dismisses it first, so
     * those callbacks rely on onItemClick having run.
     */
    private Dialog dialog;

    /**
     * Preconditions are that btnNovo is set and the activity contains a page_header view. The
     * method ends with an empty-query search, so the screen opens with whatever find returns for
     * "".
     */
    public void init() {
        Log.d( TAG, "init:" );
        pageheader = (PageHeader) getActivity().findViewById(R.id.page_header);
        pageheader.setTitleText(R.string.title_activity_sol_cadastro);
        pageheader.setOnQueryTextListener(this);
        pageheader.showSearchAction();

        btnNovo.setTypeface(UiUtils.getFontAwesome(getActivity()));

        doSearch( "" );
    }

    /**
     * The subclass wires this to the button's click. It opens the same client form that
     * onEditarClick uses, but passes no request id.
     */
    public void btnNovo(){
        // The form is reused: without the key it would keep the id of the last request edited.
        Bundle args = new Bundle();
        args.putString("idSolCadastro", null);
        Navigation.showFragment(br.com.pellaza.fbsmobile.model.MenuFragment.FRM_CADASTRO_CLIENTE, getActivity(), args);
    }

    /**
     * The page header belongs to the activity, and other screens overwrite its title and listener
     * (TituloFragment sets a null listener). This method reclaims the header each time this
     * fragment becomes visible.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            pageheader = (PageHeader) getActivity().findViewById(R.id.page_header);
            pageheader.setOnQueryTextListener(this);
            pageheader.setTitleText(R.string.title_activity_sol_cadastro);
        }
    }

    /**
     * The row's id comes from the adapter, not from the ListView callback. For example, id 42
     * becomes the string "42" for the dialog and the title "Ações do Cliente :: 42".
     * onFinishInflate is called by hand because the view group is built in code, so no inflater
     * calls it.
     */
    public void onItemClick(int position){
        final long id = adapter.getItemId(position);

        dialog = new Dialog(getActivity());
        DlgSolCadastroViewGroup_ dlgSolCadastroView =
                new DlgSolCadastroViewGroup_(getActivity(), "" + id);
        dlgSolCadastroView.onFinishInflate();
        dlgSolCadastroView.setOnDlgCadastroItemClickListener(this);
        dialog.setContentView(dlgSolCadastroView);
        dialog.setTitle("Ações do Cliente :: " + id );
        dialog.show();
    }

    /**
     * Called from init, from every header text change or submit, and after each confirmed action.
     * The query string goes straight to SolCadastroService.find.
     */
    void doSearch( String consulta ) {
        Log.d( TAG, "doSearch: " +  consulta );
        applySearch(SolCadastroService.find(getActivity(), consulta) );
    }

    void applySearch(List<SolCadastro> solCadastros ) {
        Log.d( TAG, "applySearch: " );

        // A fresh adapter is built on every search instead of updating the existing one. Once the
        // view is gone (the screen was left while the search ran) there is nothing to show.
        if (consultaSolicitacaoList == null) {
            return;
        }
        adapter = new SolCadastroListAdapter(getActivity() );
        adapter.setSolCadastros(solCadastros );
        consultaSolicitacaoList.setAdapter(adapter );
    }

    /**
     * The action dialog closes before the confirmation appears. Only "yes" has a listener, so "no"
     * simply closes the alert.
     */
    @Override
    public void onRetornoClick(final String idSolCadastro) {
        dialog.dismiss();
        UiUtils.showAlertYesNo("Deseja Buscar retorno ?", getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                retornoBackground(idSolCadastro);
            }
        }, null);

    }

    /**
     * Calls SolCadastroService.buscarRetorno with only the activity, then reloads the whole list
     * so it shows the updated state.
     */
    public void retornoBackground( final String idSolCadastro ){
        SolCadastroService.buscarRetorno(getActivity());
       doSearch("");
    }

    @Override
    public void onExcluirClick(final String idSolCadastro) {
        dialog.dismiss();
        UiUtils.showAlertYesNo("Deseja Excluir esta solicitacao ?", getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The id was built from adapter.getItemId, so it parses back to an int. A
                // non-numeric string would throw NumberFormatException.
                SolCadastroService.excluir(getActivity(), Integer.parseInt(idSolCadastro) );
                doSearch( "" );
            }
        }, null);

    }

    @Override
    public void onEnviarClick(final String idSolCadastro) {
        dialog.dismiss();
        UiUtils.showAlertYesNo("Deseja Enviar esta solicitacao ?", getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                enviarSolicitacao(idSolCadastro);
            }
        }, null);

    }

    @Override
    public void onEditarClick(final String idSolCadastro) {
        dialog.dismiss();

        // Uses the same "idSolCadastro" key that btnNovo fills with null, so the form can tell
        // editing from creating.
        Bundle bundle = new Bundle();
        bundle.putString("idSolCadastro" , idSolCadastro);

        Navigation.showFragment(MenuFragment.FRM_CADASTRO_CLIENTE,getActivity(), bundle);
    }

    public void enviarSolicitacao(String idSolCadastro) {

        boolean send = SolCadastroService.enviarSolicitacao(getActivity(),
                                                            Integer.parseInt(idSolCadastro));

        // The list is reloaded whether or not the send succeeded. The error alert appears only
        // when enviarSolicitacao returns false.
        doSearch("");
        if(!send ){
            erroAoEnviar();
        }
    }

    public void erroAoEnviar() {

        // This shows UI, so it must run on the main thread. The subclass posts it there because it
        // is reached from the worker thread in enviarSolicitacao.
        UiUtils.showAlert("Erro ao enviar cadastro, tente novamente mais tarde! \nSe o erro persistir, entre em contato com o suporte!", getActivity());
    }

    /**
     * Every text change starts a search, so each keystroke queues its own service query.
     */
    @Override
    public void onChange(String s) {
        doSearch(s);
    }

    @Override
    public void onSubmit(String s) {
        doSearch( s );
    }
}
