package br.com.pellaza.fbsmobile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import br.com.pellaza.fbsmobile.database.DatabaseHelper;
import br.com.pellaza.fbsmobile.model.Configuracao;
import br.com.pellaza.fbsmobile.service.ConfiguracaoService;
import br.com.pellaza.fbsmobile.service.SincService;
import br.com.pellaza.fbsmobile.utils.CriptoUtils;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Shared by the tests: the back-office stand-in (stubs/BackOffice.java) on a free local port,
 * a stored configuration behind the licence, a sync, the app's start and drawer, waits for its
 * background work and its search debounce, and what the screen shows.
 */
public final class TestSupport {

    private static final ThreadPoolExecutor POOL =
            new ThreadPoolExecutor(4, 4, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    static {
        BackgroundExecutor.setExecutor(POOL);
    }

    private TestSupport() {
    }

    /** The stand-in, started on a copy of stubs/dados in a new folder. */
    public static final class Server implements AutoCloseable {
        public final Path dados;
        public final String url;
        private final Process process;

        public Server() throws Exception {
            dados = Files.createTempDirectory("dados");
            Path sample = Paths.get("stubs", "dados");
            try (Stream<Path> files = Files.walk(sample)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    Path to = dados.resolve(sample.relativize(p).toString());
                    if (Files.isDirectory(p)) Files.createDirectories(to);
                    else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            int port;
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            url = "http://127.0.0.1:" + port + "/service";
            process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "stubs/BackOffice.java", "" + port, dados.toString())
                    .redirectErrorStream(true).redirectOutput(new File(dados.toFile(), "server.log")).start();
            for (int i = 0; i < 200; i++) {
                try (Socket ignored = new Socket("127.0.0.1", port)) {
                    return;
                } catch (IOException e) {
                    Thread.sleep(100);
                }
            }
            throw new IllegalStateException("stand-in did not start");
        }

        /** Replaces the lines of a data file (e.g. "cliente.txt"). */
        public void write(String file, String... lines) throws IOException {
            Files.write(dados.resolve(file), String.join("\n", lines).getBytes("UTF-8"));
        }

        public String read(String file) throws IOException {
            Path p = dados.resolve(file);
            return Files.exists(p) ? new String(Files.readAllBytes(p), "UTF-8") : "";
        }

        @Override
        public void close() throws Exception {
            process.destroy();
            process.waitFor();
        }
    }

    /**
     * Stores the configuration that the licence step would store (seller 1, password 123456,
     * company 1, device 7) with the server's URL, and registers device 7 with the stand-in.
     */
    public static void configure(Server server) throws IOException {
        if (server != null) {
            server.write("dispositivos.txt", "7|1|123456|1|0|||x");
        }
        Context context = RuntimeEnvironment.getApplication();
        Configuracao config = ConfiguracaoService.find(context);
        config.setLicencaEmpresa("0");
        config.setUsuario("1");
        config.setSenha("123456");
        config.setIdDispositivo(7);
        config.setUrlServidor(server == null ? "http://127.0.0.1:9/service" : server.url);
        config.setDsChaveAcesso(CriptoUtils.md5("1|123456|1|7"));
        ConfiguracaoService.update(config, context);
    }

    /** The app keeps its database, the open order and its flags in statics that outlive a test. */
    public static void reset() {
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getInstance().close();
        AppSingleton.clear();
        AppSingleton.setUtilizaMultiplus(false);
        AppSingleton.setValidaLimite(false);
        AppSingleton.setExibeMensagemLimiteCliente(false);
        AppSingleton.setAtualizacaoObrigatoria(false);
        AppSingleton.setAtualizaApenasEstoque(false);
        AppSingleton.setTempoMaxOffilineMinutos(0);
    }

    /** Configures the app for the server and runs a full sync into its database. */
    public static void sync(Server server) throws IOException {
        configure(server);
        new SincService(RuntimeEnvironment.getApplication()).doUpdate(false, false);
    }

    public static MainActivity_ startApp() {
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        settle();
        return activity;
    }

    /** Taps a drawer item as a user does; returns the screen's container. */
    public static View open(MainActivity_ activity, int item) {
        ((ListView) activity.findViewById(R.id.menuList)).performItemClick(null, item, item);
        settle();
        return activity.findViewById(R.id.container);
    }

    /**
     * Waits out PageHeader's 500 ms search debounce (a java.util.Timer), which reloads a list after
     * a screen opens or a search is typed, then lets the frames run so that lists lay out their rows.
     */
    public static void pause() {
        settle();
        sleep(1000);
        settle();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
    }

    /** Runs the main looper until the background tasks are done and nothing more is posted. */
    public static void settle() {
        long end = System.currentTimeMillis() + 60000;
        do {
            shadowOf(getMainLooper()).idle();
            sleep(20);
        } while ((POOL.getActiveCount() > 0 || !POOL.getQueue().isEmpty()
                || !shadowOf(getMainLooper()).isIdle()) && System.currentTimeMillis() < end);
        shadowOf(getMainLooper()).idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Where the app's Daos opened a cursor that was never closed ("PedidoDao.findById"), from the
     * allocation sites that Robolectric's CloseGuard keeps.
     */
    public static Set<String> openCursors() {
        Set<String> at = new TreeSet<>();
        for (Throwable t : ShadowCloseGuard.getErrors()) {
            if (!String.valueOf(t.getMessage()).contains("AbstractCursor.close")) continue;
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().startsWith("br.com.pellaza.fbsmobile.dao.")) {
                    at.add(e.getClassName().substring(29) + "." + e.getMethodName());
                    break;
                }
            }
        }
        return at;
    }

    /** Taps the row of a list or grid whose item id is id. */
    public static void pick(AdapterView<?> list, long id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItemId(i) == id) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, id);
                settle();
                return;
            }
        }
        throw new AssertionError("no item " + id);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    /** Presses a button (e.g. AlertDialog.BUTTON_POSITIVE) of the latest alert. */
    public static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        settle();
    }

    /** Types into the page header's search box and waits for the search to run. */
    public static void search(MainActivity_ activity, String query) {
        ((EditText) activity.findViewById(R.id.et_page_search_query)).setText(query);
        pause();
    }

    /** Iniciar pedido: picks the client and the payment condition in their dialogs, then Iniciar. */
    public static void startOrder(MainActivity_ activity, long cliente, long condicao) {
        View screen = activity.getWindow().getDecorView();
        click(screen, R.id.btnSearchCliente);
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.consultaClienteList), cliente);
        click(screen, R.id.btnSearchCondicao);
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.consultaCondicaoList), condicao);
        click(screen, R.id.btnIniciarPedido);
    }

    /** The texts of every row of a list, laid out or not. */
    public static String rows(AdapterView<?> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    /** The message of the latest alert. */
    public static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The page header's texts: the screen's title first. */
    public static String title(MainActivity_ activity) {
        return texts(activity.findViewById(R.id.page_header));
    }

    /** The texts of the screen below the header. */
    public static String screen(MainActivity_ activity) {
        return texts(activity.findViewById(R.id.container));
    }

    /** The texts that a view tree shows, one a line, as a user reads them. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                sb.append(view instanceof EditText ? "[" + text + "]" : text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), sb);
        }
    }
}
