package br.com.pellaza.fbsmobile;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.pellaza.fbsmobile.TestSupport.Server;
import br.com.pellaza.fbsmobile.fragments.ProdutoFragment;
import br.com.pellaza.fbsmobile.service.PedidoService;

import java.util.ArrayList;
import java.util.List;

import static br.com.pellaza.fbsmobile.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** J4 catalogue pages, stock colours and cart mark; J6 prices, discount matrix, flex and order limits. */
@RunWith(RobolectricTestRunner.class)
public class CatalogoRulesTest {

    private MainActivity_ a;

    @Before
    @After
    public void clean() {
        TestSupport.reset();
        AppSingleton.setUtilizaPercFlex(false);
    }

    @Test
    public void catalogueLoadsPagesOnScrollAndMarksStockAndCart() throws Exception {
        try (Server server = new Server()) {
            StringBuilder p = new StringBuilder(server.read("produto_cadastro.txt").trim());
            for (int id = 10; id < 39; id++) { // 35 products; stock level id % 3
                p.append('\n').append(id).append("|ITEM ").append(id).append("|1.0|10.0|1|1|1|1|||").append(id % 3)
                        .append("|0.9|1.1|N|N|N|1.0|N|N|A|UN|null|01012025080000|01012025080000|01012025080000|0||0|0|0.0|B|");
            }
            server.write("produto_cadastro.txt", p.toString());
            start(server);
            assertEquals(30, grid().getCount());
            grid().setSelection(29); // scrolled to the end: the next page
            pause();
            assertEquals(35, grid().getCount());
            assertEquals(2, grid().getItemIdAtPosition(34)); // the last, once

            assertLevel(R.color.corNivelEstoqueZero, 12);
            assertLevel(R.color.corNivelEstoqueBaixo, 4);
            assertLevel(R.color.corNivelEstoqueAlto, 11);
            assertLevel(R.color.corNivelEstoqueAlto, 3); // code 3

            pick(5); // on the second page, no order yet
            TestSupport.startOrder(a, 102, 1);
            assertEquals("5", text(R.id.txtIdProduto));
            addItem("1");
            assertEquals(35, grid().getCount()); // back where the product was
            assertEquals(View.VISIBLE, row(5).findViewById(R.id.icoCarrinho).getVisibility());
            assertEquals(View.GONE, row(2).findViewById(R.id.icoCarrinho).getVisibility());
        }
    }

    @Test
    public void detailPricesFromConditionTableMatrixAndFlexLimits() throws Exception {
        try (Server server = new Server()) {
            config(server, "UTILIZA_TABELA_PRECO|S", "UTILIZA_PERC_FLEX|S", "PERC_MAX_FLEX|20", "PERC_MIN_FLEX|50",
                    "ALTERA_DESCONTO|S");
            server.write("condicaopgto.txt", server.read("condicaopgto.txt").trim()
                    .replace("|N|AV|0.0|", "|N|AV|10.0|")                     // A VISTA: 10 % off, no table
                    .replace("|0|0|0||S|S|N|30D|", "|0|0|0|T2|S|S|N|30D|"));  // 30 DIAS: table T2
            server.write("cliente.txt", server.read("cliente.txt").trim().replace("|N|||0|||x", "|N||T1|0|||x"));
            server.write("produto_cadastro.txt", server.read("produto_cadastro.txt").trim()
                    .replace("|B|P003", "|S|P003").replace("|B|P006", "|S|P006")); // flex both ways
            server.write("tabelapreco.txt", "T1|1|3.00|1", "T2|1|4.00|1|3.90", "T2|3|5.00|1");
            server.write("clienteaux.txt", "101|||||||1|0.0", "102|||||||1|0.0");
            server.write("produtoaux.txt", "1||||||1", "3||||||1");
            server.write("matrizdesconto.txt", "MD|102||||||||||||1||||10.0||1|8|x", // 102, product 1, promotion 8 (no list)
                    "MD|||||||||||||3||||30.0||1|7|x");                           // promotion 7
            server.write("matrizdescontocli.txt", "1|101|1|7|x");                 // 7 is 101's only
            start(server);

            pick(1);
            TestSupport.startOrder(a, 102, 1); // the client's table T1, 10 % off the condition, 10 % off the matrix
            assertEquals("3.00|2.43|2.43", prices());
            detail(3); // an open order: a tap opens the detail. No T1 price; promotion 7 is not 102's
            assertEquals("4.20|3.78|3.78", prices());

            click(R.id.btn_header_basket);
            click(R.id.btnCancelarPedido);
            answer(AlertDialog.BUTTON_POSITIVE);
            pause();
            pick(1);
            TestSupport.startOrder(a, 101, 2); // the condition's table T2 wins over the client's T1; no matrix line
            assertEquals("4.00|4.00|4.00", prices());
            calcular("1", "1.00");
            assertEquals("3.90", text(R.id.edtPrFinal)); // the table's minimum
            detail(3);
            assertEquals("5.00|3.50|3.50|30.00", prices() + "|" + text(R.id.edtDesc));
            ((EditText) a.findViewById(R.id.edtDesc)).setText("20");
            calcular("1", null); // 20 % off the table's price
            assertEquals("4.00|20.00", text(R.id.edtPrFinal) + "|" + text(R.id.edtDesc));
            detail(6);
            assertEquals("3.10|3.10|3.10", prices());
            calcular("2", "9.00");
            assertEquals("3.72|1.24", text(R.id.edtPrFinal) + "|" + text(R.id.edtTotalFlex)); // 20 % over
            calcular("2", "1.00");
            assertEquals("1.55", text(R.id.edtPrFinal)); // 50 % under
        }
    }

    @Test
    public void adicionarRefusesOverTheMaximumBoxesAndItems() throws Exception {
        try (Server server = new Server()) {
            config(server, "QTD_MAXIMA_DE_CAIXAS|5", "QTD_MAX_ITENS|2");
            start(server);
            pick(1);
            TestSupport.startOrder(a, 102, 1);
            addItem("24"); // 12 a box: 2 boxes
            pick(3);
            addItem("96"); // 24 a box: 4 more
            assertTrue(alert(), alert().startsWith("Quantidade Maxima de Caixas atingida no pedido"));
            assertTrue(texts(a.findViewById(R.id.app_header)).startsWith("1\n")); // not kept
            pick(3);
            addItem("24");
            pick(4);
            addItem("1"); // a third item
            assertTrue(alert(), alert().startsWith("Quantidade Maxima de Itens atingida no pedido"));
            assertTrue(texts(a.findViewById(R.id.app_header)).startsWith("2\n"));
            pick(1);
            addItem("72"); // the line of 24 edited to 6 boxes: over, and the 24 stay
            assertTrue(alert(), alert().startsWith("Quantidade Maxima de Caixas atingida no pedido"));
            assertEquals(24.0, PedidoService.getPedidoItem(a, 1, AppSingleton.getPedido().getIdPedido()).getQtdePedida(), 0);
        }
    }

    @Test
    public void aPriceAndAQuantityOfAThousandOrMoreAreKept() throws Exception {
        try (Server server = new Server()) {
            server.write("produto_cadastro.txt", server.read("produto_cadastro.txt")
                    .replace("|14.9|120.0|", "|1490.0|1200.0|").replace("|13.41|16.39|", "|1341.0|1639.0|"));
            start(server);
            pick(2);
            TestSupport.startOrder(a, 102, 1);
            addItem("1000");
            assertEquals(1490000.0, AppSingleton.getPedido().getVlPedidoTot(), 0.001);
        }
    }

    @Test
    public void catalogueShowsTheLastQueryTypedAndOutlivesLeavingItMidLoad() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
        try (Server server = new Server()) {
            start(server);
            EditText query = a.findViewById(R.id.et_page_search_query);
            query.setText("dental");
            Thread.sleep(1000); // its load ran; the grid is not filled yet
            for (int i = 0; i < 100 && !ProdutoFragment.isLoadingData(); i++) shadowOf(getMainLooper()).runOneTask();
            query.setText(".P003"); // typed while "dental" loads
            Thread.sleep(1000);
            pause();
            assertEquals(1, grid().getCount());

            query.setText("dental");
            Thread.sleep(1000);
            ((ListView) a.findViewById(R.id.menuList)).performItemClick(null, 5, 5); // Mensagens
            a.getSupportFragmentManager().executePendingTransactions(); // before the load is shown
            settle();
            open(a, 1);
            pause();
            assertEquals(2, grid().getCount());
            assertEquals("[]", errors.toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    private static void config(Server server, String... flags) throws Exception {
        StringBuilder c = new StringBuilder(server.read("configuracao_config.txt").trim());
        for (String f : flags) c.append("\n1|").append(f).append("|x");
        server.write("configuracao_config.txt", c.toString());
    }

    private void start(Server server) throws Exception {
        sync(server);
        a = startApp();
        pause();
    }

    private AdapterView<?> grid() {
        return a.findViewById(R.id.consultaProdutoList);
    }

    private void assertLevel(int colour, long id) {
        assertEquals(a.getResources().getColor(colour),
                ((TextView) row(id).findViewById(R.id.icoNivelEstoque)).getCurrentTextColor());
    }

    private View row(long id) {
        return grid().getAdapter().getView(at(grid(), id), null, grid());
    }

    /** Preço bruto | Preço condição | Preço final. */
    private String prices() {
        return text(R.id.edtPrRef) + "|" + text(R.id.edtPrCond) + "|" + text(R.id.edtPrFinal);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void detail(long id) {
        open(a, 1);
        pause();
        pick(id);
    }

    private void calcular(String qtd, String preco) {
        ((EditText) a.findViewById(R.id.edtQtd)).setText(qtd);
        if (preco != null) ((EditText) a.findViewById(R.id.edtPrFinal)).setText(preco);
        click(R.id.btnCalcular);
    }

    private void addItem(String qtd) {
        calcular(qtd, null);
        click(R.id.btnAdicionar);
        pause();
    }

    private void pick(long id) {
        TestSupport.pick(grid(), id);
    }

    private static int at(AdapterView<?> list, long id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItemId(i) == id) return i;
        }
        throw new AssertionError("no item " + id);
    }

    private void click(int id) {
        TestSupport.click(a.getWindow().getDecorView(), id);
    }
}
