/*
 * Robolectric tests of the product catalogue and of item pricing in an order. Most tests write
 * server files through a Server, sync, start the app with start and then drive the catalogue grid
 * and the product detail, reading the three price fields with prices and pricing with calcular and
 * addItem. Covered are paging and stock colours, price tables, condition and matrix discounts,
 * flex limits, box and item limits, large values, searches typed during a load, recycled rows of
 * blocked products and the search listener's thread. One test calls each pricing DAO lookup
 * directly on the synced database and checks that none leaves a cursor open.
 */
package br.com.pellaza.fbsmobile;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import br.com.pellaza.fbsmobile.TestSupport.Server;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.dao.*;
import br.com.pellaza.fbsmobile.database.DatabaseHelper;
import br.com.pellaza.fbsmobile.fragments.ProdutoFragment;
import br.com.pellaza.fbsmobile.model.Pedido;
import br.com.pellaza.fbsmobile.model.Produto;
import br.com.pellaza.fbsmobile.service.PedidoService;
import br.com.pellaza.fbsmobile.utils.HUtil;
import br.com.pellaza.fbsmobile.utils.UiUtils;

import static android.os.Looper.getMainLooper;
import static br.com.pellaza.fbsmobile.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Catalogue pages, stock colours and cart mark; prices, discount matrix, flex and order limits. */
@RunWith(RobolectricTestRunner.class)
public class CatalogoRulesTest {

    /**
     * The activity under test; every view helper below reads through it.
     */
    private MainActivity_ a;

    /**
     * Runs before and after each test, so the three AppSingleton flags start off and none is left
     * set for the next test.
     */
    @Before
    @After
    public void clean() {
        TestSupport.reset();
        AppSingleton.setUtilizaPercFlex(false);
        AppSingleton.setPriorizarPrFixo(false);
        AppSingleton.setUtilizaRestricaoClienteVendedor(false);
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
            // First page only.
            assertEquals(30, grid().getCount());
            grid().setSelection(29); // scrolled to the end: the next page
            pause();
            // 30 + the remaining 5, with product 2 at position 34.
            assertEquals(35, grid().getCount());
            assertEquals(2, grid().getItemIdAtPosition(34)); // the last, once

            // Product 12 has 12 % 3 = 0 and takes the zero colour; product 11 has 11 % 3 = 2 and
            // takes the high colour, as does product 3.
            assertLevel(R.color.corNivelEstoqueZero, 12);
            assertLevel(R.color.corNivelEstoqueBaixo, 4);
            assertLevel(R.color.corNivelEstoqueAlto, 11);
            assertLevel(R.color.corNivelEstoqueAlto, 3); // code 3

            // Product 5 lies on the second page; after the order starts the detail shows product
            // 5, so the pick survives starting the order.
            pick(5); // on the second page, no order yet
            TestSupport.startOrder(a, 102, 1);
            assertEquals("5", text(R.id.txtIdProduto));
            addItem("1");
            assertEquals(35, grid().getCount()); // back where the product was
            // Only the added product carries the cart icon.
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
            // Attaches table T1 to the clients; the second order shows the condition's T2 winning
            // over it.
            server.write("cliente.txt", server.read("cliente.txt").trim().replace("|N|||0|||x", "|N||T1|0|||x"));
            server.write("produto_cadastro.txt", server.read("produto_cadastro.txt").trim()
                    .replace("|B|P003", "|S|P003").replace("|B|P006", "|S|P006")); // flex both ways
            // T1 prices product 1 at 3.00; T2 prices product 1 at 4.00 with 3.90 as its minimum,
            // and product 3 at 5.00.
            server.write("tabelapreco.txt", "T1|1|3.00|1", "T2|1|4.00|1|3.90", "T2|3|5.00|1");
            server.write("clienteaux.txt", "101|||||||1|0.0", "102|||||||1|0.0");
            server.write("produtoaux.txt", "1||||||1", "3||||||1");
            server.write("matrizdesconto.txt", "MD|102||||||||||||1||||10.0||1|8|x", // 102, product 1, promotion 8 (no list)
                    "MD|||||||||||||3||||30.0||1|7|x");                           // promotion 7
            server.write("matrizdescontocli.txt", "1|101|1|7|x");                 // 7 is 101's only
            start(server);

            pick(1);
            TestSupport.startOrder(a, 102, 1); // the client's table T1, 10 % off the condition, 10 % off the matrix
            // 3.00 × 0.90 for the condition = 2.70, then × 0.90 for the matrix = 2.43.
            assertEquals("3.00|2.43|2.43", prices());
            detail(3); // an open order: a tap opens the detail. No T1 price; promotion 7 is not 102's
            // 4.20 × 0.90 = 3.78: only the condition's 10 % applies.
            assertEquals("4.20|3.78|3.78", prices());

            // The first order is cancelled through the basket so the next one can start with
            // another client and condition.
            click(R.id.btn_header_basket);
            click(R.id.btnCancelarPedido);
            answer(AlertDialog.BUTTON_POSITIVE);
            pause();
            pick(1);
            TestSupport.startOrder(a, 101, 2); // the condition's table T2 wins over the client's T1; no matrix line
            assertEquals("4.00|4.00|4.00", prices());
            // A typed 1.00 is below T2's minimum and is raised to 3.90.
            calcular("1", "1.00");
            assertEquals("3.90", text(R.id.edtPrFinal)); // the table's minimum
            detail(3);
            // Promotion 7 now applies, as the client is 101: 5.00 × 0.70 = 3.50, shown as a 30.00
            // discount.
            assertEquals("5.00|3.50|3.50|30.00", prices() + "|" + text(R.id.edtDesc));
            ((EditText) a.findViewById(R.id.edtDesc)).setText("20");
            calcular("1", null); // 20 % off the table's price
            // 5.00 × 0.80 = 4.00.
            assertEquals("4.00|20.00", text(R.id.edtPrFinal) + "|" + text(R.id.edtDesc));
            detail(6);
            // Product 6 gets no discount, so 3.10 is the base for its flex limits.
            assertEquals("3.10|3.10|3.10", prices());
            calcular("2", "9.00");
            // A typed 9.00 is capped at 3.10 × 1.20 = 3.72, and the flex total is (3.72 − 3.10) ×
            // 2 units = 1.24.
            assertEquals("3.72|1.24", text(R.id.edtPrFinal) + "|" + text(R.id.edtTotalFlex)); // 20 % over
            calcular("2", "1.00");
            // A typed 1.00 is floored at 3.10 × 0.50 = 1.55.
            assertEquals("1.55", text(R.id.edtPrFinal)); // 50 % under
        }
    }

    @Test
    public void aPrioritizedConditionFixedPriceHoldsWithNoMatrixFixedPrice() throws Exception {
        try (Server server = new Server()) {
            config(server, "PRIORIZAR_PR_FIXO|S");
            // With PRIORIZAR_PR_FIXO on, this fixed price of 2.10 becomes the final price, as no
            // matrix fixed price is set.
            server.write("descquantidade.txt", "1|1|1.0|100.0|0.0|0.0|||2.10");
            start(server);
            pick(1);
            TestSupport.startOrder(a, 102, 1);
            calcular("1", null);
            assertEquals("2.10", text(R.id.edtPrFinal));
        }
    }

    @Test
    public void adicionarRefusesOverTheMaximumBoxesAndItems() throws Exception {
        try (Server server = new Server()) {
            // At most 5 boxes and 2 distinct items per order.
            config(server, "QTD_MAXIMA_DE_CAIXAS|5", "QTD_MAX_ITENS|2");
            start(server);
            pick(1);
            TestSupport.startOrder(a, 102, 1);
            addItem("24"); // 12 a box: 2 boxes
            pick(3);
            addItem("96"); // 24 a box: 4 more
            // 2 + 4 = 6 boxes is over 5, so the line is refused and the header still counts one
            // item.
            assertTrue(alert(), alert().startsWith("Quantidade Maxima de Caixas atingida no pedido"));
            assertTrue(texts(a.findViewById(R.id.app_header)).startsWith("1\n")); // not kept
            pick(3);
            // 24 of product 3 is 1 box: 3 boxes over 2 items, within both limits.
            addItem("24");
            pick(4);
            addItem("1"); // a third item
            // A third distinct item is over QTD_MAX_ITENS of 2 and is refused.
            assertTrue(alert(), alert().startsWith("Quantidade Maxima de Itens atingida no pedido"));
            assertTrue(texts(a.findViewById(R.id.app_header)).startsWith("2\n"));
            pick(1);
            addItem("72"); // the line of 24 edited to 6 boxes: over, and the 24 stay
            assertTrue(alert(), alert().startsWith("Quantidade Maxima de Caixas atingida no pedido"));
            // 6 boxes of product 1 plus 1 box of product 3 = 7 is over 5, so the stored line keeps
            // its 24 units.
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
            // 1490.0 × 1000 = 1490000.0.
            assertEquals(1490000.0, AppSingleton.getPedido().getVlPedidoTot(), 0.001);
        }
    }

    @Test
    public void catalogueShowsTheLastQueryTypedAndOutlivesLeavingItMidLoad() throws Exception {
        // Exceptions thrown on any thread are collected instead of stopping the run; the list must
        // stay empty.
        List<Throwable> errors = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
        try (Server server = new Server()) {
            start(server);
            EditText query = a.findViewById(R.id.et_page_search_query);
            query.setText("dental");
            Thread.sleep(1000); // the search is posted; it starts its load, the grid is not filled yet
            // Runs main-looper tasks one at a time, at most 100, until a load is under way, so the
            // next query arrives mid-load.
            for (int i = 0; i < 100 && !ProdutoFragment.isLoadingData(); i++) shadowOf(getMainLooper()).runOneTask();
            query.setText(".P003"); // typed while "dental" loads
            Thread.sleep(1000);
            pause();
            // Only the last query's result is shown: one product for .P003.
            assertEquals(1, grid().getCount());

            query.setText("dental");
            Thread.sleep(1000); // the search is posted; it starts its load
            for (int i = 0; i < 100 && !ProdutoFragment.isLoadingData(); i++) shadowOf(getMainLooper()).runOneTask();
            ((ListView) a.findViewById(R.id.menuList)).performItemClick(null, 5, 5); // Mensagens
            a.getSupportFragmentManager().executePendingTransactions(); // before the load is shown
            settle();
            open(a, 1);
            pause();
            // Back in the catalogue, the "dental" search shows its 2 products.
            assertEquals(2, grid().getCount());
            assertEquals("[]", errors.toString());
        } finally {
            // Restores the handler so later tests get the usual behaviour.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void pricingLookupsReadConditionsAsSyncedAndCloseTheirCursors() throws Exception {
        try (Server server = new Server()) {
            server.write("condicaopgto.txt", server.read("condicaopgto.txt").trim()
                    .replace("3|30/60/90 DIAS|300.0|01012000|31122099|", "3|30/60/90 DIAS|300.0|||")); // no validity
            server.write("tabelapreco.txt", "T1|1|3.00|1");
            server.write("grupocomercialqtd.txt", "1|1|G|1|10|5|0|D|");
            server.write("grupocomercialitem.txt", "1|1|G|1|");
            // Only the sync needs the server; the lookups below read the local database after it
            // closes.
            sync(server);
        }
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getInstance();
        CondicaoPgtoDao condicoes = new CondicaoPgtoDao(db);
        // Condition 3's empty validity fields come back as null dates.
        assertNull(condicoes.findById("3").getDtValidadeInicial());
        assertNull(condicoes.findById("3").getDtValidadeFinal());
        // Condition 1's start date comes back as the synced 01012000.
        assertEquals("01012000", HUtil.dateToString("ddMMyyyy", condicoes.findById("1").getDtValidadeInicial()));

        // Each lookup runs once so the cursor check at the end covers it; most results are not
        // checked.
        condicoes.findAll();
        condicoes.findByMultiplos("101", "");
        condicoes.findByMultiplosTodasCondicoes("101", "");
        condicoes.findByIdCliente("101");
        Pedido pedido = new Pedido();
        pedido.setIdPedido(1);
        pedido.setIdCliente(101);
        pedido.setIdCondicaoPgto(1);
        Produto produto = new Produto();
        produto.setIdProduto(1);
        new DescClienteCondicaoDao(db).findAll();
        new DescClienteCondicaoDao(db).findById(1, 101, 1);
        new DescQuantidadeDao(db).findById(1, 1, 1);
        new DescQuantidadeDao(db).findByIdPrecoFixo(1, 1, 1);
        new DescSubgrupoCondicaoDao(db).findAll();
        new DescSubgrupoCondicaoDao(db).findById(1, 1);
        new DescFornecedorCondicaoDao(db).findAll();
        new DescFornecedorCondicaoDao(db).findById(1, 1);
        new DescProdutoCondicaoDao(db).findById(1, 1);
        new DescGrupoCondicaoDao(db).findAll();
        new DescGrupoCondicaoDao(db).findById(1, 1);
        new FornecedorDao(db).findAll();
        new GrupoComercialQtdDao(db).findDescontoByQtdPedida("1", "1", 1);
        assertNotNull(new GrupoComercialQtdDao(db).findDesconto("1", "1")); // a row: the early return
        new GrupoComercialQtdDao(db).findDesconto("2", "1");
        new MatrizDescontoDao(db).getDesconto(pedido, produto);
        new MatrizDescontoDao(db).getPrecoFixo(pedido, produto);
        new ProdutoMedDao(db).findById(1, "SP");
        new TributDao(db).findById(1);
        assertNotNull(new TabelaPrecoDao(db).getPrecoProduto(produto, "T1"));
        // Table T9 has no lines, so this takes the lookup's no-result path.
        new TabelaPrecoDao(db).getPrecoProduto(produto, "T9");
        // openCursors lists where still-open cursors were made; none may come from these lookups.
        assertTrue(openCursors().toString(), Collections.disjoint(openCursors(), Arrays.asList(
                "CondicaoPgtoDao.findAll", "CondicaoPgtoDao.findById", "CondicaoPgtoDao.findByMultiplos",
                "CondicaoPgtoDao.findByMultiplosTodasCondicoes", "CondicaoPgtoDao.findByIdCliente",
                "DescClienteCondicaoDao.findAll", "DescClienteCondicaoDao.findById",
                "DescQuantidadeDao.findById", "DescQuantidadeDao.findByIdPrecoFixo",
                "DescSubgrupoCondicaoDao.findAll", "DescSubgrupoCondicaoDao.findById",
                "DescFornecedorCondicaoDao.findAll", "DescFornecedorCondicaoDao.findById",
                "DescProdutoCondicaoDao.findById", "DescGrupoCondicaoDao.findAll", "DescGrupoCondicaoDao.findById",
                "FornecedorDao.findAll", "GrupoComercialQtdDao.findDescontoByQtdPedida",
                "GrupoComercialQtdDao.findDesconto", "MatrizDescontoDao.getDesconto", "MatrizDescontoDao.getPrecoFixo",
                "ProdutoMedDao.findById", "TributDao.findById", "TabelaPrecoDao.getPrecoProduto")));
    }

    @Test
    public void aRowRecycledFromABlockedProductShowsTheForecastAndAClickWithoutPosition() throws Exception {
        try (Server server = new Server()) {
            config(server, "RESTRICAO_CLIENTE_VENDEDOR_MOB|S");
            // Product 1 is blocked for client 102.
            server.write("restricaoclientevendedor.txt", "1|1|1|102|01012025080000|31122099080000|1|x"); // 1 for 102
            start(server);
            pick(3);
            TestSupport.startOrder(a, 102, 1);
            open(a, 1);
            pause();
            // A fresh row for blocked product 1 shows the Bloq. caption.
            View row = grid().getAdapter().getView(at(grid(), 1), null, grid());
            assertEquals("Bloq. :", label(row));
            // The same view is reused as convertView for product 3, which must replace the blocked
            // caption with the forecast and its colours.
            assertForecast(grid().getAdapter().getView(at(grid(), 3), row, grid()));

            UiUtils.replace(a, br.com.pellaza.fbsmobile.ui.catalogo.ProdutoFragment_.builder().build()); // the paged one
            pause();
            RecyclerView list = a.findViewById(R.id.catalogoRecyclerView);
            // Waits up to 250 settle rounds for the paged list's first load.
            for (int i = 0; i < 250 && list.getAdapter().getItemCount() == 0; i++) settle();
            PagedListAdapter<Produto, RecyclerView.ViewHolder> paged =
                    (PagedListAdapter<Produto, RecyclerView.ViewHolder>) list.getAdapter();
            // A holder created and never bound has no adapter position.
            RecyclerView.ViewHolder holder = paged.createViewHolder(list, 0);
            holder.itemView.performClick(); // a row with no position, as during an update: ignored
            for (int i = 0; i < paged.getItemCount(); i++) {
                // Binds the one holder first to product 1 and then to product 3, as RecyclerView
                // does when it reuses a row.
                if (paged.getCurrentList().get(i).getIdProduto() == 1) paged.bindViewHolder(holder, i);
            }
            assertEquals("Bloq. :", label(holder.itemView));
            for (int i = 0; i < paged.getItemCount(); i++) {
                if (paged.getCurrentList().get(i).getIdProduto() == 3) paged.bindViewHolder(holder, i);
            }
            assertForecast(holder.itemView);
        }
    }

    @Test
    public void theSearchBoxCallsItsListenerOnTheMainThread() throws Exception {
        // No sync runs here; the page header alone is under test.
        TestSupport.configure(null);
        a = startApp();
        pause();
        // Safe to add to from any thread, since the listener's thread is what is being checked.
        List<Boolean> onMain = new CopyOnWriteArrayList<>();
        ((PageHeader) a.findViewById(R.id.page_header)).setOnQueryTextListener(new PageHeader.OnQueryTextListener() {
            @Override
            public void onSubmit(String query) {
            }

            @Override
            public void onChange(String query) {
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });
        search(a, "sabonete");
        // Exactly one onChange call, made on the main thread.
        assertEquals("[true]", onMain.toString());
    }

    private static String label(View row) {
        return ((TextView) row.findViewById(R.id.lbPrevEntrega)).getText().toString();
    }

    /** The forecast caption in its own grey, and the date in the colour of the other values. */
    private void assertForecast(View row) {
        assertEquals("Prev. entrega:", label(row));
        assertEquals(a.getResources().getColor(R.color.corRotulo),
                ((TextView) row.findViewById(R.id.lbPrevEntrega)).getCurrentTextColor());
        assertEquals(((TextView) row.findViewById(R.id.txtQtdEstoque)).getCurrentTextColor(),
                ((TextView) row.findViewById(R.id.txtPrevEntrega)).getCurrentTextColor());
    }

    /**
     * Appends one line per flag, e.g. "QTD_MAX_ITENS|2" becomes "1|QTD_MAX_ITENS|2|x".
     */
    private static void config(Server server, String... flags) throws Exception {
        StringBuilder c = new StringBuilder(server.read("configuracao_config.txt").trim());
        for (String f : flags) c.append("\n1|").append(f).append("|x");
        server.write("configuracao_config.txt", c.toString());
    }

    /**
     * The sync runs before startApp, so the app opens on the files the test wrote.
     */
    private void start(Server server) throws Exception {
        sync(server);
        a = startApp();
        pause();
    }

    private AdapterView<?> grid() {
        return a.findViewById(R.id.consultaProdutoList);
    }

    private void assertLevel(int colour, long id) {
        // The stock level shows as the text colour of the row's level icon.
        assertEquals(a.getResources().getColor(colour),
                ((TextView) row(id).findViewById(R.id.icoNivelEstoque)).getCurrentTextColor());
    }

    /**
     * A new row view for the item with that id, built without a convertView so no earlier row's
     * state carries over.
     */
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

    /**
     * Reopens the catalogue through menu entry 1 and picks the product; with an order open the
     * pick opens its detail.
     */
    private void detail(long id) {
        open(a, 1);
        pause();
        pick(id);
    }

    private void calcular(String qtd, String preco) {
        ((EditText) a.findViewById(R.id.edtQtd)).setText(qtd);
        // A null price leaves the final price as the app set it.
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

    /**
     * Grid position of an item by its id; an id not in the grid fails the test.
     */
    private static int at(AdapterView<?> list, long id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItemId(i) == id) return i;
        }
        throw new AssertionError("no item " + id);
    }

    private void click(int id) {
        // Looks the id up among the activity window's views.
        TestSupport.click(a.getWindow().getDecorView(), id);
    }
}
