/*
 * Form for a customer registration request. It empties every field, fills the business-activity
 * spinner from stored data, and, when an id argument is given, loads that request for editing.
 * After the user confirms, it builds a request from the form, marks it as waiting to be sent,
 * links it to the configured user, device and company, and saves it. A successful save returns to
 * the registration menu. Annotations handle field binding, argument injection and click wiring.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import br.com.pellaza.fbsmobile.Navigation;
import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.components.AppHeader;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.model.Configuracao;
import br.com.pellaza.fbsmobile.model.Empresa;
import br.com.pellaza.fbsmobile.model.MenuFragment;
import br.com.pellaza.fbsmobile.model.SolCadastro;
import br.com.pellaza.fbsmobile.service.AtividadeComercialService;
import br.com.pellaza.fbsmobile.service.ConfiguracaoService;
import br.com.pellaza.fbsmobile.service.SolCadastroService;
import br.com.pellaza.fbsmobile.utils.HUtil;
import br.com.pellaza.fbsmobile.utils.UiUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EFragment(R.layout.fragment_frm_cadastro_cliente)
public class FrmCadastroClienteFragment extends Fragment {

    @ViewById(R.id.txtNmContato)
    EditText txtNmContato;

    @ViewById(R.id.txtEmail)
    EditText txtEmail;

    @ViewById(R.id.txtTelefone)
    EditText txtTelefone;

    @ViewById(R.id.txtCnpj)
    EditText txtCnpj;

    @ViewById(R.id.txtNmFantasia)
    EditText txtNmFantasia;

    @ViewById(R.id.txtRazaoSocial)
    EditText txtRazaoSocial;

    @ViewById(R.id.spAtividade)
    Spinner spAtividade;

    @ViewById(R.id.txtTelefoneCml)
    EditText txtTelefoneCml;

    @ViewById(R.id.txtEmailXml)
    EditText txtEmailXml;

    @ViewById(R.id.txtEndereco)
    EditText txtEndereco;

    @ViewById(R.id.txtBairro)
    EditText txtBairro;

    @ViewById(R.id.txtCep)
    EditText txtCep;

    @ViewById(R.id.txtCidade)
    EditText txtCidade;

    @ViewById(R.id.spEstado)
    Spinner spEstado;

    @ViewById(R.id.txtObs)
    EditText txtObs;

    @ViewById(R.id.btnGravar)
    Button btnGravar;

    /**
     * Id of an existing request, as text; null means a new request. It decides both whether init()
     * loads a request and whether the saved request carries an id.
     */
    @FragmentArg
    String idSolCadastro;

    private AppHeader appHeader;

    private Dialog dialog;

    /**
     * Items backing the activity spinner, in the order AtividadeComercialService returns them.
     */
    private List<String> atividades;

    /**
     * Runs once the annotated views are bound. Fields are emptied before the optional load, so a
     * new request always starts blank.
     */
    @AfterViews
    public void init() {
        UiUtils.hideSoftKeyboard(getActivity());

        PageHeader page_header = (PageHeader)getActivity().findViewById(R.id.page_header);
        page_header.setTitleText(R.string.lb_frm_cadastro_cliente);
        page_header.setOnQueryTextListener(null);
        page_header.hideSearchAction();

        appHeader = (AppHeader) getActivity().findViewById(R.id.app_header);

        atividades = AtividadeComercialService.findDsAtividadeComercial(getActivity());
        // The support-library layout styles the closed spinner, and the platform layout styles its
        // dropdown.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, atividades);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spAtividade.setAdapter(dataAdapter);

        txtNmContato.setText("");
        txtEmail.setText("");
        txtTelefone.setText("");
        txtCnpj.setText("");
        txtNmFantasia.setText("");
        txtRazaoSocial.setText("");
        txtEmailXml.setText("");
        txtTelefoneCml.setText("");
        txtEndereco.setText("");
        txtBairro.setText("");
        txtCep.setText("");
        txtCidade.setText("");
        txtObs.setText("");

        if(idSolCadastro != null){
            carregaSolicitacao();
        }

    }

    /**
     * Expects the id to exist. The request it finds is copied into every text field and into both
     * spinners.
     */
    private void carregaSolicitacao(){
        SolCadastro solCadastro = SolCadastroService.findById(idSolCadastro,getActivity());

        txtNmContato.setText(solCadastro.getContato());
        txtEmail.setText(solCadastro.getEmail());
        txtTelefone.setText(solCadastro.getNrTelefoneContato());
        txtCnpj.setText(solCadastro.getNrCnpj());
        txtNmFantasia.setText(solCadastro.getNomeFantasia());
        txtRazaoSocial.setText(solCadastro.getRazaoSocial());
        txtEmailXml.setText(solCadastro.getEmailXml());
        txtTelefoneCml.setText(solCadastro.getNrTelefone());
        txtEndereco.setText(solCadastro.getEndereco());
        txtBairro.setText(solCadastro.getBairro());
        txtCep.setText(solCadastro.getCep());
        txtCidade.setText(solCadastro.getCidade());
        txtObs.setText(solCadastro.getObs());

        int i=0;
        // The list is fetched again and indexed in that order, so the index points at the right
        // spinner item only if this query returns the same order as atividades. Matching ignores
        // case. With several matches the last one wins; with none, the spinner keeps its current
        // item.
        for(String ati : AtividadeComercialService.findDsAtividadeComercial(getActivity())){
            if(ati.equalsIgnoreCase(solCadastro.getAtividade())){
                spAtividade.setSelection(i);
            }
            i++;
        }

        i=0;
        // Same search over the uf_arrays resource; it selects the right state only if spEstado
        // lists those items in that order.
        for(String esta : getResources().getStringArray(R.array.uf_arrays)){
            if(esta.equalsIgnoreCase(solCadastro.getUf())){
                spEstado.setSelection(i);
            }
            i++;
        }

    }

    @Click(R.id.btnGravar)
    public void btnGravar() {

        // Saving and navigating happen only on "yes", and navigating only once the request is
        // stored. The "no" handler does nothing.
        UiUtils.showAlertYesNo("Deseja Realmente Gravar a Solicitação de Cadastro ?", getActivity(), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // On failure an alert is shown and the form stays open with its input, so the user
                // can try again.
                if (!salvarSolicitacao()) {
                    UiUtils.showAlert("Erro ao gravar a Solicitação de Cadastro !", getActivity());
                    return;
                }

                Navigation.showFragment(MenuFragment.CADASTRO, getActivity(), null);

            }
        }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });

    }


    /**
     * Returns the service's result. Each value, the selected spinner items included, passes
     * through HUtil.removeAcentos before it is stored.
     */
    public boolean salvarSolicitacao(){

        SolCadastro solCadastro = new SolCadastro();
        solCadastro.setContato(HUtil.removeAcentos(txtNmContato.getText().toString()));
        solCadastro.setEmail(HUtil.removeAcentos(txtEmail.getText().toString()));
        solCadastro.setNrTelefoneContato(HUtil.removeAcentos(txtTelefone.getText().toString()));
        solCadastro.setNrCnpj(HUtil.removeAcentos(txtCnpj.getText().toString()));
        solCadastro.setNomeFantasia(HUtil.removeAcentos(txtNmFantasia.getText().toString()));
        solCadastro.setRazaoSocial(HUtil.removeAcentos(txtRazaoSocial.getText().toString()));
        solCadastro.setAtividade(HUtil.removeAcentos(spAtividade.getSelectedItem().toString()));
        solCadastro.setNrTelefone(HUtil.removeAcentos(txtTelefoneCml.getText().toString()));
        solCadastro.setEmailXml(HUtil.removeAcentos(txtEmailXml.getText().toString()));
        solCadastro.setEndereco(HUtil.removeAcentos(txtEndereco.getText().toString()));
        solCadastro.setBairro(HUtil.removeAcentos(txtBairro.getText().toString()));
        solCadastro.setCep(HUtil.removeAcentos(txtCep.getText().toString()));
        solCadastro.setCidade(HUtil.removeAcentos(txtCidade.getText().toString()));
        solCadastro.setUf(HUtil.removeAcentos(spEstado.getSelectedItem().toString()));
        solCadastro.setObs(HUtil.removeAcentos(txtObs.getText().toString()));
        // Set on every save, so an edited request is also marked as waiting to be sent again.
        solCadastro.setDmStatus("Aguardando_Envio");
        // Only an edited request gets its id; a new request is left without one.
        if (idSolCadastro != null) {
            solCadastro.setIdSolCadastro(HUtil.toInteger(idSolCadastro));
        }

        // Seller and device come from the saved configuration, so the device must have been
        // configured first. The seller id is the configured user converted to a number.
        Configuracao config = ConfiguracaoService.find(getActivity().getApplicationContext());


        Empresa empresa = ConfiguracaoService.getEmpresa(getActivity());



        solCadastro.setIdVendedor(HUtil.toIntegerNull(config.getUsuario()));
        solCadastro.setIdDevice(config.getIdDispositivo());
        solCadastro.setIdEmpresa(empresa.getIdEmpresa());


        return SolCadastroService.salvarSolicitacao(getActivity(),solCadastro);


    }

}
