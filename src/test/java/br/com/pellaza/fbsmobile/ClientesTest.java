/*
 * Robolectric tests drive the client screens of the app on data served by TestSupport.Server, then
 * check what the views show. open syncs the server's files into the database, starts the activity
 * and opens one menu item, so every screen reads the synced rows. clients waits for the paged
 * RecyclerView to reach an expected row count before a test reads it. action reopens Clientes,
 * taps a row and presses a button of the client dialog. The tall screen qualifier lets every row
 * be laid out, so getChildAt can reach the third client.
 */
package br.com.pellaza.fbsmobile;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import br.com.pellaza.fbsmobile.dao.*;
import br.com.pellaza.fbsmobile.database.DatabaseHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Clients, their receivables and the messages, on data synced from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ClientesTest {

    @Before
    public void reset() {
        // Clears shared state before each test, so an order left open or a configured server does
        // not carry over.
        TestSupport.reset();
    }

    /**
     * Syncs before starting the app, then opens the menu entry at index item and pauses so pending
     * loads and transactions run.
     */
    private static MainActivity_ open(TestSupport.Server server, int item) throws Exception {
        TestSupport.sync(server);
        MainActivity_ activity = TestSupport.startApp();
        TestSupport.open(activity, item);
        TestSupport.pause();
        return activity;
    }

    private static String screen(MainActivity_ activity) {
        // Title and body are joined, so one string lets a test check both, as
        // startsWith("Pedidos") does.
        return TestSupport.title(activity) + TestSupport.screen(activity);
    }

    /** Waits until the paged client list holds n rows, then shows them. */
    private static RecyclerView clients(MainActivity_ activity, int n) {
        RecyclerView list = activity.findViewById(R.id.clienteRecyclerView);
        // The list loads in the background, so it settles up to 250 times until the adapter exists
        // and holds exactly n rows.
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getItemCount() != n); i++) {
            TestSupport.settle();
        }
        // If the count never reaches n, the assertion fails here and reports the count it found.
        assertEquals(n, list.getAdapter().getItemCount());
        TestSupport.pause();
        return list;
    }

    private static int color(View row, int id) {
        // Reads the colour the TextView with that id currently draws, which the adapter sets per
        // row.
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void clientListLoadsOnOpeningSearchesAndMarksBlocked() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            // Menu index 0 is Clientes, the same entry action opens.
            MainActivity_ activity = open(server, 0);
            RecyclerView list = clients(activity, 3);
            String rows = TestSupport.texts(list);
            // Rows are ordered by name, so DROGARIA comes before FARMACIA.
            assertTrue(rows, rows.indexOf("DROGARIA BOA SAUDE LTDA") < rows.indexOf("FARMACIA CENTRAL LTDA"));
            assertTrue(rows, rows.contains("MERCADINHO DO BAIRRO ME") && rows.contains("TITULOS EM ATRASO"));
            // MERCADINHO sorts last, so the blocked client is child 2.
            View blocked = list.getChildAt(2);
            assertEquals(Color.parseColor("#A30A17"), color(blocked, R.id.txtDtVencimento));
            assertEquals(Color.parseColor("#153957"), color(list.getChildAt(0), R.id.txtDtVencimento));

            TextView search = activity.findViewById(R.id.et_page_search_query);
            // SANTOS is not in any client's name, so the single match shows the search also looks
            // at other fields.
            search.setText("SANTOS");
            TestSupport.pause();
            // clients waits for the filtered list to shrink to one row before reading it.
            assertTrue(TestSupport.texts(clients(activity, 1)).contains("MERCADINHO"));
            search.setText("22.333.444"); // only DROGARIA's CNPJ: FARMACIA's 11.222.333 holds "22.333" too
            TestSupport.pause();
            assertTrue(TestSupport.texts(clients(activity, 1)).contains("DROGARIA"));
        }
    }

    @Test
    public void clientsWithABlankOrSpacedNameStillListWithTheirInitials() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            // The file is rewritten before open syncs it: FARMACIA gets a leading space and
            // DROGARIA's name becomes a single space.
            server.write("cliente.txt", server.read("cliente.txt")
                    .replace("|FARMACIA CENTRAL LTDA|", "| FARMACIA CENTRAL LTDA|")
                    .replace("|DROGARIA BOA SAUDE LTDA|", "| |"));
            RecyclerView list = clients(open(server, 0), 3);
            StringBuilder siglas = new StringBuilder(); // by name: the blank one, " FARMACIA", MERCADINHO
            for (int i = 0; i < 3; i++) {
                siglas.append(((TextView) list.getChildAt(i).findViewById(R.id.txtSigla)).getText()).append('|');
            }
            // The blank name sorts first and yields empty initials, the leading space is skipped
            // to give FC, and MERCADINHO DO BAIRRO gives MD.
            assertEquals("|FC|MD|", siglas.toString());
        }
    }

    /** Opens Clientes, taps the client on the given row and presses a button of its dialog. */
    private static void action(MainActivity_ activity, int row, int button) {
        // Reopening Clientes first lets action run from whatever screen the previous step left.
        TestSupport.open(activity, 0);
        TestSupport.pause();
        clients(activity, 3).getChildAt(row).performClick();
        // The row click shows the client dialog, which is the latest dialog at this point.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        TestSupport.pause();
        // The pressed button must also close the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void clientDialogStartsAnOrderOnlyWhenNoneIsOpenAndShowsTheClientsOrders() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            MainActivity_ activity = open(server, 0);
            action(activity, 0, R.id.btnIniciar);
            // Row 0 is DROGARIA, code 102, and the order screen shows it in its header.
            assertTrue(screen(activity).contains("[102 :: DROGARIA BOA SAUDE LTDA]"));
            // Picking the first payment condition and starting the order leaves an order in edit
            // for the checks below.
            activity.findViewById(R.id.btnSearchCondicao).performClick();
            TestSupport.pause();
            ListView condicoes = ShadowDialog.getLatestDialog().findViewById(R.id.consultaCondicaoList);
            condicoes.performItemClick(null, 0, 0);
            activity.findViewById(R.id.btnIniciarPedido).performClick();
            TestSupport.pause();

            action(activity, 0, R.id.btnUltimasCompras);
            // DROGARIA's last purchases list the order just started.
            assertTrue(screen(activity), screen(activity).contains("102 - DROGARIA BOA SAUDE LTDA"));
            action(activity, 1, R.id.btnUltimasCompras);
            // FARMACIA has no orders, so the Pedidos screen must not show DROGARIA's.
            assertTrue(screen(activity), screen(activity).startsWith("Pedidos") && !screen(activity).contains("DROGARIA"));

            action(activity, 1, R.id.btnIniciar);
            // With DROGARIA's order still in edit, a second start for another client is refused
            // with this alert.
            assertEquals("Já existe um pedido em edição !", TestSupport.alert());
        }
    }

    @Test
    public void titlesShowTheClientsReceivablesWithOverdueOnesInRed() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            MainActivity_ activity = open(server, 0);
            action(activity, 2, R.id.btnTitulos);
            ListView list = activity.findViewById(R.id.consultaTituloList);
            // MERCADINHO, row 2, has two receivables.
            assertEquals(2, list.getAdapter().getCount());
            String rows = TestSupport.texts(list);
            // The pattern checks the fields in display order: the first title with parcel 1, issue
            // and due dates and value, then parcel 2 due 31/12/2030.
            assertTrue(rows, rows.matches("(?s)[^/]*\n5,002\n.*\n1\n.*\n10/01/2024\n.*\n10/02/2024\n.*\n320.50\n"
                    + ".*\n2\n.*\n31/12/2030\n.*"));
            // The first title's due date is past and gets one colour; the second is in 2030 and
            // stays black.
            assertEquals(Color.parseColor("#ec1d20"), color(list.getChildAt(0), R.id.txtDtVencimento));
            assertEquals(Color.BLACK, color(list.getChildAt(1), R.id.txtDtVencimento));
        }
    }

    @Test
    public void leavingMessagesWhileTheyLoadAndComingBack() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            MainActivity_ activity = open(server, 1);
            ListView menu = activity.findViewById(R.id.menuList);
            menu.performItemClick(null, 5, 5); // Mensagens: its load starts
            // Runs the fragment change at once, so Sobre replaces Mensagens while its load is
            // still running.
            activity.getSupportFragmentManager().executePendingTransactions();
            menu.performItemClick(null, 8, 8); // Sobre, before the list is filled
            activity.getSupportFragmentManager().executePendingTransactions();
            // Lets the abandoned load finish after its screen is gone; the test fails if that
            // throws.
            TestSupport.settle();
            TestSupport.open(activity, 5);
            // Opening Mensagens again must still load and show the messages.
            assertTrue(screen(activity), screen(activity).contains("Bem-vindo"));
        }
    }

    @Test
    public void messagesShowSubjectAndText() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            String screen = screen(open(server, 5));
            // The screen shows the title, then each message's subject on one line and its text on
            // the next.
            assertTrue(screen, screen.startsWith("Mensagens\nBem-vindo\nCatalogo de testes: este servidor e um substituto"));
            assertTrue(screen, screen.contains("Promocao da semana\nSabonete neutro 90G em destaque nesta semana."));
        }
    }

    @Test
    public void clientRequestMessageSellerCompanyAndTitleLookupsCloseTheirCursors() {
        // Queries run against the database without a sync, so many tables may be empty; only
        // cursor handling is checked.
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getInstance();
        new ClienteDao(db).findByMultiplos("A", 0, 100);
        new ClienteDao(db).findById(101);
        new TituloDao(db).findByIdCliente(101);
        MensagemDao mensagens = new MensagemDao(db);
        mensagens.findAll();
        mensagens.findNotificacao();
        mensagens.count();
        mensagens.findById(1);
        SolCadastroDao solicitacoes = new SolCadastroDao(db);
        solicitacoes.findAll();
        solicitacoes.count();
        solicitacoes.findByMultiplos("A", 0, 100);
        solicitacoes.findById(1);
        solicitacoes.getProximoCodigo();
        new VendedorDao(db).findAll();
        new VendedorDao(db).getVendedor();
        new EmpresaDao(db).getEmpresa();
        new OrigemDao(db).findAll();
        new AtividadeComercialDao(db).findAll();
        new AtividadeComercialDao(db).findDsAtividadeComercial();
        // openCursors lists cursors still open, named by DAO method; none of the methods called
        // above may be among them.
        assertTrue(TestSupport.openCursors().toString(), Collections.disjoint(TestSupport.openCursors(), Arrays.asList(
                "ClienteDao.findByMultiplos", "ClienteDao.findById", "TituloDao.findByIdCliente",
                "MensagemDao.findAll", "MensagemDao.findNotificacao", "MensagemDao.count", "MensagemDao.findById",
                "SolCadastroDao.findAll", "SolCadastroDao.count", "SolCadastroDao.findByMultiplos",
                "SolCadastroDao.findById", "SolCadastroDao.getProximoCodigo", "VendedorDao.findAll",
                "VendedorDao.getVendedor", "EmpresaDao.getEmpresa", "OrigemDao.findAll",
                "AtividadeComercialDao.findAll", "AtividadeComercialDao.findDsAtividadeComercial")));
    }
}
