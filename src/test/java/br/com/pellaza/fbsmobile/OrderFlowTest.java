/*
 * Runs a seller's order work end to end under Robolectric. Most tests write seed files into a
 * TestSupport.Server, sync them into the app's database, start the main activity, and then tap
 * lists, buttons and dialogs through the private helpers. Each check reads the screen back as
 * text. The field a holds the activity that start sets, so every helper needs start to have run
 * first in the same test. One test calls the order DAOs directly and checks that none of their
 * queries leaves a cursor open.
 */
package br.com.pellaza.fbsmobile;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;

import br.com.pellaza.fbsmobile.dao.PedidoDao;
import br.com.pellaza.fbsmobile.dao.PedidoItemDao;
import br.com.pellaza.fbsmobile.database.DatabaseHelper;
import br.com.pellaza.fbsmobile.model.PedidoItem;
import br.com.pellaza.fbsmobile.model.StatusPedido;
import br.com.pellaza.fbsmobile.service.PedidoService;

import static br.com.pellaza.fbsmobile.TestSupport.alert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order flow a seller runs, on data synced from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {

    /**
     * View ids of the catalogue list and the order list, passed to pick, count and rows.
     */
    private static final int PRODUTOS = R.id.consultaProdutoList, PEDIDOS = R.id.consultaPedidoList;
    /**
     * Set by start; until then it is null, and every helper that reads it would fail with a
     * NullPointerException.
     */
    private MainActivity_ a;

    /**
     * Carrying both annotations makes reset run before and after each test, so one test's
     * database, sync and configuration never reach the next.
     */
    @Before
    @After
    public void reset() {
        TestSupport.reset();
    }

    @Test
    public void catalogueListsSellableProductsSearchesAndAsksForAnOrder() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            // Each of the three replacements disqualifies one product before the sync, so the
            // catalogue below must show only the three that remain.
            server.write("produto_cadastro.txt", server.read("produto_cadastro.txt").trim()
                    .replace("|250.0|", "|0.0|")            // 6 ALGODAO: no stock
                    .replace("|N|N|A|UN|", "|N|N|I|UN|")    // 5 PROTETOR: inactive
                    .replace("|14.9|", "|0.0|"));           // 2 SHAMPOO: no price
            start(server);
            // The row text doubles as the assertion message, so a failed count prints what the
            // list actually held.
            String rows = rows(PRODUTOS);
            assertEquals(rows, 3, count(PRODUTOS));
            assertTrue(rows, rows.contains("SABONETE NEUTRO 90G\nCód.:\nP001\n") && rows.contains("Estoque:\n480\n"));
            // The lower-case query must match the upper-case names, leaving both dental products
            // and dropping the soap.
            TestSupport.search(a, "dental");
            rows = rows(PRODUTOS);
            assertTrue(rows, rows.contains("ESCOVA DENTAL") && rows.contains("CREME DENTAL") && !rows.contains("SABONETE"));
            TestSupport.search(a, ".P003");
            assertTrue(count(PRODUTOS) == 1 && rows(PRODUTOS).contains("CREME DENTAL 90G"));

            // No order is open yet, so picking a product opens the start-order screen with its
            // payment condition choice rather than the product detail; compare the pick after the
            // first item.
            pick(PRODUTOS, 3); // no open order
            assertTrue(texts(R.id.page_header).contains("Iniciar Pedido"));
            assertTrue(texts(R.id.container).contains("Condição de pagamento"));
        }
    }

    @Test
    public void orderGoesFromCatalogueToTheServerAndBack() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            start(server);
            pick(PRODUTOS, 1);
            // Chooses client 102 and payment condition 1 and starts the order.
            TestSupport.startOrder(a, 102, 1);
            assertTrue(texts(R.id.container).contains("SABONETE NEUTRO 90G\nCódigo:\n1\n"));
            // The header begins with item count and total: 20 x 2.50 gives 1 and 50.00.
            addItem("20");
            assertTrue(texts(R.id.app_header).startsWith("1\n50.00\n"));
            pick(PRODUTOS, 5); // the order is open: straight to the detail
            calcular("50");
            assertTrue(texts(R.id.container).contains("Quantidade\n[18]\n")); // capped at the stock
            click(R.id.btnAdicionar);
            TestSupport.pause();
            // The capped 18 units add 718.20, or 39.90 each, to the earlier 50.00: 2 items and
            // 768.20.
            assertTrue(texts(R.id.app_header).startsWith("2\n768.20\n"));

            click(R.id.btn_header_basket);
            assertTrue(rows(R.id.itensPedido).contains("PROTETOR SOLAR FPS30 120ML"));
            assertTrue(texts(R.id.container).contains("Total:\nR$ 768.20"));
            click(R.id.btnSalvarPedido); // EXIBE_OBS: the observation screen
            ((EditText) a.findViewById(R.id.txtObs)).setText("entregar cedo");
            click(R.id.btnSalvarPedido);
            // Confirms the save; the pause lets the background save finish before drawer item 2,
            // Pedidos, is opened.
            yes();
            TestSupport.pause();
            TestSupport.open(a, 2);
            assertTrue(rows(PEDIDOS).contains("Aguardando Envio"));
            TestSupport.configure(null); // the stand-in cannot be reached
            // With no reachable server the alert reports the failure, and the order must still be
            // transmittable on the next try.
            action(R.id.btnTransmitir);
            yes();
            assertTrue(alert(), alert().contains("Pedido: 1 NÃO foi trasmitido"));
            TestSupport.configure(server);
            action(R.id.btnTransmitir);
            yes();
            assertTrue(alert(), alert().contains("Pedido: 1 foi trasmitido com sucesso"));
            String sent = server.read("pedidos.txt");
            // The sent line starts with status ENVIADO and client 102, and it carries the
            // observation typed at checkout.
            assertTrue(sent, sent.startsWith("1|7|1|1|ENVIADO|1|102|1|") && sent.contains("|entregar cedo|"));
            // One line per item: the two products added above.
            assertEquals(2, server.read("pedido_itens.txt").trim().split("\n").length);
            assertTrue(rows(PEDIDOS).contains("Nº retorno:\n00001\n"));

            // Saves the item file so it can be restored after the server is made to fail on the
            // return query.
            byte[] itens = Files.readAllBytes(server.dados.resolve("pedido_itens.txt"));
            Files.write(server.dados.resolve("pedido_itens.txt"), new byte[]{(byte) 0xff}); // the server fails
            pick(PEDIDOS, 1);
            // Retorno in the order's dialog fetches the status from the server; here it must
            // report failure.
            TestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btnRetorno);
            yes();
            assertEquals("A transação NÃO foi bem sucedida !", alert());
            // Restores the file so the next return can succeed.
            Files.write(server.dados.resolve("pedido_itens.txt"), itens);

            // The server now reports the order as FATURADO; the local list only changes after a
            // return.
            server.write("pedidos.txt", sent.replace("|ENVIADO|", "|FATURADO|"));
            pick(PEDIDOS, 1);
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // The order was already sent, so its dialog disables Transmitir even before the new
            // status is fetched.
            assertFalse(dialog.findViewById(R.id.btnTransmitir).isEnabled());
            TestSupport.click(dialog, R.id.btnRetorno);
            yes();
            assertEquals("Pedidos Atualizados com sucesso!", alert());
            assertTrue(rows(PEDIDOS).contains("FATURADO"));

            action(R.id.btnVisualizar);
            assertTrue(texts(R.id.container).contains("Situação:\nFATURADO"));
            assertTrue(rows(R.id.itensPedido).contains("PROTETOR SOLAR FPS30 120ML\nQtd.:\n18.00"));

            TestSupport.open(a, 2);
            // Compartilhar starts a chooser; the text of the intent it wraps must name the order's
            // client.
            action(R.id.btnCompartilhar);
            Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                    .getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("DROGARIA BOA SAUDE LTDA"));

            // Duplicar asks two confirmations and opens a copy as order 00002, whose header
            // repeats the 2 items and 768.20.
            action(R.id.btnDuplicar);
            yes();
            yes();
            assertTrue(rows(PEDIDOS).contains("00002\n"));
            assertTrue(texts(R.id.app_header).startsWith("2\n768.20\n"));
        }
    }

    @Test
    public void orderRulesRefuseWhatTheyMust() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            // The extra arguments are appended as configuration lines, turning on box multiples,
            // the client limit message and the limit check.
            server.write("configuracao_config.txt", server.read("configuracao_config.txt").trim(),
                    "1|UTILIZA_MULTIPLUS|S|x", "1|EXIBE_MSG_LIMITE_CLIENTE|S|x", "1|VALIDA_LIMITE|S|x");
            // Lowers the balance of the client row that holds these values from 9500.0 to 200.0,
            // so a later order can exceed it.
            server.write("cliente.txt", server.read("cliente.txt").trim().replace("|10000.0|9500.0|", "|10000.0|200.0|"));
            start(server);
            pick(PRODUTOS, 1);
            click(R.id.btnIniciarPedido);
            // With neither a client nor a condition chosen, both complaints arrive in one alert.
            assertEquals(" Selecione um Cliente para prosseguir ! \n Selecione uma Cond. Pgto para prosseguir ! \n", alert());
            TestSupport.startOrder(a, 103, 1);
            // Client 103 is refused as blocked, so the order cannot start with it.
            assertTrue(alert(), alert().startsWith("O Cliente Selecionado está bloqueado."));
            click(R.id.btnSearchCliente); // another client clears the condition chosen for 103
            TestSupport.pick(ShadowDialog.getLatestDialog().findViewById(R.id.consultaClienteList), 102);
            click(R.id.btnIniciarPedido);
            assertEquals(" Selecione uma Cond. Pgto para prosseguir ! \n", alert());
            TestSupport.startOrder(a, 102, 2); // 30 DIAS: minimum 100.00
            click(R.id.btn_header_basket);
            click(R.id.btnSalvarPedido);
            assertTrue(alert(), alert().startsWith("Não é possível finalizar o pedido sem itens."));

            TestSupport.open(a, 1);
            TestSupport.pause();
            pick(PRODUTOS, 1);
            // 20 is not a multiple of the box of 12, so the quantity is raised to the next
            // multiple: 2 x 12 = 24.
            calcular("20"); // 12 a box
            assertTrue(alert(), alert().startsWith("A quantidade pedida não é um multiplo da caixa"));
            assertTrue(texts(R.id.container).contains("Quantidade\n[24]\n"));
            click(R.id.btnAdicionar);
            TestSupport.pause();
            click(R.id.btn_header_basket);
            click(R.id.btnSalvarPedido);
            // 24 x 2.50 = 60.00 is below the 100.00 minimum of condition 30 DIAS, so the save is
            // refused.
            assertTrue(alert(), alert().contains("Não atingiu o 'VALOR MINIMO'"));

            // Picking a basket row reopens that item's detail; the quantity typed next replaces
            // its old one, 120 x 2.50 = 300.00.
            pick(R.id.itensPedido, 1); // edits the item
            addItem("120");
            pick(PRODUTOS, 4); // a new item after an edit gets its number
            addItem("1");
            // The item added after an edit must get a positive item number, not stay unnumbered.
            assertTrue(PedidoService.getPedidoItem(a, 4, AppSingleton.getPedido().getIdPedido()).getNrItem() > 0);
            click(R.id.btn_header_basket);
            click(R.id.btnSalvarPedido);
            // With the limit check enabled above, the larger order is refused against the client's
            // limit.
            assertTrue(alert(), alert().startsWith("Pedido ultrapassa limite do cliente"));

            pick(R.id.itensPedido, 4);
            // Quantity 0 removes product 4, bringing the header back to 1 item and 300.00.
            addItem("0");
            assertTrue(texts(R.id.app_header).startsWith("1\n300.00\n"));
            click(R.id.btn_header_basket);
            click(R.id.btnCancelarPedido);
            yes();
            TestSupport.pause();
            // With the order cancelled, the basket button is hidden.
            assertEquals(View.GONE, a.findViewById(R.id.btn_header_basket).getVisibility());
            a.onBackPressed(); // the checkout again, with no order open
            TestSupport.settle();
            click(R.id.btnSalvarPedido);
            assertTrue(alert(), alert().startsWith("Não é possível finalizar o pedido sem itens."));
            // Alterar condição with no order open confirms and returns to the order summary.
            click(R.id.btnAlterarCondicao);
            yes();
            assertTrue(texts(R.id.page_header).startsWith("Resumo do Pedido"));
            click(R.id.btnCancelarPedido);
            yes();
            assertTrue(texts(R.id.page_header).startsWith("Catálogo"));
            TestSupport.open(a, 2);
            // The cancelled order never reaches the order list.
            assertEquals(0, count(PEDIDOS));
        }
    }

    @Test
    public void orderDaosCloseTheirCursorsAndATakenItemKeyIsNotInserted() {
        // Uses the app's database helper directly, with no activity.
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getInstance();
        PedidoDao pedidos = new PedidoDao(db);
        PedidoItemDao itens = new PedidoItemDao(db);
        PedidoItem item = new PedidoItem();
        item.setIdPedido(1);
        item.setIdProduto(1);
        item.setNrItem(1);
        // The first insert succeeds; the second, with the same order, product and item number,
        // must be refused.
        assertTrue(itens.insert(item));
        assertFalse(itens.insert(item)); // the same order, product and item number

        // Each query below is called only for the cursors it opens and closes; the results are
        // ignored.
        pedidos.getProximoPedido();
        pedidos.findAll();
        pedidos.findByStatus(StatusPedido.EDICAO);
        pedidos.totalizaPedido(1); // item totals and findByIdPedido
        pedidos.findByIdCliente(102);
        pedidos.findByMultiplos("1");
        pedidos.getVlFlexUtilizado();
        pedidos.findPedBnf(102, 1, null);
        pedidos.getResumoPromoEspecial(1);
        itens.findAll();
        itens.getPedidoItem(1, 1);
        itens.countItens(1);
        itens.proxNrItem(1);
        itens.getPedidoItemList(1);
        itens.getPedidoItemListGrupoCom(1, 1);
        itens.getQuantidadePedidaGrupoCom(1, 1);
        itens.retornaQuantidadeDeCaixasPedido(1);
        itens.retornaQuantidadeDeItensPedido(1);
        // Every cursor the calls above opened must be closed by now.
        assertEquals("[]", TestSupport.openCursors().toString());
    }

    @Test
    public void anOlderScreenKeepsItsOwnBasket() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            start(server);
            // Opens a second activity while a stays the screen the test drives; a must still
            // update its own header and basket.
            TestSupport.startApp(); // a second screen on top, as a notification's tap opens
            pick(PRODUTOS, 1);
            TestSupport.startOrder(a, 102, 1);
            addItem("20");
            assertTrue(texts(R.id.app_header), texts(R.id.app_header).startsWith("1\n50.00\n"));
        }
    }

    @Test
    public void aRecycledItemRowShowsItsTax() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            start(server);
            pick(PRODUTOS, 1);
            TestSupport.startOrder(a, 102, 1);
            addItem("20");
            pick(PRODUTOS, 3);
            addItem("24");
            click(R.id.btn_header_basket);
            AdapterView<?> itens = a.findViewById(R.id.itensPedido);
            ((PedidoItem) itens.getAdapter().getItem(1)).setVlImpostoTot(3.0); // a tax, as CALCULA_ST gives
            View row = itens.getAdapter().getView(0, null, itens); // no tax: hidden
            // Reusing the row built for the untaxed item, whose tax fields are hidden, checks that
            // getView makes them visible again rather than keeping the old state.
            row = itens.getAdapter().getView(1, row, itens);      // the row recycled for the taxed item
            assertEquals(View.VISIBLE, row.findViewById(R.id.txtImposto).getVisibility());
            assertEquals(View.VISIBLE, row.findViewById(R.id.lbImp).getVisibility());
        }
    }

    /**
     * Syncs the server's files into the database, starts the app and pauses so the catalogue's
     * delayed search runs.
     */
    private void start(TestSupport.Server server) throws Exception {
        TestSupport.sync(server);
        a = TestSupport.startApp();
        TestSupport.pause();
    }

    /**
     * Typing alone does not update the detail; the calculate tap applies the quantity and any cap
     * or rounding.
     */
    private void calcular(String qtd) {
        ((EditText) a.findViewById(R.id.edtQtd)).setText(qtd);
        click(R.id.btnCalcular);
    }

    private void addItem(String qtd) {
        calcular(qtd);
        click(R.id.btnAdicionar);
        // The add runs in the background; the pause waits for the header and basket to update.
        TestSupport.pause();
    }

    /** Taps the newest order and an action of its dialog. */
    private void action(int button) {
        // Picks by the id at position 0, the order at the top of the list, then taps the button in
        // the dialog that opens.
        pick(PEDIDOS, ((AdapterView<?>) a.findViewById(PEDIDOS)).getItemIdAtPosition(0));
        TestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    private void pick(int list, long id) {
        // Picks a row by its item id, not by its position.
        TestSupport.pick(a.findViewById(list), id);
    }

    private void click(int id) {
        // Looks the id up in the activity's own window, not in a dialog.
        TestSupport.click(a.getWindow().getDecorView(), id);
    }

    private static void yes() {
        // Answers the latest alert with its positive button.
        TestSupport.answer(AlertDialog.BUTTON_POSITIVE);
    }

    private int count(int list) {
        return ((AdapterView<?>) a.findViewById(list)).getCount();
    }

    private String rows(int id) {
        return TestSupport.rows(a.findViewById(id));
    }

    private String texts(int id) {
        return TestSupport.texts(a.findViewById(id));
    }
}
