/*
 * Screen that runs a data sync and shows its progress. Pressing start disables the button, resets
 * the bars and calls sincronizar. sincronizar registers this fragment as an observer of a
 * SincService, runs the update with the two checkbox choices, posts a notification for each
 * pending message and reloads the app parameters. The service reports Processo values through
 * update, which feeds publishProcess, and a finished Processo re-enables the button and hides the
 * header's progress. A subclass fills the view fields before init runs.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.pellaza.fbsmobile.AppSingleton;
import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.components.AppHeader;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.model.Mensagem;
import br.com.pellaza.fbsmobile.model.MenuFragment;
import br.com.pellaza.fbsmobile.model.Processo;
import br.com.pellaza.fbsmobile.observer.ObservableFbs;
import br.com.pellaza.fbsmobile.observer.ObserverFbs;
import br.com.pellaza.fbsmobile.service.MensagemService;
import br.com.pellaza.fbsmobile.service.SincService;
import br.com.pellaza.fbsmobile.utils.HUtil;
import br.com.pellaza.fbsmobile.utils.UiUtils;

import java.util.List;

public class SincronizarFragment extends Fragment implements ObserverFbs {
    ProgressBar pgStatus;
    ProgressBar pgStatusGeral;
    CheckBox ckDownloadImagens;
    CheckBox ckApenasEstoque;
    TextView txtLog;
    Button btnIniciar;

    PageHeader pageheader;
    AppHeader appHeader;

    /**
     * While true the start button is disabled; publishProcess sets it back to false when a
     * finished Processo arrives.
     */
    boolean isUpdating = false;
    /**
     * Taken when a sync starts, so that a sync that ends after the screen was left still creates
     * its notifications and reloads the parameters.
     */
    Context contexto;
    /**
     * Starting maximum of the sub-step bar, used until the first Processo sets its own.
     */
    final Integer MAX_UPDATE = 100;

    public void init() {
        // Both headers belong to the activity rather than this fragment's view, so they are looked
        // up there.
        appHeader = getActivity().findViewById(R.id.app_header);

        pageheader = getActivity().findViewById(R.id.page_header);
        // Removes any query listener left by another screen and hides the search action.
        pageheader.setOnQueryTextListener(null);
        pageheader.setTitleText(R.string.title_activity_sincronizar);
        pageheader.hideSearchAction();

        pgStatus.setProgress(0);
        pgStatusGeral.setProgress(0);
        txtLog.setText("");


        // The stock-only checkbox is shown only when the app setting allows it. When it is gone it
        // keeps its checked state, which sincronizar still reads.
        if(AppSingleton.isAtualizaApenasEstoque()) {
            ckApenasEstoque.setVisibility(View.VISIBLE);
        } else {
            ckApenasEstoque.setVisibility(View.GONE);
        }
    }

    public void btnInicar() {
        isUpdating = true;
        btnIniciar.setEnabled(!isUpdating);

        pgStatusGeral.setProgress(0);
        pgStatus.setProgress(0);
        pgStatus.setMax(MAX_UPDATE);
        appHeader.showBackgroundProgress(true);
        // Taken before sincronizar, whose steps after the update read it.
        contexto = getActivity().getApplicationContext();
        sincronizar();
    }

    public void sincronizar() {
        SincService service = new SincService(getActivity());
        service.addObserver(this);
        // Notifications and the parameter reload start only after doUpdate and finish have
        // returned.
        service.doUpdate(ckDownloadImagens.isChecked(), ckApenasEstoque.isChecked());
        service.finish();
        crieNotificacao();
        AppSingleton.carregaParametros(contexto);
    }

    void crieNotificacao() {
        List<Mensagem> mensagemList = MensagemService.findNotificacao(contexto);
        // Each message is marked right after its own notification is posted, so if a later one
        // fails the earlier ones stay marked. The message id, turned into an Integer, becomes the
        // notification id.
        for(Mensagem mensagem: mensagemList) {

            UiUtils.crieNotificacao(contexto,
                    mensagem.getAssunto(),
                    mensagem.getMensagem(),
                    HUtil.toInteger(""+mensagem.getIdMensagem()),
                    MenuFragment.MENSAGENS,
                    "texto",
                    null);
            MensagemService.updateNotificada(contexto, mensagem);
        }
    }

    public void publishProcess(Processo processo) {
        // Once the view is gone (the screen was left while the sync ran) only the end of the run
        // is handled: the header's progress is hidden.
        if (pgStatus != null) {
            // The maximums are set before the progress because a ProgressBar clamps progress to
            // its current max. With max 100, setting progress 150 before the new max of 200 would
            // show 100.
            pgStatusGeral.setMax(processo.getPosMaxProcessoGeral());
            pgStatus.setMax(processo.getPosMaxSubprocesso());

            pgStatusGeral.setProgress(processo.getPosAtualProcessoGeral());
            pgStatus.setProgress(processo.getPosAtualSubprocesso());

            // Each Processo adds one log line, with the general step and the sub-step joined by
            // "::".
            txtLog.append(processo.getProcessoGeral() + "::"
                    + processo.getSubprocesso() + "\n");
        }
        if(processo.isFinalizado()) {
            isUpdating = false;
            if (btnIniciar != null) {
                btnIniciar.setEnabled(!isUpdating);
            }
            appHeader.showBackgroundProgress(false);
            if (btnIniciar != null) {
                // The completion dialog appears only while the view still exists.
                showAlertConcluido();
            }
        }
    }
    private void showAlertConcluido() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Processo concluido");
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    @Override
    public void update(ObservableFbs observableFbs, Object arg) {
        // Other kinds of notification values are ignored.
        if(arg instanceof Processo) {
            publishProcess((Processo)arg);
        }
    }
}
