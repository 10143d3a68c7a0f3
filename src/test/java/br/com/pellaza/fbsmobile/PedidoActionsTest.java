/*
 * Tests the order list's actions and the checkout's condition change, driving the app under
 * Robolectric as a seller would. order builds an order from the catalogue and save finishes it
 * through the observation screen, so a test can set up several orders in a row. action opens one
 * order's dialog by id and can tap one of its buttons. alterar walks the two prompts of a
 * condition change. Every helper uses the activity a, set by start.
 */
package br.com.pellaza.fbsmobile;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static br.com.pellaza.fbsmobile.TestSupport.alert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The order list's search, Editar, Excluir and Enviar's checks; Alterar condição, observations. */
@RunWith(RobolectricTestRunner.class)
public class PedidoActionsTest {

    /**
     * View ids of the catalogue and the order list.
     */
    private static final int PRODUTOS = R.id.consultaProdutoList, PEDIDOS = R.id.consultaPedidoList;
    /**
     * Set by start; the helpers need it.
     */
    private MainActivity_ a;

    /**
     * Running reset on both sides keeps each test's database and configuration apart.
     */
    @Before
    @After
    public void reset() {
        TestSupport.reset();
    }

    @Test
    public void listSearchesByIdEditsOnlyWhenNoneIsOpenAndDeletes() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            start(server);
            // 24 x 2.50 = 60.00; saved, so it leaves edit mode.
            order(102, 1, 1, "24", null); // 60.00
            save();
            order(101, 1, 3, "24", null);
            save();
            // Not saved, so order 3 stays the open order in edit.
            order(101, 1, 4, "1", null); // order 3 stays open
            TestSupport.open(a, 2);
            assertEquals(3, count());
            // The search matches by order number: only 00002 remains.
            TestSupport.search(a, "2");
            assertTrue(count() == 1 && rows().contains("00002\n"));
            TestSupport.search(a, "");
            assertEquals(3, count());

            // Order 3 is open, so editing order 1 is refused.
            action(1, R.id.btnEditar);
            assertTrue(alert(), alert().startsWith("Exite um pedido em EDIÇÃO."));
            action(2, R.id.btnExcluir); // another order: the open one stays open
            yes();
            assertEquals(2, count());
            click(R.id.btn_header_basket);
            // The basket still opens order 3.
            assertTrue(TestSupport.screen(a).startsWith("Pedido:\n00003\n"));

            TestSupport.open(a, 2);
            // Button 0 only opens the dialog; on the open order, Editar is disabled.
            View dialog = action(3, 0);
            assertFalse(dialog.findViewById(R.id.btnEditar).isEnabled());
            TestSupport.click(dialog, R.id.btnExcluir);
            yes();
            assertEquals(1, count());
            // Deleting the open order leaves none open, so the basket button is hidden.
            assertEquals(View.GONE, a.findViewById(R.id.btn_header_basket).getVisibility());

            // With nothing open, editing order 1 is allowed; it returns to Edição with its 60.00
            // in the header.
            action(1, R.id.btnEditar);
            yes();
            assertTrue(rows().contains("Edição"));
            assertEquals(View.VISIBLE, a.findViewById(R.id.btn_header_basket).getVisibility());
            assertTrue(TestSupport.texts(a.findViewById(R.id.app_header)).startsWith("1\n60.00\n"));
        }
    }

    @Test
    public void sendIsRefusedForAFlexShortfallAndForABlockedClient() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            // The seller's flex balance is 1.0 and its negative limit 2.0, the two values the
            // refusal below prints.
            server.write("vendedor.txt", "1|VENDEDOR TESTE|TESTE|123456|S|1.0|0|0|2.0");
            start(server);
            order(102, 1, 1, "20", "2.30"); // 0.20 below the condition price: flex -4.00
            save();
            TestSupport.open(a, 2);
            assertTrue(rows().contains("Flex déb.:\n-R$ 4.00\n"));
            action(1, R.id.btnTransmitir); // 1.00 - 4.00 + 2.00 < 0
            assertTrue(alert(), alert().startsWith("Saldo de Flex insuficiente para enviar o pedido\nSaldo.: 1.00\n"
                    + "Limite Negativo.: 2.00\nPedido.: -4.00\nPedido não enviado!"));

            server.write("vendedor.txt", "1|VENDEDOR TESTE|TESTE|123456|S|2.0|0|0|2.0"); // 2 - 4 + 2 = 0: enough
            // Marks the client blocked; the sync carries that into the app before the next send.
            server.write("cliente.txt", server.read("cliente.txt").replace("|1|N|||0|||x", "|1|S|BLOQ||0|||x"));
            TestSupport.sync(server);
            action(1, R.id.btnTransmitir);
            assertEquals("Cliente Bloqueado!\nPedido não enviado!", alert());
            // Neither refusal sent anything to the server.
            assertEquals("", server.read("pedidos.txt"));
        }
    }

    @Test
    public void alterarCondicaoRepricesTheItemsAndObservationsKeepTheirLimitAndType() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            // Caps observations at 10 characters and turns on the invoice type choice.
            server.write("configuracao_config.txt", server.read("configuracao_config.txt").trim()
                    .replace("|MAX_OBS|200|", "|MAX_OBS|10|"), "1|UTILIZA_TIPO_NF|S|x");
            // Gives condition 30D a 10 % discount, so repricing lowers 2.50 to 2.25.
            server.write("condicaopgto.txt", server.read("condicaopgto.txt").replace("|30D|0.0|", "|30D|10.0|"));
            start(server);
            TestSupport.pick(a.findViewById(PRODUTOS), 1);
            ((Spinner) a.findViewById(R.id.spTipoNF)).setSelection(1); // type "2"
            TestSupport.startOrder(a, 102, 1);
            addItem("24"); // 24 x 2.50
            click(R.id.btn_header_basket);

            alterar(2, true); // 30 DIAS, 10 % off, repriced: 24 x 2.25
            String checkout = TestSupport.screen(a);
            // 24 x 2.25 = 54.00, below condition 2's minimum of 100.00.
            assertTrue(checkout, checkout.contains("30 DIAS\nTotal:\nR$ 54.00\nMínimo:\nR$ 100.00\n"));
            // Repriced at the condition's own price, the items use no flex.
            assertTrue(checkout, checkout.contains("Flex débito:\nR$ 0.00\n"));
            alterar(1, false); // back to A VISTA keeping 2.25: 24 x -0.25 of flex
            checkout = TestSupport.screen(a);
            assertTrue(checkout, checkout.contains("A VISTA\nTotal:\nR$ 54.00\n"));
            assertTrue(checkout, checkout.contains("Flex débito:\n-R$ 6.00\n"));

            click(R.id.btnSalvarPedido);
            EditText obs = a.findViewById(R.id.txtObs);
            // The observation starts prefilled with the invoice type chosen in the catalogue.
            assertEquals("***TIPO NEG ESP::2***", obs.getText().toString());
            click(R.id.btnSalvarPedido); // keeps the observation, then not yet
            TestSupport.answer(AlertDialog.BUTTON_NEGATIVE);
            click(R.id.btn_header_basket);
            click(R.id.btnSalvarPedido);
            obs = a.findViewById(R.id.txtObs);
            assertEquals("***TIPO NEG ESP::2***", obs.getText().toString()); // the type once
            obs.setText("entregar cedo"); // MAX_OBS 10
            // The 10-character limit keeps only "entregar c".
            assertEquals("entregar c", obs.getText().toString());
        }
    }

    /**
     * The condition argument is the id picked in the condition dialog; reprice answers the
     * question about unit prices.
     */
    private void alterar(long condicao, boolean reprice) {
        click(R.id.btnAlterarCondicao);
        assertEquals("Deseja Alterar a Cond. Pgto do Pedido ?", alert());
        yes();
        // The client stays fixed while the condition is changed.
        assertTrue(TestSupport.screen(a).contains("[102 :: DROGARIA BOA SAUDE LTDA]"));
        click(R.id.btnSearchCondicao);
        TestSupport.pick(ShadowDialog.getLatestDialog().findViewById(R.id.consultaCondicaoList), condicao);
        click(R.id.btnIniciarPedido);
        assertEquals("Deseja Alterar o valor Unitário dos Itens ?", alert());
        TestSupport.answer(reprice ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
        TestSupport.pause();
    }

    private void start(TestSupport.Server server) throws Exception {
        TestSupport.sync(server);
        a = TestSupport.startApp();
        TestSupport.pause();
    }

    /** A new order from the catalogue, at the catalogue price or a typed one. */
    private void order(long cliente, long condicao, long produto, String qtd, String preco) {
        // Opens the catalogue and pauses for its delayed search before picking.
        TestSupport.open(a, 1);
        TestSupport.pause();
        TestSupport.pick(a.findViewById(PRODUTOS), produto);
        TestSupport.startOrder(a, cliente, condicao);
        EditText prFinal = a.findViewById(R.id.edtPrFinal);
        // The price is typed only when the final price field is enabled; otherwise the catalogue
        // price stays.
        if (preco != null && prFinal.isEnabled()) prFinal.setText(preco);
        addItem(qtd);
    }

    private void save() {
        click(R.id.btn_header_basket);
        click(R.id.btnSalvarPedido);
        // The first tap opens the observation screen, the second saves; yes confirms.
        click(R.id.btnSalvarPedido); // the observation screen's
        yes();
        TestSupport.pause();
    }

    private void addItem(String qtd) {
        ((EditText) a.findViewById(R.id.edtQtd)).setText(qtd);
        click(R.id.btnCalcular);
        click(R.id.btnAdicionar);
        // Waits for the background add to update the basket.
        TestSupport.pause();
    }

    /** Taps an order of the list and, unless 0, a button of its dialog; returns the dialog. */
    private View action(long pedido, int button) {
        TestSupport.pick(a.findViewById(PEDIDOS), pedido);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        if (button != 0) TestSupport.click(dialog, button);
        return dialog;
    }

    private void click(int id) {
        TestSupport.click(a.getWindow().getDecorView(), id);
    }

    private static void yes() {
        TestSupport.answer(AlertDialog.BUTTON_POSITIVE);
    }

    private int count() {
        return ((AdapterView<?>) a.findViewById(PEDIDOS)).getCount();
    }

    private String rows() {
        return TestSupport.rows(a.findViewById(PEDIDOS));
    }
}
