package br.com.pellaza.fbsmobile;

import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        TestSupport.reset();
        // the `_` classes hand a background task's Throwable to the default handler
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
    }

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    @Test
    public void startsOnConfiguracoesWithTheDrawerMenu() {
        MainActivity_ activity = TestSupport.startApp();
        ListAdapter menu = ((ListView) activity.findViewById(R.id.menuList)).getAdapter();
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < menu.getCount(); i++) items.append(menu.getItem(i)).append(',');
        assertEquals("Clientes,Catálogo,Pedidos,Sincronizar,Cadastro,Mensagens,Manager,Configurações,Sobre,Sair,",
                items.toString());
        assertTrue(TestSupport.title(activity), TestSupport.title(activity).startsWith("Configurações"));
        assertEquals("Licença\n[0]\nUsuário\n[1]\nSenha\n[123456]\nConfigurar\n", TestSupport.screen(activity));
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
    public void backWhileConfigurarRunsClosesTheAppCleanly() throws Exception {
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
        TestSupport.settle();
        controller.get().findViewById(R.id.btnConfigurar).performClick();
        Thread.sleep(500); // the licence check is under way
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        TestSupport.settle(); // its status and end arrive after the screen is gone
        assertEquals("[]", errors.toString());
    }

    @Test
    public void everyDrawerScreenOpensOnceConfigured() throws Exception {
        TestSupport.configure(null);
        MainActivity_ activity = TestSupport.startApp();
        TestSupport.pause();
        String[] titles = {"Clientes", "Catálogo", "Pedidos", "Sincronizar", "Solicitações de Cadastro",
                "Mensagens", "Manager", "Configurações", "Sobre"};
        for (int i = 0; i < titles.length; i++) {
            TestSupport.open(activity, i);
            TestSupport.pause();
            assertTrue(i + ": " + TestSupport.title(activity), TestSupport.title(activity).startsWith(titles[i] + "\n"));
        }
        assertEquals("[]", errors.toString());
    }
}
