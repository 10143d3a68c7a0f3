/*
 * Tests drawer screens that need no order: Manager, Sobre, Sair and the back key. Each test resets
 * first, and open starts a fresh activity and taps one drawer item by index. The Manager and Sobre
 * tests sync data from a TestSupport.Server so the company and configuration exist. Sair and the
 * back key depend on whether the app is configured, which TestSupport.configure sets.
 */
package br.com.pellaza.fbsmobile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Date;

import br.com.pellaza.fbsmobile.database.DatabaseHelper;
import br.com.pellaza.fbsmobile.service.ConfiguracaoService;
import br.com.pellaza.fbsmobile.utils.HUtil;
import br.com.pellaza.fbsmobile.utils.UiUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manager, Sobre, Sair and the back key. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /**
     * The application context, used for file paths and services.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        TestSupport.reset();
    }

    /** Starts the app, lets the catalogue's 500 ms search debounce fire, then taps drawer item. */
    private static MainActivity_ open(int item) {
        MainActivity_ a = TestSupport.startApp();
        TestSupport.pause();
        TestSupport.open(a, item);
        return a;
    }

    @Test
    public void managerLoadsLoginPageOnlyWithUrlManager() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            TestSupport.sync(server);
            // Drawer item 6 is Manager; without URL_MANAGER it loads no page.
            WebView web = open(6).findViewById(R.id.wvManager);
            assertNull(shadowOf(web).getLastLoadedUrl());

            // Appends URL_MANAGER to the configuration, and the following sync carries it into the
            // app.
            server.write("configuracao_config.txt", server.read("configuracao_config.txt").trim(),
                    "1|URL_MANAGER|http://manager.example/fbs|Manager");
            TestSupport.sync(server);
            web = open(6).findViewById(R.id.wvManager);
            // The loaded address is the configured base followed by the login page and its key
            // parameter.
            assertEquals("http://manager.example/fbs/login.do?key=35cf127df7288a06872766067d16ef59",
                    shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void sobreShowsCompanyAndBacksUpSharesResetsAndImports() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            TestSupport.sync(server);
            // Drawer item 8 is Sobre, which shows the app version and the company's name, tax
            // number and contact.
            MainActivity_ a = open(8);
            String screen = TestSupport.screen(a);
            assertTrue(screen, screen.contains("1.0.54") && screen.contains("DISTRIBUIDORA MODELO LTDA")
                    && screen.contains("00.000.000/0001-91") && screen.contains("contato@example.com"));

            // backup to external storage, shared through the FileProvider
            a.findViewById(R.id.btnBackup).performClick();
            TestSupport.settle();
            // The backup is written under external storage in a folder named after the package.
            File backup = new File(Environment.getExternalStorageDirectory(),
                    context.getPackageName() + "/backup/fbsmobile_db");
            assertTrue(backup.length() > 0);
            Intent chooser = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The shared file is exposed through the FileProvider's content URI, not as a file
            // path.
            assertEquals("content://br.com.pellaza.fbsmobile.fileProvider/external/"
                    + "br.com.pellaza.fbsmobile/backup/fbsmobile_db", uri.toString());

            // reset of the image date
            UiUtils.createArqConfigImage(new Date(), context);
            // The clear button sets the image date back to HUtil.getDtInicio.
            a.findViewById(R.id.btnApagarConfImagem).performClick();
            assertEquals(HUtil.getDtInicio(), UiUtils.getDtConfigImagem(context));

            // import: a change made after the backup is gone at once
            new DatabaseHelper(context).getInstance().execSQL("DELETE FROM EC_EMPRESA");
            a.findViewById(R.id.btnImpBackup).performClick();
            TestSupport.settle();
            assertTrue(TestSupport.alert().startsWith("Import Realizado"));
            assertEquals("DISTRIBUIDORA MODELO LTDA", ConfiguracaoService.getEmpresa(context).getRazaoSocial());
        }
    }

    @Test
    public void sairFinishesOnlyBehindTheGates() throws Exception {
        // Drawer item 9 is Sair; unconfigured, it does not finish the app and shows Configurações
        // instead.
        MainActivity_ a = open(9);
        assertFalse(a.isFinishing());
        assertEquals("Configurações", TestSupport.title(a).trim());

        TestSupport.configure(null);
        // Once configured, Sair finishes the activity.
        assertTrue(open(9).isFinishing());
    }

    @Test
    public void backWalksTheHistoryThenFinishes() throws Exception {
        // Configures the app so the drawer screens open; the back key then walks them back in
        // reverse order.
        TestSupport.configure(null);
        MainActivity_ a = open(8);
        TestSupport.open(a, 5);
        assertEquals("Mensagens", TestSupport.title(a).trim());
        a.onBackPressed();
        TestSupport.settle();
        assertEquals("Sobre", TestSupport.title(a).trim());
        a.onBackPressed();
        TestSupport.settle();
        assertEquals("Catálogo", TestSupport.title(a).trim());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        // At the first screen, one more back finishes the activity.
        assertTrue(a.isFinishing());
    }
}
