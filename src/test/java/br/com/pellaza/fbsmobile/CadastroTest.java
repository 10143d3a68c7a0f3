/*
 * Robolectric tests of client registration requests: saving one from the form, sending it to the
 * server, fetching the server's answer, editing and deleting it, and recreating the activity
 * mid-form. Each test syncs with a TestSupport.Server, opens the request screen and drives it
 * through small helpers: novo fills and saves the form, tap opens a row's dialog, enabled reads
 * that dialog's four buttons as a 1/0 string, and answer confirms the question asked. The row's id
 * colour and the button string together show the request's state after each step.
 */
package br.com.pellaza.fbsmobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;

import br.com.pellaza.fbsmobile.service.SolCadastroService;

import static br.com.pellaza.fbsmobile.TestSupport.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Registration requests and their form, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CadastroTest {

    /**
     * Runs before each test, so every test starts from TestSupport.reset's state.
     */
    @Before
    public void reset() {
        TestSupport.reset();
    }

    /**
     * Sync comes before startApp so the app opens on data already loaded; menu entry 4 shows the
     * request list used below.
     */
    private static MainActivity_ open(TestSupport.Server server) throws Exception {
        TestSupport.sync(server);
        MainActivity_ activity = TestSupport.startApp();
        TestSupport.open(activity, 4);
        TestSupport.pause();
        return activity;
    }

    /** Checks the latest question and answers Sim. */
    private static void answer(String question) {
        assertEquals(question, TestSupport.alert());
        // BUTTON_POSITIVE is Sim; pause lets the work started by the answer finish before the next
        // check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.pause();
    }

    /** Taps a row of the request list and returns the dialog it opens. */
    private static Dialog tap(MainActivity_ activity, int row) {
        ListView list = activity.findViewById(R.id.consultaSolicitacaoList);
        // getChildAt only returns rows laid out on screen; the 2000dp-high screen from @Config
        // leaves room for them.
        list.performItemClick(list.getChildAt(row), row, list.getAdapter().getItemId(row));
        return ShadowDialog.getLatestDialog();
    }

    /** Enabled buttons of a request dialog, as 1/0 for Enviar, Buscar retorno, Excluir, Editar. */
    private static String enabled(Dialog dialog) {
        String s = "";
        // The id order fixes the string order, e.g. "1011" means Enviar, Excluir and Editar are
        // enabled and Buscar retorno is not.
        for (int id : new int[]{R.id.btnEnviar, R.id.btnRetorno, R.id.btnExcluir, R.id.btnEditar}) {
            s += dialog.findViewById(id).isEnabled() ? "1" : "0";
        }
        return s;
    }

    private static void press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        TestSupport.pause();
    }

    private static void type(MainActivity_ activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static int count(MainActivity_ activity) {
        return ((ListView) activity.findViewById(R.id.consultaSolicitacaoList)).getCount();
    }

    private static int idColor(MainActivity_ activity) {
        ListView list = activity.findViewById(R.id.consultaSolicitacaoList);
        // The tests read a request's state from this colour: #ffa500 while not sent, black once
        // sent, #fe0000 once rejected.
        return ((TextView) list.getChildAt(0).findViewById(R.id.txtIdSolCadastro)).getCurrentTextColor();
    }

    /** Novo, the form filled in, Gravar and Sim. */
    private static void novo(MainActivity_ activity) {
        // The form is reached through Novo on the list screen.
        activity.findViewById(R.id.btnNovo).performClick();
        TestSupport.pause();
        type(activity, R.id.txtNmContato, "José");
        type(activity, R.id.txtRazaoSocial, "LOJA NOVA LTDA");
        type(activity, R.id.txtNmFantasia, "LOJA NOVA");
        type(activity, R.id.txtCnpj, "44.555.666/0001-11");
        type(activity, R.id.txtCidade, "São Paulo");
        ((Spinner) activity.findViewById(R.id.spAtividade)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.spEstado)).setSelection(24);
        activity.findViewById(R.id.btnGravar).performClick();
        answer("Deseja Realmente Gravar a Solicitação de Cadastro ?");
    }

    @Test
    public void recreatingTheActivityOnAFormBeingTypedKeepsTheAppRunning() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            TestSupport.sync(server);
            // Built directly rather than through startApp, since recreate needs the
            // ActivityController.
            ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
            MainActivity_ activity = controller.get();
            TestSupport.settle();
            TestSupport.open(activity, 4);
            activity.findViewById(R.id.btnNovo).performClick();
            TestSupport.pause();
            type(activity, R.id.txtNmContato, "José");
            controller.recreate(); // e.g. the system's language changed
            TestSupport.pause();
            // After recreation the app is still running and shows the catalogue title.
            assertTrue(TestSupport.title(controller.get()).startsWith("Catálogo"));
        }
    }

    @Test
    public void newRequestIsSavedSentAnsweredAndDeleted() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            // another seller's request, so that the server's id (6) differs from the local one (1)
            server.write("solcadastro.txt", "5|9|2|PENDENTE||5|OUTRA|OUTRA LTDA||||||||||||||||2|9|1||x");
            MainActivity_ activity = open(server);
            novo(activity);
            // The city typed as São Paulo is listed without its accent.
            assertTrue(screen(activity), screen(activity).contains("Nº \n1\nLOJA NOVA\nCNPJ:\n44.555.666/0001-11\nSao Paulo\n"));
            assertEquals(Color.parseColor("#ffa500"), idColor(activity));
            Dialog dialog = tap(activity, 0);
            // A saved, unsent request can be sent, deleted or edited, but has no answer to fetch.
            assertEquals("1011", enabled(dialog));

            press(dialog, R.id.btnEnviar);
            answer("Deseja Enviar esta solicitacao ?");
            // The server file gains the request under id 6, with accents dropped from the contact
            // and the city.
            assertTrue(server.read("solcadastro.txt"), server.read("solcadastro.txt").contains("\n6|7|1|PENDENTE||1|LOJA NOVA|"
                    + "LOJA NOVA LTDA|44.555.666/0001-11||Sao Paulo|SP||||||||DROGARIA||Jose||Aguardando_Envio|1|7|1||x"));
            // After sending, the row shows the server's id 6 instead of the local 1, and turns
            // black.
            assertTrue(screen(activity), screen(activity).contains("Nº \n6\nLOJA NOVA"));
            assertEquals(Color.BLACK, idColor(activity));
            dialog = tap(activity, 0);
            // Once sent, only fetching the answer and deleting remain.
            assertEquals("0110", enabled(dialog));

            // Kept as raw bytes so the file can be restored exactly after the failing read.
            byte[] sent = Files.readAllBytes(server.dados.resolve("solcadastro.txt"));
            Files.write(server.dados.resolve("solcadastro.txt"), new byte[]{(byte) 0xff}); // the server fails
            // The failure comes back as false, and the request is still there for the real fetch
            // that follows.
            assertFalse(SolCadastroService.buscarRetorno(activity));
            Files.write(server.dados.resolve("solcadastro.txt"), sent);
            // The server now answers REPROVADO with a reason, which the next fetch brings into the
            // list.
            server.write("solcadastro.txt", server.read("solcadastro.txt").replace("6|7|1|PENDENTE||", "6|7|1|REPROVADO|CNPJ INVALIDO|"));
            press(dialog, R.id.btnRetorno);
            answer("Deseja Buscar retorno ?");
            assertTrue(screen(activity), screen(activity).contains("CNPJ INVALIDO"));
            assertEquals(Color.parseColor("#fe0000"), idColor(activity));
            dialog = tap(activity, 0);
            // A rejected request can only be deleted.
            assertEquals("0010", enabled(dialog));
            press(dialog, R.id.btnExcluir);
            answer("Deseja Excluir esta solicitacao ?");
            assertEquals(0, count(activity));
        }
    }

    @Test
    public void editKeepsTheIdAndSendingWhileTheServerIsDownKeepsTheRequestAwaiting() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            MainActivity_ activity = open(server);
            novo(activity);
            // Editar opens the form filled from the saved request.
            press(tap(activity, 0), R.id.btnEditar);
            String form = screen(activity);
            // The saved contact comes back without its accent, together with the other stored
            // values.
            assertTrue(form, form.contains("[Jose]") && form.contains("[LOJA NOVA LTDA]") && form.contains("DROGARIA"));
            assertEquals("SP", ((Spinner) activity.findViewById(R.id.spEstado)).getSelectedItem());
            type(activity, R.id.txtRazaoSocial, "LOJA RENOMEADA LTDA");
            type(activity, R.id.txtNmFantasia, "RENOMEADA");
            activity.findViewById(R.id.btnGravar).performClick();
            answer("Deseja Realmente Gravar a Solicitação de Cadastro ?");
            // The edit replaced the request instead of adding one.
            assertEquals(1, count(activity));
            assertTrue(screen(activity), screen(activity).contains("Nº \n1\nRENOMEADA"));

            novo(activity); // the reused form must not keep the edited request's id
            assertEquals(2, count(activity));
            // The new request takes id 2 and the edited one keeps id 1.
            assertTrue(screen(activity), screen(activity).contains("Nº \n2\nLOJA NOVA") && screen(activity).contains("Nº \n1\nRENOMEADA"));

            // With the server closed, the send below cannot reach it.
            server.close();
            Dialog dialog = tap(activity, 0);
            press(dialog, R.id.btnEnviar);
            answer("Deseja Enviar esta solicitacao ?");
            assertEquals("Erro ao enviar cadastro, tente novamente mais tarde! \nSe o erro persistir, entre em contato com o suporte!",
                    TestSupport.alert());
            // The row stays orange and all its actions stay as before sending, so it can be sent
            // again.
            assertEquals(Color.parseColor("#ffa500"), idColor(activity));
            assertEquals("1011", enabled(tap(activity, 0)));
        }
    }
}
