/*
 * Robolectric tests that run the app's sync against a local back-office HTTP server, which
 * TestSupport.Server starts on a copy of the sample data. Most tests store a configuration
 * pointing at that server, start MainActivity_, open drawer item 3 and press Iniciar. They then
 * check the sync log, the row counts read back through the Daos, the notifications posted and
 * which fragment a drawer tap lands on. The app keeps its database and AppSingleton flags in
 * statics, so reset clears them around every test. iniciar expects the Sincronizar screen to be
 * open already, and each helper waits through TestSupport.settle before the screen is read.
 */
package br.com.pellaza.fbsmobile;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

import br.com.pellaza.fbsmobile.dao.ClienteDao;
import br.com.pellaza.fbsmobile.dao.CondicaoPgtoDao;
import br.com.pellaza.fbsmobile.dao.MensagemDao;
import br.com.pellaza.fbsmobile.dao.ProdutoDao;
import br.com.pellaza.fbsmobile.dao.TituloDao;
import br.com.pellaza.fbsmobile.database.DatabaseHelper;
import br.com.pellaza.fbsmobile.fragments.ConfiguracaoFragment_;
import br.com.pellaza.fbsmobile.fragments.MensagemFragment_;
import br.com.pellaza.fbsmobile.fragments.SincronizarFragment_;
import br.com.pellaza.fbsmobile.intentservice.SincIntentService;
import br.com.pellaza.fbsmobile.model.Pedido;
import br.com.pellaza.fbsmobile.service.ConfiguracaoService;
import br.com.pellaza.fbsmobile.service.PedidoService;
import br.com.pellaza.fbsmobile.service.SincService;
import br.com.pellaza.fbsmobile.utils.HUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The sync jobs against the back-office stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * The application context, used to reach the services, the notification manager and the stored
     * configuration.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Running both before and after each test means no test starts on rows or flags left by
     * another test, in this class or in the next one to run.
     */
    @Before
    @After
    public void reset() {
        TestSupport.reset();
    }

    /**
     * Builds a helper on each call; its getInstance is the database the Daos read back, which
     * reset closes between tests.
     */
    private static SQLiteDatabase db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getInstance();
    }

    /**
     * The fragment in the container, which tells which screen a drawer tap really opened once the
     * sync gates redirect it.
     */
    private static Object fragment(MainActivity_ a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Presses Iniciar on the open Sincronizar screen with the boxes set; returns the log. */
    private static String iniciar(MainActivity_ a, boolean images, boolean stockOnly) {
        // The check boxes are set before the click so that the run reads the options asked for.
        View v = a.findViewById(R.id.container);
        ((CheckBox) v.findViewById(R.id.ckDownloadImagens)).setChecked(images);
        ((CheckBox) v.findViewById(R.id.ckApenasEstoque)).setChecked(stockOnly);
        // The click starts the sync on the background pool; settle idles the main looper until
        // that pool is empty and nothing more is posted, for up to 60 seconds, so the log is read
        // only after the run has ended.
        v.findViewById(R.id.btnIniciar).performClick();
        TestSupport.settle();
        return TestSupport.texts(v.findViewById(R.id.txtLog));
    }

    /**
     * Drawer item 3 opens the Sincronizar screen, so this is a full run started from the drawer.
     */
    private static String sync(MainActivity_ a, boolean images, boolean stockOnly) {
        TestSupport.open(a, 3);
        return iniciar(a, images, stockOnly);
    }

    /**
     * Starts the app and lets its first screen finish loading before a test taps anything else.
     */
    private static MainActivity_ start() {
        MainActivity_ a = TestSupport.startApp();
        TestSupport.pause(); // else the catalogue's late load may land after its view is gone
        return a;
    }

    /**
     * The date h hours back, in the format the app stores for its last update; for h = 48 it
     * subtracts 48 × 3600000 = 172800000 ms, and the long literal keeps that product from
     * overflowing an int for large h.
     */
    private static String hoursAgo(int h) {
        return HUtil.dateToString("ddMMyyyyHHmmss", new java.util.Date(System.currentTimeMillis() - h * 3600000L));
    }

    @Test
    public void sincronizarFillsTablesAndTheCatalogueAndLogsAServerDown() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            TestSupport.configure(server);
            MainActivity_ a = start();
            // A fresh database holds no last-update date, so the app does not count as updated
            // until the first sync stores one.
            assertFalse(ConfiguracaoService.isUpdated(ctx));
            String log = sync(a, false, false);
            for (String s : new String[]{"Iniciando download ...   Produto", "Convertendo ...   Cliente",
                    "Atualizando ...   Titulo", "OkMensagem", "OkCondicaoPgto"}) assertTrue(s, log.contains(s));
            assertFalse(log, log.contains("ERRO"));
            assertEquals("Processo concluido", TestSupport.alert());
            // The counts match the records of the sample data files that the server serves.
            assertEquals(6, new ProdutoDao(db()).findAll().size());
            assertEquals(3, new ClienteDao(db()).findAll().size());
            assertEquals(3, new CondicaoPgtoDao(db()).findAll().size());
            assertEquals(3, new TituloDao(db()).findAll().size());
            assertEquals(2, new MensagemDao(db()).findAll().size());
            assertTrue(ConfiguracaoService.isUpdated(ctx));
            // Drawer item 1 holds the product grid; pause waits out its search debounce so that
            // the adapter is loaded before it is counted.
            GridView grid = TestSupport.open(a, 1).findViewById(R.id.consultaProdutoList);
            TestSupport.pause();
            assertEquals(6, grid.getAdapter().getCount());
            assertTrue(TestSupport.screen(a).contains("FORNECEDOR"));

            TestSupport.configure(null);
            log = sync(a, false, false);
            assertTrue(log, log.contains("Não foi possivel connectar ao servidor !"));
            assertEquals("Processo concluido", TestSupport.alert());
        }
    }

    @Test
    public void failedCallsToTheStandInLeaveNoConnectionOpen() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            TestSupport.configure(server);
            Files.createDirectories(server.dados.resolve("pedidos.txt")); // the stand-in cannot store orders: 500
            Pedido pedido = new Pedido();
            pedido.setIdPedido(1);
            // The order call gets a 500, so transmission reports false, and its socket must still
            // end up closed.
            assertFalse(PedidoService.transmitirPedido(ctx, pedido));
            assertEquals(0, openConnections(server));

            // With no registered device, every call that carries a key is refused with 401.
            server.write("dispositivos.txt", ""); // the device is unknown now: every call gets 401
            SincService sinc = new SincService(ctx);
            // The full sync and the seller sync both run into those 401 answers, and neither may
            // leave a socket established.
            sinc.doUpdate(false, false);
            sinc.sincVendedor();
            assertEquals(0, openConnections(server));
        }
    }

    /** The app's connections to the stand-in that are still open, from the kernel's TCP tables. */
    private static int openConnections(TestSupport.Server server) throws Exception {
        // /proc/net/tcp writes ports as four upper-case hex digits after a colon, so port 8080
        // becomes ":1F90"; matching it at the end of the remote address counts only the app's side
        // of each connection, not the server's side, whose local address carries the port.
        String port = String.format(":%04X", URI.create(server.url).getPort());
        int open = 0;
        for (String table : new String[]{"/proc/net/tcp", "/proc/net/tcp6"}) {
            // Where these tables do not exist, as on systems other than Linux, nothing is counted
            // and the result is 0.
            if (!Files.exists(Paths.get(table))) continue;
            for (String line : Files.readAllLines(Paths.get(table))) {
                // The header line also splits into columns, but its remote column never ends in
                // the port, so it is never counted.
                String[] f = line.trim().split("\\s+"); // sl, local, remote, state (01: established)
                if (f[2].endsWith(port) && f[3].equals("01")) open++;
            }
        }
        return open;
    }

    @Test
    public void imagesAndStockOnly() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            TestSupport.configure(server);
            MainActivity_ a = start();
            View box = TestSupport.open(a, 3).findViewById(R.id.ckApenasEstoque);
            assertEquals(View.GONE, box.getVisibility()); // ATUALIZA_APENAS_ESTOQUE not yet synced
            iniciar(a, true, false);
            // With images on, the image of product 1 is downloaded to a non-empty local file whose
            // path ends in its name; product 2, which has no image, keeps a null path.
            String img = new ProdutoDao(db()).findById("1").getUrlImagem();
            assertTrue(img, img.endsWith("prod_1.jpg") && new File(img).length() > 0);
            assertNull(new ProdutoDao(db()).findById("2").getUrlImagem());

            // Changes 120.0 to 77.0 in the product file, which the stock-only run must bring in as
            // the stock of product 2, while the client rename below must not be applied.
            server.write("produto_cadastro.txt", server.read("produto_cadastro.txt").replace("|120.0|", "|77.0|"));
            server.write("cliente.txt", server.read("cliente.txt").replace("FARMACIA CENTRAL|", "OUTRO NOME|"));
            // The first run brought ATUALIZA_APENAS_ESTOQUE; with the last update also set 48
            // hours back, the box shows on the screen's next init.
            ConfiguracaoService.atualizaDtUltimaAtualizacao(ctx, hoursAgo(48));
            TestSupport.open(a, 5); // leave the screen, so that coming back runs its init again
            box = TestSupport.open(a, 3).findViewById(R.id.ckApenasEstoque);
            assertEquals(View.VISIBLE, box.getVisibility());
            String log = iniciar(a, false, true);
            // A stock-only run skips the client download, so its log never names Cliente.
            assertFalse(log, log.contains("Cliente"));
            assertEquals(77.0, new ProdutoDao(db()).findById("2").getQtdEstoque(), 0);
            assertEquals("FARMACIA CENTRAL", new ClienteDao(db()).findById(101).getNomeFantasia());
            assertFalse(ConfiguracaoService.isUpdated(ctx)); // a stock-only sync keeps the old date
        }
    }

    @Test
    public void aServerErrorOnAClassOrAnImageShowsAndEndsTheRunKeepingTheRows() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            server.write("restricaoclientevendedor.txt", "1|1|1|101|01012025080000|01012030080000|1|");
            // TestSupport.sync fills the database straight through SincService, without the
            // screen, so the restriction row is stored before the failing run.
            TestSupport.sync(server);
            assertEquals(1, DatabaseUtils.queryNumEntries(db(), "EC_RESTRICAO_CLIENTE_VENDEDOR"));
            // not UTF-8: the stand-in answers 500 for that class
            Files.write(server.dados.resolve("restricaoclientevendedor.txt"), new byte[]{(byte) 0xff});
            // An ftp URL for the images makes their download fail.
            server.write("produto_cadastro.txt", server.read("produto_cadastro.txt").replace("{BASE}/imagens/", "ftp://127.0.0.1/"));
            MainActivity_ a = start();
            String log = sync(a, true, false);
            // The failed class does not stop the rest: products still finish, and the restriction
            // rows already stored stay in place.
            assertTrue(log, log.contains("ERRO RestricaoClienteVendedor") && log.contains("OkProduto"));
            assertEquals(1, DatabaseUtils.queryNumEntries(db(), "EC_RESTRICAO_CLIENTE_VENDEDOR"));
            assertTrue(log, log.contains("ERRO AO REALIZAR DOWNLOAD DE IMAGENS"));
            assertTrue(a.findViewById(R.id.btnIniciar).isEnabled()); // the run ended
        }
    }

    @Test
    public void eachNewMessageIsNotifiedOnceAndItsTapOpensMensagens() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            TestSupport.configure(server);
            MainActivity_ a = start();
            NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            ShadowNotificationManager nm = shadowOf(manager);
            sync(a, false, false);
            // Notification ids follow the message ids in the data: 1 and 2 here, and 3 for the
            // message added below.
            assertEquals(2, nm.size());
            assertEquals("Bem-vindo", shadowOf(nm.getNotification(1)).getContentTitle());
            assertEquals("Promocao da semana", shadowOf(nm.getNotification(2)).getContentTitle());

            // Clearing the notifications means the next count holds only what the second run
            // posts.
            manager.cancelAll();
            // Keeps the two existing messages and appends a third, so the second run must notify
            // only the new one.
            server.write("mensagemvendedor.txt", server.read("mensagemvendedor.txt"), "3|Nova|Texto novo|03012025080000|x");
            // Leaving the screen makes the next open run its init again.
            TestSupport.open(a, 5);
            sync(a, false, false);
            assertEquals(1, nm.size());
            assertEquals("Nova", shadowOf(nm.getNotification(3)).getContentTitle());

            // The pending intent's saved intent is what a tap would send.
            Intent tapped = shadowOf(nm.getNotification(3).contentIntent).getSavedIntent();
            assertEquals(MainActivity_.class.getName(), tapped.getComponent().getClassName());
            assertEquals("MENSAGENS", tapped.getStringExtra("MENUOPC"));
            // A new activity built from that intent must land on Mensagens through its MENUOPC
            // extra and show both the old and the new messages.
            MainActivity_ b = Robolectric.buildActivity(MainActivity_.class, tapped).setup().get();
            TestSupport.settle();
            assertTrue(fragment(b) instanceof MensagemFragment_);
            String shown = TestSupport.screen(b);
            assertTrue(shown, shown.contains("Nova") && shown.contains("Bem-vindo"));
        }
    }

    @Test
    public void leavingTheScreenWhileItSyncsLetsTheSyncEnd() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            TestSupport.configure(server);
            MainActivity_ a = start();
            ShadowNotificationManager nm = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE));
            // There is no settle here, so the sync is still running when the user leaves the
            // screen.
            TestSupport.open(a, 3).findViewById(R.id.btnIniciar).performClick();
            Thread.sleep(500); // the sync is under way
            ((ListView) a.findViewById(R.id.menuList)).performItemClick(null, 5, 5); // Mensagens
            // Running the transaction at once removes the screen before the sync posts any
            // progress to it.
            a.getSupportFragmentManager().executePendingTransactions(); // before any progress is shown
            TestSupport.settle();
            // The sync still finishes its rows and notifications, and the progress bar ends up
            // hidden.
            assertEquals(6, new ProdutoDao(db()).findAll().size());
            assertEquals(2, nm.size());
            assertEquals(View.GONE, a.findViewById(R.id.pb_background).getVisibility());
        }
    }

    @Test
    public void sincIntentServiceRunsAFullSync() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            TestSupport.configure(server);
            // init with null only asks for the service to start; the shadow records that intent,
            // and handleIntent then runs the sync on this thread.
            SincIntentService.init(ctx, null);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            Robolectric.buildIntentService(SincIntentService.class, started).create().handleIntent();
            assertEquals(6, new ProdutoDao(db()).findAll().size());
            assertTrue(ConfiguracaoService.isUpdated(ctx));
            assertNotNull(new ProdutoDao(db()).findById("1").getUrlImagem()); // it downloads images too
        }
    }

    @Test
    public void gatesOpenSincronizarUntilASyncStoresTheDate() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            // ATUALIZACAO_OBRIGATORIA set to S and a 60-minute offline limit, which reach the app
            // only through the first sync.
            server.write("configuracao_config.txt", "1|ATUALIZACAO_OBRIGATORIA|S|x", "1|TEMPO_MAX_OFFILINE_MINUTOS|60|x");
            TestSupport.configure(server);
            MainActivity_ a = start();
            sync(a, false, false); // brings the two settings
            TestSupport.open(a, 5);
            // Just after a sync the gates are open, so Mensagens opens.
            assertTrue(fragment(a) instanceof MensagemFragment_);

            // With a mandatory update and a last update two days old, a tap on Mensagens opens
            // Sincronizar instead, while item 7, the configuration, still opens.
            ConfiguracaoService.atualizaDtUltimaAtualizacao(ctx, hoursAgo(48));
            TestSupport.open(a, 5);
            assertTrue(fragment(a) instanceof SincronizarFragment_);
            TestSupport.open(a, 7);
            assertTrue(fragment(a) instanceof ConfiguracaoFragment_);
            // A new sync stores the current date and opens the gate again.
            sync(a, false, false);
            TestSupport.open(a, 5);
            assertTrue(fragment(a) instanceof MensagemFragment_);

            AppSingleton.setAtualizacaoObrigatoria(false); // the offline limit alone
            // Two hours offline exceed the 60-minute limit, so even item 1 is redirected, with an
            // alert.
            ConfiguracaoService.atualizaDtUltimaAtualizacao(ctx, hoursAgo(2));
            TestSupport.open(a, 1);
            assertTrue(fragment(a) instanceof SincronizarFragment_);
            assertEquals("Tempo Offline excedido, realize uma nova sincronização!", TestSupport.alert());
            // The screen that the redirect opened is Sincronizar itself, so Iniciar can be pressed
            // without going through the drawer.
            iniciar(a, false, false);
            TestSupport.open(a, 5);
            assertTrue(fragment(a) instanceof MensagemFragment_);
        }
    }
}
