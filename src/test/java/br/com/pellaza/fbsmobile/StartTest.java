/*
 * Checks the app's start: the drawer menu, the unconfigured Configurações screen and its licence
 * step, and the sign-in calls with an awkward password. It also checks that an older database
 * upgrades without losing orders, that leaving during the licence check ends cleanly, and that
 * each drawer screen opens once the app is configured. setUp routes uncaught throwables from
 * background tasks into errors, and the tests that check it assert that it stays empty. restore
 * puts back the previous handler.
 */
package br.com.pellaza.fbsmobile;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import br.com.pellaza.fbsmobile.database.DatabaseHelper;
import br.com.pellaza.fbsmobile.model.Device;
import br.com.pellaza.fbsmobile.service.SincService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app starts, Configurações with the licence refused, every drawer screen opens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Collects throwables from background tasks; a test passes only if the list it checks is
     * empty.
     */
    private final List<Throwable> errors = new ArrayList<>();
    /**
     * Kept so restore can put back the handler that was there before.
     */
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
        // The ten drawer entries in order; their positions are the indices that TestSupport.open
        // takes.
        assertEquals("Clientes,Catálogo,Pedidos,Sincronizar,Cadastro,Mensagens,Manager,Configurações,Sobre,Sair,",
                items.toString());
        assertTrue(TestSupport.title(activity), TestSupport.title(activity).startsWith("Configurações"));
        // Unconfigured, the app opens on Configurações with the licence, user and password fields
        // and the Configurar button.
        assertEquals("Licença\n[0]\nUsuário\n[1]\nSenha\n[123456]\nConfigurar\n", TestSupport.screen(activity));
    }

    @Test
    public void configurarWithTheLicenceRefusedEndsInLoginIncorrect() {
        MainActivity_ activity = TestSupport.startApp();
        Button configurar = activity.findViewById(R.id.btnConfigurar);
        configurar.performClick();
        // Waits for the background licence check; the status then shows the wait message and the
        // refusal.
        TestSupport.settle();
        assertEquals("\n" + activity.getString(R.string.msg_aguarde) + "\n"
                        + activity.getString(R.string.msg_login_incorreto),
                ((TextView) activity.findViewById(R.id.txtStatus)).getText().toString());
        // After the refusal the button is enabled again, so the seller can retry.
        assertTrue(configurar.isEnabled());
        assertEquals("[]", errors.toString());
    }

    @Test
    public void loginAndDeviceRegistrationCarryAPasswordWithSpacesSlashesAndHashes() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            // A password with a space, a slash, a hash and a question mark must reach the server
            // intact for both the login and the device registration.
            server.write("usuarios.txt", "2|a b/c#d?|1");
            TestSupport.configure(server); // the server URL that the licence step stores
            SincService sinc = new SincService(RuntimeEnvironment.getApplication());
            assertTrue(sinc.validaLogin("1", "2", "a b/c#d?", null));
            assertNotNull(sinc.registraDispositivo("1", "2", "a b/c#d?", null, new Device()));
        }
    }

    /**
     * A device still on version 1000 whose order and product tables already hold the column that
     * that step adds: the upgrade keeps its orders and reaches the current version.
     */
    @Test
    public void anOldDatabaseUpgradesOnStartAndKeepsItsOrders() {
        Context context = RuntimeEnvironment.getApplication();
        // Creates the database at the current version and closes it, so it can be reopened without
        // the helper.
        new DatabaseHelper(context).getInstance().close();
        SQLiteDatabase old = SQLiteDatabase.openDatabase(context.getDatabasePath(DatabaseHelper.DATABASE_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        for (String undo : new String[]{"DROP TABLE EC_SOL_CADASTRO", "DROP TABLE EC_MENSAGEM_NOTIFICADA",
                "DROP TABLE EC_BLOQUEIO_CLASSIFICACAO_PEDIDO", "DROP TABLE EC_GRUPO_COM", "DROP TABLE EC_GRUPO_COM_ITEM",
                "DROP TABLE EC_GRUPO_COM_QTD", "DROP TABLE EC_ATIVIDADE_COMERCIAL", "DROP TABLE EC_BLOQUEIO_CONDICAO_FORNECEDOR",
                "DROP TABLE EC_RESTRICAO_CONDICAO_FORNECEDOR", "DROP TABLE ec_bloqueio_chave_item",
                "EC_PEDIDO_ITEM DROP QTDE_BLOQUEADA", "EC_PEDIDO_ITEM DROP ID_FLAG", "EC_PEDIDO DROP PERC_ACRESCIMO",
                "EC_PEDIDO DROP PARCELAMENTO", "EC_PEDIDO DROP COD_INTERNO_CONDICAO", "EC_PEDIDO DROP COD_TABELA",
                "EC_EMPRESA DROP NR_CNPJ", "EC_DESC_QUANTIDADE DROP VL_PRECO_FIXO", "EC_SUBGRUPO_PRODUTO DROP NR_ORDEM",
                "EC_TABELA_PRECO DROP PR_MINIMO", "EC_CLIENTE_AUX DROP VL_MINIMO_PEDIDO", "EC_CLIENTE DROP PRAZO_RESTRICAO",
                "EC_CLIENTE DROP NM_DESTAQUE", "EC_CLIENTE DROP DS_CHAVE", "EC_VENDEDOR DROP VL_LIMITE_SALDO_NEG_FLEX"}) {
            // Entries starting with DROP run as they are; the rest get ALTER TABLE in front, so
            // "EC_PEDIDO DROP PERC_ACRESCIMO" becomes "ALTER TABLE EC_PEDIDO DROP PERC_ACRESCIMO".
            old.execSQL(undo.startsWith("DROP") ? undo : "ALTER TABLE " + undo);
        }
        // One order in edit status, which must survive the upgrade.
        old.execSQL("INSERT INTO EC_PEDIDO (ID_PEDIDO, STATUS) VALUES (1, 'E')");
        // Version 1000 makes the next open run every upgrade step from there.
        old.setVersion(1000);
        old.close();

        SQLiteDatabase db = new DatabaseHelper(context).getInstance();
        assertEquals(1030, db.getVersion());
        // count(PERC_ACRESCIMO) counts only non-null values, 0 for the re-added column, and
        // count(*) is 1 for the kept order; the query also fails if the column is missing.
        assertEquals(1, DatabaseUtils.longForQuery(db, "SELECT count(PERC_ACRESCIMO) + count(*) FROM EC_PEDIDO", null));
        // The query runs only if all three columns exist on the joined tables; 0 means none holds
        // a value.
        assertEquals(0, DatabaseUtils.longForQuery(db, "SELECT count(ID_FLAG) + count(COD_EXTERNO) + count(DM_PERMITE_FLEX)"
                + " FROM EC_PRODUTO, EC_CONDICAO_PGTO", null));
    }

    @Test
    public void backWhileConfigurarRunsClosesTheAppCleanly() throws Exception {
        // Builds the activity through a controller so the test can destroy it while work is still
        // running.
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
        TestSupport.settle();
        controller.get().findViewById(R.id.btnConfigurar).performClick();
        // Gives the licence check time to start before back is pressed.
        Thread.sleep(500); // the licence check is under way
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        // Destroys the activity while the check may still be pending.
        controller.pause().stop().destroy();
        TestSupport.settle(); // its status and end arrive after the screen is gone
        // A late status or end must not throw once the screen is gone.
        assertEquals("[]", errors.toString());
    }

    @Test
    public void everyDrawerScreenOpensOnceConfigured() throws Exception {
        // Configures the app so the drawer leads to each screen instead of Configurações.
        TestSupport.configure(null);
        MainActivity_ activity = TestSupport.startApp();
        TestSupport.pause();
        // Indices 0 to 8 of the drawer; Sair, at 9, is left out.
        String[] titles = {"Clientes", "Catálogo", "Pedidos", "Sincronizar", "Solicitações de Cadastro",
                "Mensagens", "Manager", "Configurações", "Sobre"};
        for (int i = 0; i < titles.length; i++) {
            TestSupport.open(activity, i);
            TestSupport.pause();
            // The title must start with the screen's name and a line break, so a longer name
            // sharing the same start cannot pass.
            assertTrue(i + ": " + TestSupport.title(activity), TestSupport.title(activity).startsWith(titles[i] + "\n"));
        }
        assertEquals("[]", errors.toString());
    }
}
