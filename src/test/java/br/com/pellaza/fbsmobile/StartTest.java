package br.com.pellaza.fbsmobile;

import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.pellaza.fbsmobile.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 3: the app starts, Configurações with the licence refused, every drawer screen opens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final List<Throwable> errors = new ArrayList<>();
    private Thread.UncaughtExceptionHandler previous;

    @Before
    public void setUp() {
        // the app keeps its SQLiteDatabase in a static field, which outlives a test's data folder
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getInstance().close();
        // the `_` classes hand a background task's Throwable to the default handler
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
    }

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    /** Settles, then waits out PageHeader's 500 ms search debounce (a java.util.Timer) as a user would. */
    private static void settleAndPause() throws InterruptedException {
        TestSupport.settle();
        Thread.sleep(600);
        TestSupport.settle();
    }

    private static String title(MainActivity_ activity) {
        return TestSupport.texts(activity.findViewById(R.id.page_header));
    }

    @Test
    public void startsOnConfiguracoesWithTheDrawerMenu() {
        MainActivity_ activity = TestSupport.startApp();
        ListAdapter menu = ((ListView) activity.findViewById(R.id.menuList)).getAdapter();
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < menu.getCount(); i++) items.append(menu.getItem(i)).append(',');
        assertEquals("Clientes,Catálogo,Pedidos,Sincronizar,Cadastro,Mensagens,Manager,Configurações,Sobre,Sair,",
                items.toString());
        assertTrue(title(activity), title(activity).startsWith("Configurações"));
        assertEquals("Licença\n[0]\nUsuário\n[1]\nSenha\n[123456]\nConfigurar\n",
                TestSupport.texts(activity.findViewById(R.id.container)));
    }

    @Test
    public void configurarWithTheLicenceRefusedEndsInLoginIncorrect() {
        MainActivity_ activity = TestSupport.startApp();
        Button configurar = activity.findViewById(R.id.btnConfigurar);
        configurar.performClick();
        TestSupport.settle();
        assertEquals("\n" + activity.getString(R.string.msg_aguarde) + "\n"
                        + activity.getString(R.string.msg_login_incorreto),
                ((TextView) activity.findViewById(R.id.txtStatus)).getText().toString());
        assertTrue(configurar.isEnabled());
        assertEquals("[]", errors.toString());
    }

    @Test
    public void everyDrawerScreenOpensOnceConfigured() throws Exception {
        TestSupport.configure(null);
        // the sync gates' flags are static and only ever switch on: clear what an earlier test set
        AppSingleton.setAtualizacaoObrigatoria(false);
        AppSingleton.setTempoMaxOffilineMinutos(0);
        MainActivity_ activity = TestSupport.startApp();
        settleAndPause();
        String[] titles = {"Clientes", "Catálogo", "Pedidos", "Sincronizar", "Solicitações de Cadastro",
                "Mensagens", "Manager", "Configurações", "Sobre"};
        for (int i = 0; i < titles.length; i++) {
            activity.menuOnItemClick(i);
            settleAndPause();
            assertTrue(i + ": " + title(activity), title(activity).startsWith(titles[i] + "\n"));
        }
        assertEquals("[]", errors.toString());
    }
}
