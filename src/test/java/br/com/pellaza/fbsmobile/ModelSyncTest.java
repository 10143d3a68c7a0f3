/*
 * Lines of pipe-separated fields go through BaseSinc, where converterDados turns them into model
 * objects and atualizarDados writes them to SQLite, and DAOs read them back. Other tests load
 * models directly with loadFromString and check that toString writes a line that reloads the same.
 * The rest cover a title row's formatting under a Brazilian locale, sending a registration request
 * with no server set and CriptoUtils.md5. Each test resets shared state and builds a fresh
 * database handle and BaseSinc in setUp.
 */
package br.com.pellaza.fbsmobile;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import br.com.pellaza.fbsmobile.adapters.item.ItemTituloList;
import br.com.pellaza.fbsmobile.adapters.item.ItemTituloList_;
import br.com.pellaza.fbsmobile.components.WebClient;
import br.com.pellaza.fbsmobile.dao.ClienteAuxDao;
import br.com.pellaza.fbsmobile.dao.ClienteDao;
import br.com.pellaza.fbsmobile.dao.MatrizDescontoCliDao;
import br.com.pellaza.fbsmobile.dao.MensagemDao;
import br.com.pellaza.fbsmobile.dao.ProdutoDao;
import br.com.pellaza.fbsmobile.dao.SolCadastroDao;
import br.com.pellaza.fbsmobile.database.DatabaseHelper;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.*;
import br.com.pellaza.fbsmobile.service.SolCadastroService;
import br.com.pellaza.fbsmobile.service.sinc.BaseSinc;
import br.com.pellaza.fbsmobile.utils.CriptoUtils;

import static org.junit.Assert.*;

/** The five new models through the sync into SQLite, and the HUtil/CriptoUtils rules jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ModelSyncTest {

    /**
     * A full client line: id 101, available limit 1234.5, seller 1, not blocked, an 8-digit Anvisa
     * date, and empty restriction term and highlight fields before the key CH.
     */
    private static final String CLIENTE = "101|FARMACIA CENTRAL|FARMACIA CENTRAL LTDA|11.222.333/0001-81|ISENTO|"
            + "SAO PAULO|SP|CENTRO|01002-000|RUA DIREITA|101|(11) 3100-0101|c@example.com|20000.0|1234.5||ANV-101|"
            + "31122099|SIV-101||1|N|||||CH|x";
    private final Context context = RuntimeEnvironment.getApplication();
    private SQLiteDatabase db;
    /**
     * Built once per test on the same database the DAOs read.
     */
    private BaseSinc sinc;

    @Before
    public void setUp() {
        TestSupport.reset();
        db = new DatabaseHelper(context).getInstance();
        sinc = new BaseSinc(context, new WebClient(), db, false);
    }

    private void sync(Class<?> clazz, String... lines) {
        // Parses the lines into clazz objects and writes them; the simple class name names a
        // failing model.
        assertTrue(clazz.getSimpleName(), sinc.atualizarDados(sinc.converterDados(lines, clazz), clazz));
    }

    private static Date date(String ddMMyyyyHHmmss) throws Exception {
        // An 8-digit date in a line is compared to this parse with zeros for the time, so it must
        // be read as midnight in the default time zone.
        return new SimpleDateFormat("ddMMyyyyHHmmss").parse(ddMMyyyyHHmmss);
    }

    @Test
    public void aLineOfEachNewModelGoesIntoSqliteAndBack() throws Exception {
        sync(Cliente.class, CLIENTE);
        Cliente c = new ClienteDao(db).findById(101);
        assertEquals("FARMACIA CENTRAL LTDA|1234.5|1|N", c.getRazaoSocial() + "|" + c.getVlLimiteDisponivel()
                + "|" + c.getIdVendedor() + "|" + c.getDmBloqueado());
        assertEquals(date("31122099000000"), c.getDtVencimentoAnvisa());

        sync(Mensagem.class, "5|Promocao|Sabonete|02012025083000|x");
        Mensagem m = new MensagemDao(db).findById(5);
        // toString writes the fields in the order they were read, so the line comes back
        // unchanged.
        assertEquals("5|Promocao|Sabonete|02012025083000|x", m.toString());

        sync(MatrizDescontoCli.class, "3|101|1|77|x");
        assertEquals("3|101|1|77|x", new MatrizDescontoCliDao(db).findAll().get(0).toString());

        // the catalogue reads a product's tag through ProdutoDao
        sync(Fornecedor.class, "1|FORNECEDOR ALFA|FORNECEDOR ALFA LTDA");
        sync(Produto.class, "2|SHAMPOO|14.9|120.0|1|1|1|1|789|1789|2|13.41|16.39|N|N|N|6.0|N|N|A|CX|null"
                + "|01012025080000|01012025080000|01012025080000|0||0|0|0.0|B|P002");
        sync(ProdutoTag.class, "2|1|fa_star|||x");
        // The product is looked up by its id as a String.
        assertEquals("fa_star", new ProdutoDao(db).findById("2").getTag1());

        // a request read back from the server only updates the one saved on the device
        SolCadastro nova = new SolCadastro();
        nova.setDmStatus("AGUARDANDO_ENVIO");
        // Saved on the device first with id 1, as the line with id 1 and findById("1") below rely
        // on.
        SolCadastroService.salvarSolicitacao(context, nova);
        sync(SolCadastro.class, "1||LOJA NOVA LTDA||||||||||||||||APROVADO|1|7|1||x",
                "2||OUTRA LTDA||||||||||||||||APROVADO|1|7|1||x");
        List<SolCadastro> sols = new SolCadastroDao(db).findAll();
        assertEquals("1||LOJA NOVA LTDA||||||||||||||||APROVADO|1|7|1||x", sols.get(0).toString());
        // The line with id 2 has no saved request, so it adds no row.
        assertEquals(1, sols.size());
    }

    @Test
    public void aClientAndItsAuxRowAreReadBackWithEveryStoredColumn() {
        sync(Cliente.class, CLIENTE.replace("|||CH|x", "|30|OURO|CH|x"));
        ClienteDao dao = new ClienteDao(db);
        dao.update(dao.findById(101)); // saving a loaded client keeps the columns it did not change
        Cliente c = dao.findById(101);
        // The three columns filled by the replaced line survive the update.
        assertEquals("30|OURO|CH", c.getPrazoRestricao() + "|" + c.getNmDestaque() + "|" + c.getDsChave());

        sync(ClienteAux.class, "101|2|3|4|5|6|7|1|250.0|x");
        List<ClienteAux> aux = new ClienteAuxDao(db).findAll();
        assertEquals(1, aux.size());
        // The minimum order value is the ninth field.
        assertEquals(250.0, aux.get(0).getVlMinimoPedido(), 0);
    }

    @Test
    public void lineFieldsAreParsedAsTheServerWritesThem() throws Exception {
        Cliente c = (Cliente) sinc.converterDados(new String[]{CLIENTE}, Cliente.class).get(0);
        assertEquals(1234.5, c.getVlLimiteDisponivel(), 0);   // '.' decimals
        assertEquals(0.0, c.getVlInadimplencia(), 0);          // empty number -> 0
        assertNull(c.getPrazoRestricao());                     // empty integer -> null
        assertNull(c.getDsMotivo());                           // empty text -> null
        assertNull(c.getDtVencimentoSivisa());                 // empty date -> null
        assertEquals(date("31122099000000"), c.getDtVencimentoAnvisa());

        // a message without a date is stored with the time it arrived
        sync(Mensagem.class, "6|Sem data|Texto||x");
        assertNotNull(new MensagemDao(db).findById(6).getDthrMensagem());

        // one unreadable line drops the whole download and leaves the table as it was
        sync(Cliente.class, CLIENTE);
        // A comma decimal cannot be read, and the id is changed to 102 so an insert would show in
        // the count.
        String bad = CLIENTE.replace("|1234.5|", "|1.234,5|").replace("101|", "102|");
        assertNull(sinc.converterDados(new String[]{bad}, Cliente.class));
        // A failed parse gives null, and writing null reports failure.
        assertFalse(sinc.atualizarDados(null, Cliente.class));
        // Only the client synced above remains.
        assertEquals(1, new ClienteDao(db).count());
    }

    @Test
    public void linesWithBlankLastFieldsLoadAndWhatToStringWritesReadsBack() throws Exception {
        // The same 21 fields, once with the trailing flags blank and once filled; both must read
        // the table and send fields.
        for (String line : new String[]{"4|PRAZO|0.0|01012000|31122099|0|0|0|T1|S|||||||||||",
                "4|PRAZO|0.0|01012000|31122099|0|0|0|T1|S|S|N|PZ||||||||"}) { // 21 fields
            CondicaoPgto c = new CondicaoPgto();
            c.loadFromString(line);
            assertEquals("T1|S", c.getCodTabelaPreco() + "|" + c.getDmEnviaFV());
        }
        // Written in full because Config also names the Robolectric annotation imported here.
        reload(new br.com.pellaza.fbsmobile.model.Config(), "1|EXIBE_OBS|S|");
        reload(new ProdutoMed(), "1|2.5|3.0|SP||");
        reload(new ProdutoTrib(), "1|SP|3||");
        reload(new Tribut(), "3|12.0|7.0|30.0|0.0|0.0|N|0.0||");
        reload(new ClienteAux(), "101|||||||1|150.0");
        reload(new DescQuantidadeCondicao(), "1|2|1.0|10.0|5.0|0.0|||3.5");

        Titulo t = new Titulo();
        t.loadFromString("1001|1|101|42|9001|01032025|31122030|450.0|450.0|A|1|01012025080000");
        // The company id is the second field.
        assertEquals(Integer.valueOf(1), t.getIdEmpresa());
        MatrizDesconto md = new MatrizDesconto();
        md.loadFromString("MD|102||||||||||||1||||10.0||1|8|x");
        // A loaded MatrizDesconto must hash and compare consistently, so a set built from it finds
        // it again.
        assertTrue(new HashSet<>(Arrays.asList(md)).contains(md));
    }

    /** Loads a line, then the line its toString writes: both read the same. */
    private static void reload(ModelInterface model, String line) throws Exception {
        model.loadFromString(line);
        String written = model.toString();
        ModelInterface copy = model.getClass().newInstance();
        copy.loadFromString(written);
        assertEquals(written, copy.toString());
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void aTitleRowShowsFormattedNumbersAndDates() {
        Titulo t = new Titulo();
        t.loadFromString("1001|1|101|42|9001|01032025|31122030|450.0|1234.5|A|1|01012025080000");
        View row = ItemTituloList_.build(context);
        ((ItemTituloList) row).bind(t);
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.txtNrNotaFiscal, R.id.txtDtEmissao, R.id.txtDtVencimento, R.id.txtVlTitulo}) {
            shown.append(((TextView) row.findViewById(id)).getText()).append('|');
        }
        // The note number 42 is padded to five digits, ddMMyyyy dates become dd/MM/yyyy, and the
        // value shown is the ninth field, 1234.5, not the eighth.
        assertEquals("00042|01/03/2025|31/12/2030|1.234,50|", shown.toString());
    }

    @Test
    public void aRequestSentWithNoServerStaysUnsent() throws Exception {
        // No server is configured, so the send cannot reach one.
        TestSupport.configure(null);
        SolCadastro nova = new SolCadastro();
        nova.setDmStatus("AGUARDANDO_ENVIO");
        SolCadastroService.salvarSolicitacao(context, nova);
        // the send answers "Erro", which HUtil.toInteger reads as 0
        assertFalse(SolCadastroService.enviarSolicitacao(context, 1));
        // A failed send leaves the saved request's status as it was.
        assertEquals("AGUARDANDO_ENVIO", SolCadastroService.findById("1", context).getDmStatus());
    }

    /**
     * md5 returns the lowercase hex digest of the text, checked against a known digest.
     */
    @Test
    public void theAccessKeyIsTheMd5OfItsText() {
        // printf '1|123456|1|7' | md5sum
        assertEquals("35cf127df7288a06872766067d16ef59", CriptoUtils.md5("1|123456|1|7"));
    }
}
