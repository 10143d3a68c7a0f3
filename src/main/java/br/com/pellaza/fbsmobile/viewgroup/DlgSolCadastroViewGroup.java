/*
 * Shows the actions for one registration request and forwards button clicks, tagged with the
 * request id, to a caller-supplied listener. A subclass fills in the Button fields after layout
 * inflation and then calls init. init loads the request by id and sets each button's icon font and
 * enabled state from the request's status. The four click methods are what the buttons invoke, and
 * each does nothing until setOnDlgCadastroItemClickListener has supplied a listener.
 */
package br.com.pellaza.fbsmobile.viewgroup;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import br.com.pellaza.fbsmobile.model.SolCadastro;
import br.com.pellaza.fbsmobile.model.StatusSolicitacao;
import br.com.pellaza.fbsmobile.service.SolCadastroService;
import br.com.pellaza.fbsmobile.utils.UiUtils;

public class DlgSolCadastroViewGroup extends LinearLayout {

    private final String TAG = DlgSolCadastroViewGroup.class.getSimpleName();
    private String idSolCadastro;

    Button                    btnExcluir;
    Button                    btnEnviar;
    Button                    btnRetorno;
    Button                    btnEditar;

    private OnDlgSolCadastroItemClickListener listener;

    /**
     * Only stores the id; the request is not loaded until init runs.
     */
    public DlgSolCadastroViewGroup(Context context, String _idSolCadastro) {
        super(context);
        idSolCadastro = _idSolCadastro;
    }

    /**
     * Must run after the four buttons are assigned, as it uses each of them without a null check.
     */
    public void init(){
        SolCadastro sol = SolCadastroService.findById(idSolCadastro, getContext());
        btnExcluir.setTypeface(UiUtils.getFontAwesome(getContext()));
        btnEnviar.setTypeface(UiUtils.getFontAwesome(getContext()));
        btnRetorno.setTypeface(UiUtils.getFontAwesome(getContext()));
        btnEditar.setTypeface(UiUtils.getFontAwesome(getContext()));
        // All buttons start disabled, so a status matching none of the blocks below leaves every
        // action off.
        btnEnviar.setEnabled(false);
        btnExcluir.setEnabled(false);
        btnRetorno.setEnabled(false);
        btnEditar.setEnabled(false);
        // Enable the actions allowed for the request's current status
        if(StatusSolicitacao.AGUARDANDO_ENVIO.toString().equalsIgnoreCase(sol.getDmStatus())){
            btnEnviar.setEnabled(true);
            btnExcluir.setEnabled(true);
            btnRetorno.setEnabled(false);
            btnEditar.setEnabled(true);
        }
        if(StatusSolicitacao.APROVADO.toString().equalsIgnoreCase(sol.getDmStatus())){
            btnEnviar.setEnabled(false);
            btnExcluir.setEnabled(true);
            btnRetorno.setEnabled(false);
            btnEditar.setEnabled(false);
        }
        if(StatusSolicitacao.REPROVADO.toString().equalsIgnoreCase(sol.getDmStatus())){
            btnEnviar.setEnabled(false);
            btnExcluir.setEnabled(true);
            btnRetorno.setEnabled(false);
            btnEditar.setEnabled(false);
        }
        if(StatusSolicitacao.PENDENTE.toString().equalsIgnoreCase(sol.getDmStatus())){
            btnEnviar.setEnabled(false);
            btnExcluir.setEnabled(true);
            btnRetorno.setEnabled(true);
            btnEditar.setEnabled(false);
        }
    }

    public void setOnDlgCadastroItemClickListener(OnDlgSolCadastroItemClickListener l){
        listener = l;
    }

    /**
     * Each click method returns silently while no listener is set, and otherwise passes
     * idSolCadastro on unchanged.
     */
    public void btnRetorno() {
        if(listener == null){
            return;
        }
        listener.onRetornoClick(idSolCadastro);
    }

    public void btnExcluir() {
        if(listener == null){
            return;
        }
        listener.onExcluirClick(idSolCadastro);
    }

    public void btnEnviar() {
        if(listener == null){
            return;
        }
        listener.onEnviarClick(idSolCadastro);
    }

    public void btnEditar() {
        if(listener == null){
            return;
        }
        listener.onEditarClick(idSolCadastro);
    }

    public interface OnDlgSolCadastroItemClickListener {
        public void onExcluirClick(String idSolCadastro);

        public void onRetornoClick(String idSolCadastro);

        public void onEnviarClick(String idSolCadastro);

        public void onEditarClick(String idSolCadastro);
    }
}
