/*
 * Synchronizes the local SQLite database with the server and reports progress to registered
 * observers. The constructor picks a web client by Android version and wraps it, with the
 * database, in a BaseSinc that does the per-type fetch, conversion and database update. doUpdate
 * runs a list of model classes through those three steps, with a local image scan before and after
 * the loop and an optional image download at the end. Progress lives in shared fields (overall
 * step, its maximum, sub-step maximum, finished flag) that each setLog call packs into a Processo
 * and sends to every observer. Other public methods post orders and registration requests, pull
 * orders and requests back, and check licence, login and device registration.
 */
package br.com.pellaza.fbsmobile.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;

import br.com.pellaza.fbsmobile.AppSingleton;
import br.com.pellaza.fbsmobile.components.WebClient;
import br.com.pellaza.fbsmobile.components.WebClientOldVersion;
import br.com.pellaza.fbsmobile.dao.ProdutoDao;
import br.com.pellaza.fbsmobile.database.DatabaseHelper;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.AtividadeComercial;
import br.com.pellaza.fbsmobile.model.BannerPromocao;
import br.com.pellaza.fbsmobile.model.BloqueioChaveItem;
import br.com.pellaza.fbsmobile.model.BloqueioClassificacaoPedido;
import br.com.pellaza.fbsmobile.model.BloqueioCondicaoFornecedor;
import br.com.pellaza.fbsmobile.model.ClassificacaoProduto;
import br.com.pellaza.fbsmobile.model.Cliente;
import br.com.pellaza.fbsmobile.model.ClienteAux;
import br.com.pellaza.fbsmobile.model.ClienteCondicaoPgto;
import br.com.pellaza.fbsmobile.model.CondicaoPgto;
import br.com.pellaza.fbsmobile.model.Config;
import br.com.pellaza.fbsmobile.model.DescClassificacaoCondicao;
import br.com.pellaza.fbsmobile.model.DescClienteCondicao;
import br.com.pellaza.fbsmobile.model.DescFornecedorCondicao;
import br.com.pellaza.fbsmobile.model.DescGrupoCondicao;
import br.com.pellaza.fbsmobile.model.DescProdutoCondicao;
import br.com.pellaza.fbsmobile.model.DescQuantidadeCondicao;
import br.com.pellaza.fbsmobile.model.DescSubgrupoCondicao;
import br.com.pellaza.fbsmobile.model.Device;
import br.com.pellaza.fbsmobile.model.Empresa;
import br.com.pellaza.fbsmobile.model.Fornecedor;
import br.com.pellaza.fbsmobile.model.GrupoComercial;
import br.com.pellaza.fbsmobile.model.GrupoComercialItem;
import br.com.pellaza.fbsmobile.model.GrupoComercialQtd;
import br.com.pellaza.fbsmobile.model.GrupoProduto;
import br.com.pellaza.fbsmobile.model.MatrizDesconto;
import br.com.pellaza.fbsmobile.model.MatrizDescontoCli;
import br.com.pellaza.fbsmobile.model.Mensagem;
import br.com.pellaza.fbsmobile.model.Origem;
import br.com.pellaza.fbsmobile.model.Pedido;
import br.com.pellaza.fbsmobile.model.PedidoItem;
import br.com.pellaza.fbsmobile.model.Processo;
import br.com.pellaza.fbsmobile.model.Produto;
import br.com.pellaza.fbsmobile.model.ProdutoAux;
import br.com.pellaza.fbsmobile.model.ProdutoExcluidoDTO;
import br.com.pellaza.fbsmobile.model.ProdutoMed;
import br.com.pellaza.fbsmobile.model.ProdutoTag;
import br.com.pellaza.fbsmobile.model.ProdutoTrib;
import br.com.pellaza.fbsmobile.model.RestricaoClienteVendedor;
import br.com.pellaza.fbsmobile.model.RestricaoCondicaoFornecedor;
import br.com.pellaza.fbsmobile.model.SolCadastro;
import br.com.pellaza.fbsmobile.model.SubGrupoProduto;
import br.com.pellaza.fbsmobile.model.TabelaPreco;
import br.com.pellaza.fbsmobile.model.Titulo;
import br.com.pellaza.fbsmobile.model.Tribut;
import br.com.pellaza.fbsmobile.model.Vendedor;
import br.com.pellaza.fbsmobile.observer.ObservableFbs;
import br.com.pellaza.fbsmobile.observer.ObserverFbs;
import br.com.pellaza.fbsmobile.service.sinc.BaseSinc;
import br.com.pellaza.fbsmobile.utils.HUtil;
import br.com.pellaza.fbsmobile.utils.UiUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Classe responsavel pela sincronizacao com os dados do servidor
 *
 */
public class SincService implements ObservableFbs {

    private final String TAG = SincService.class.getSimpleName();

    private Context context;

    private WebClient client;
    private BaseSinc baseSinc;
    private List<ObserverFbs> observers = new ArrayList<>();
    private SQLiteDatabase db;
    /**
     * Base address of the licence service; validaLicenca appends "/" and the licence code to it.
     */
    private final String URL_FBS_LICENCA = "http://licenca.example/mobile/lic";

    /**
     * Progress state shared by doUpdate and the image helpers and read by setLog; each helper
     * overwrites processoGeral and maxSubprocesso for its own phase, so observers see values for
     * whichever phase ran last.
     */
    private String processoGeral;
    private Integer maxProcessoGeral = 0;
    private Integer atualProcessGeral = 0;
    private Integer maxSubprocesso = 0;
    /**
     * Set to true when a run ends, normally or on an error path, so observers can recognise the
     * last Processo of a run.
     */
    private boolean bFinalizado = false;

    /**
     * Scratch holders for the class being handled in doUpdate's loop; cleared after the loop so
     * the converted rows can be collected.
     */
    String[] ddBase = null;
    List<ModelInterface> listBase = null;
    /**
     * Model classes synchronized by a full doUpdate, in this order; each is fetched, converted and
     * applied before the next starts, so this order is the order the tables are refreshed.
     */
    Class[] clazz = new Class[]{BloqueioChaveItem.class,CondicaoPgto.class, Vendedor.class, Mensagem.class, BannerPromocao.class, ClassificacaoProduto.class, Cliente.class, ClienteCondicaoPgto.class, CondicaoPgto.class, Fornecedor.class, GrupoProduto.class,
            SubGrupoProduto.class, Origem.class, DescClienteCondicao.class, DescClassificacaoCondicao.class, DescFornecedorCondicao.class, DescGrupoCondicao.class, DescProdutoCondicao.class, DescSubgrupoCondicao.class, DescQuantidadeCondicao.class,
            ProdutoExcluidoDTO.class,
            Produto.class, Pedido.class, PedidoItem.class, Titulo.class, Config.class, Empresa.class,
            ProdutoAux.class, ClienteAux.class, MatrizDesconto.class, ProdutoTag.class, TabelaPreco.class, ProdutoMed.class, ProdutoTrib.class, Tribut.class, MatrizDescontoCli.class, SolCadastro.class, RestricaoClienteVendedor.class,
            BloqueioClassificacaoPedido.class,GrupoComercial.class, GrupoComercialItem.class,
            GrupoComercialQtd.class,AtividadeComercial.class, BloqueioCondicaoFornecedor.class, RestricaoCondicaoFornecedor.class,
    };

    /**
     * Reduced list used when doUpdate is called with apenasEstoque; in that mode the last-update
     * date is not recorded.
     */
    Class[] clazzApenasEstoque = new Class[]{Fornecedor.class, SubGrupoProduto.class, Config.class, ProdutoExcluidoDTO.class,
            Produto.class, ProdutoAux.class, ProdutoTag.class, ProdutoMed.class,
            ProdutoTrib.class, TabelaPreco.class,Mensagem.class,
            BloqueioClassificacaoPedido.class,
            BloqueioChaveItem.class,GrupoComercial.class, GrupoComercialItem.class,
            GrupoComercialQtd.class

    };

    /**
     * Holders used by sincVendedor, retornoPedidos and retornoSolicitacao between the fetch,
     * convert and update steps.
     */
    String[] ddVendedor = null;
    String[] ddPedido = null;
    String[] ddPedidoItem = null;
    String[] ddSolCadastro = null;
    List<ModelInterface> listVendedor = null;
    List<ModelInterface> listPedido = null;
    List<ModelInterface> listPedidoItem = null;
    List<ModelInterface> listSolCadastro = null;

    /**
     * Chooses WebClient on KitKat (API 19) and later and WebClientOldVersion otherwise; both go
     * into the same field, so WebClientOldVersion is a WebClient subtype. The BaseSinc built here
     * is shared by every sync method of this instance.
     */
    public SincService(Context contextObj) {
        this.context = contextObj;
        this.db = new DatabaseHelper(context).getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.client = new WebClient();
        } else {
            this.client = new WebClientOldVersion();
        }
        baseSinc = new BaseSinc(context, client, db, false);
    }

    /**
     * Refreshes only the seller records with the same fetch, convert and update steps as doUpdate,
     * but sends no progress to observers.
     */
    public void sincVendedor() {
        ddVendedor = baseSinc.recuperaDadosDoServidor(Vendedor.class);
        listVendedor = baseSinc.converterDados(ddVendedor, Vendedor.class);
        baseSinc.atualizarDados(listVendedor, Vendedor.class);
    }

    /**
     * maxProcessoGeral starts at 2 and becomes 3 when images are downloaded. Each class in the
     * loop takes four progress steps, so a full run has 45 classes, a sub-bar maximum of 180 and k
     * running from 0 to 179.
     */
    public void doUpdate(boolean atualizarImagens, boolean apenasEstoque) {
        int i = 0;
        this.bFinalizado = false;
        atualProcessGeral = 0;
        maxProcessoGeral = 2;
        if(atualizarImagens){
            maxProcessoGeral++;
        }

        // With no reachable server nothing is changed; bFinalizado is set before setLog so
        // observers receive a finished Processo.
        if (!baseSinc.serverIsOnline()) {
            bFinalizado = true;
            setLog("Não foi possivel connectar ao servidor !", 0);
            return;
        }

        // This local variable shadows the field, so the loop below uses the stock-only list when
        // apenasEstoque is true.
        Class[] clazz = this.clazz;
        if(apenasEstoque){
            clazz = this.clazzApenasEstoque;
        }

        // Links images already on the device before downloading; false means an error was already
        // reported with bFinalizado set, so the run stops here.
        if(!atualizaImagensNaoCarregadas()){
            return;
        }

        this.processoGeral = "Atualização";
        // Four setLog calls per class; with the 16 stock-only classes the sub-bar runs from 0 to
        // 63 of 64.
        this.maxSubprocesso = clazz.length * 4;
        atualProcessGeral++;

        int k = 0;
        for (Class c : clazz) {
            setLog("Iniciando download ...   " + c.getSimpleName(), k++);
            ddBase = baseSinc.recuperaDadosDoServidor(c);
            setLog("Convertendo ...   " + c.getSimpleName(), k++);
            listBase = baseSinc.converterDados(ddBase, c);
            setLog("Atualizando ...   " + c.getSimpleName(), k++);
            // A failed class is only reported as ERRO; the loop continues with the next class and
            // the run is not aborted.
            boolean ok = baseSinc.atualizarDados(listBase, c);
            setLog((ok ? "Ok" : "ERRO ") + c.getSimpleName(), k++);
        }
        // Drops the references to the last fetched and converted data so they can be collected
        // before the image work.
        listBase = null;
        ddBase = null;
        System.gc();

        // A second scan catches products that arrived in the download without a linked local
        // image.
        if(!atualizaImagensNaoCarregadas()){
            return;
        }

        if(atualizarImagens){
            if(!downloadImagensAlteradas(context)){
                return;
            }
        }

        atualProcessGeral++;
        this.maxSubprocesso = 1;
        // i is still 0 here, so this step is reported at progress 0 of a one-step sub-bar.
        setLog("Gravando data de Atualizacao", i);

        // The last-update date is recorded only on full runs, so a stock-only run leaves it
        // unchanged.
        if(!apenasEstoque) {
            baseSinc.sincDtUltimaAtualizacao(atualizarImagens);
        }

        bFinalizado = true;
        setLog("Processo concluido", 1000);
    }

    /**
     * Returns 0 when the server is unreachable, otherwise whatever BaseSinc.postPedido returns.
     */
    public Integer postPedido(Pedido pedido) {
        if (!baseSinc.serverIsOnline()) {
            return 0;
        }
        return baseSinc.postPedido(pedido);
    }

    /**
     * Unlike postPedido, no online check is made before posting.
     */
    public String postSolicitacao(SolCadastro solicitacao) {
        return baseSinc.postSolicitacao(solicitacao);
    }

    /**
     * A thrown exception, a null body and an empty body all give an empty array, so callers never
     * receive null; each stage is reported through the four-argument setLog.
     */
    private String[] recuperaDadosDoServidor(String url, String processo) {
        String dadosServer = "";

        setLog(processo, "Recuperando dados do Servidor", 0, 1);
        try {
            dadosServer = client.getFromServer(url);
        } catch (Exception e) {
            setLog(processo, "Problemas ao conectar ao buscar atualizacoes : " + e.getMessage(), 0, 1);
            dadosServer = "";
        }
        String[] dados = null;
        if (dadosServer == null || dadosServer.equals("")) {
            setLog(processo, "Dados nao encontrados", 1, 1);
            dados = new String[]{};
        } else {
            setLog(processo, "Recuperando dados do Servidor", 1, 1);
            setLog(processo, "Convertendo dados", 0, 1);
            // A body "a=1\nb=2\n" gives two elements, because split drops trailing empty strings;
            // a "\r" before each newline stays at the end of its line.
            dados = dadosServer.split("\n");
            setLog(processo, "Convertendo dados", 1, 1);
        }
        return dados;
    }

    /**
     * Verifica se todos os produtos possuem imagens gravadas
     * Caso nao possuam, procura pela imagem no dispositivo
     */
    private boolean atualizaImagensNaoCarregadas() {
        processoGeral = "Imagens do SD";
        ProdutoDao dao = new ProdutoDao(db);
        // Fetches the products the DAO reports as having no loaded image, with 1 and 1000 passed
        // as its arguments.
        List<Produto> produtos = dao.findImageNotLoaded(1, 1000);
        maxSubprocesso = produtos.size();

        // With more than 50 such products, one pass over the device's image directory replaces the
        // per-product checks, and this branch returns true in every case.
        if (maxSubprocesso > 50) {
            atualizaImagensDoDispositivo();
            return true;
        }else{
            // Keeps the sub-bar maximum at least 1 when no product is missing an image.
            if(maxSubprocesso == 0){
                maxSubprocesso++;
            }

            // All URL updates share one transaction, so they are committed together or, on an
            // exception, not at all.
            db.beginTransaction();
            int i = 0;
            for (Produto produto: produtos) {
                i++;
                try{
                    // Local files follow the pattern prod_<id>.jpg, so product 42 is looked up as
                    // prod_42.jpg.
                    String nomeFoto = "prod_" + produto.getIdProduto() + ".jpg";
                    setLog("Procurando imagem :" + nomeFoto, i);
                    if (UiUtils.imageExists(nomeFoto, context)) {
                        produto.setUrlImagem(UiUtils.getImageAbsolutPath(nomeFoto, context));
                        dao.updateUrlImagem(produto);
                    }else{
                        setLog("#Não encontrado ", i);
                    }
                }catch (Exception e){
                    // On any error the transaction ends without being marked successful, rolling
                    // back every URL set in this pass, and doUpdate stops on the false result.
                    bFinalizado = true;
                    setLog("Erro ao procurar imagens ::" + e.getMessage(), maxSubprocesso);
                    db.endTransaction();
                    return false;
                }
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            setLog("...", maxSubprocesso);
            // Counts this scan as one finished overall step.
            atualProcessGeral++;
            return true;
        }
    }

    /**
     * Procura e grava todas a fotos que se encontram no diretorio definido
     */
    private boolean atualizaImagensDoDispositivo() {
        processoGeral = "Imagens do SD";

        ProdutoDao dao = new ProdutoDao(db);
        // File names found in the app's image directory on the device.
        String[] path = UiUtils.listaFotosNoAparelho(context);
        maxSubprocesso = path.length;
        // Keeps the sub-bar maximum at least 1 when the directory is empty.
        if(maxSubprocesso == 0){
            maxSubprocesso++;
        }

        String dirImagens = UiUtils.getDirImagens(AppSingleton.APP_LICENCA, context).getAbsolutePath();
        setLog("Procurando imagens no seu dispositivo. Aguarde ...", 1);
        db.beginTransaction();
        for (String nomeArquivo : path) {
            try {
                if (nomeArquivo.startsWith("prod_")) {
                    // Takes the text after "prod_" and removes ".jpg", so "prod_123.jpg" gives
                    // "123", which HUtil.toInteger turns into the product id.
                    String id = nomeArquivo.substring(nomeArquivo.indexOf("prod_") + 5).replace(".jpg", "");
                    // Only the id and the local path are set on this Produto before it is passed
                    // to updateUrlImagem.
                    Produto p = new Produto();
                    p.setIdProduto(HUtil.toInteger(id));
                    p.setUrlImagem(dirImagens + "/" + nomeArquivo);
                    dao.updateUrlImagem(p);
                }

            }catch (Exception e){
                // One failing file rolls back every path recorded earlier in this scan.
                bFinalizado = true;
                setLog("Erro ao procurar imagens ::" + e.getMessage(), maxSubprocesso);
                db.endTransaction();
                return false;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        setLog("Concluido ...", maxSubprocesso);
        atualProcessGeral++;
        return true;
    }

    /**
     * Downloads the remote images of products the DAO reports as changed since the date from
     * UiUtils.getDtConfigImagem, saves each as prod_<id>.jpg and stores the returned local path.
     */
    private boolean downloadImagensAlteradas(Context context) {
        ProdutoDao dao = new ProdutoDao(db);
        List<Produto> produtos = dao.findImageUpdated(UiUtils.getDtConfigImagem(context));

        processoGeral = "Download de imagens";
        maxSubprocesso = produtos.size();
        if(maxSubprocesso == 0){
            maxSubprocesso++;
        }

        int i = 0;
        for (Produto produto: produtos) {
            try {
                // Each product gets its own transaction, so products finished before an error stay
                // saved.
                db.beginTransaction();
                i++;
                String nomeFoto = "prod_" + produto.getIdProduto() + ".jpg";
                setLog(produto.getUrlImagemRemoto(), i);

                Bitmap bitmap = UiUtils.getBitmapFromURL(produto.getUrlImagemRemoto());
                if (bitmap != null) {
                    String newURL = UiUtils.saveImageToSD(bitmap, nomeFoto, this.context);
                    produto.setUrlImagem(newURL);
                } else {
                    setLog("NAO ENCONTRADO -> " + produto.getUrlImagemRemoto(), i);
                    // A remote image that yields no bitmap clears the stored local path instead of
                    // keeping the older one.
                    produto.setUrlImagem(null);
                }
                dao.updateUrlImagem(produto);
                db.setTransactionSuccessful();
                db.endTransaction();
            }catch (Exception e){
                bFinalizado = true;
                setLog("ERRO AO REALIZAR DOWNLOAD DE IMAGENS :: " + e.getMessage(), maxSubprocesso);
                // Checked because the exception may come from beginTransaction itself, in which
                // case no transaction is open.
                if (db.inTransaction()) {
                    db.endTransaction();
                }
                return false;
            }
        }
        atualProcessGeral = 5;
        setLog("...", maxSubprocesso);
        return true;
    }

    /**
     * All three sets are fetched before any is converted, and all are converted before any update.
     * Every update runs even after an earlier one fails, since &= does not short-circuit, and the
     * result is true only when all three succeed; any exception gives false.
     */
    public boolean retornoPedidos() {
        if (!baseSinc.serverIsOnline()) {
            bFinalizado = true;
            return false;
        }
        try {
            ddVendedor = baseSinc.recuperaDadosDoServidor(Vendedor.class);
            ddPedido = baseSinc.recuperaDadosDoServidor(Pedido.class);
            ddPedidoItem = baseSinc.recuperaDadosDoServidor(PedidoItem.class);
            listVendedor = baseSinc.converterDados(ddVendedor, Vendedor.class);
            listPedido = baseSinc.converterDados(ddPedido, Pedido.class);
            listPedidoItem = baseSinc.converterDados(ddPedidoItem, PedidoItem.class);

            boolean ok = baseSinc.atualizarDados(listVendedor, Vendedor.class);
            ok &= baseSinc.atualizarDados(listPedido, Pedido.class);
            ok &= baseSinc.atualizarDados(listPedidoItem, PedidoItem.class);
            if (!ok) return false;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Same steps as retornoPedidos, for registration requests only.
     */
    public boolean retornoSolicitacao() {
        if (!baseSinc.serverIsOnline()) {
            bFinalizado = true;
            return false;
        }
        try {
            ddSolCadastro = baseSinc.recuperaDadosDoServidor(SolCadastro.class);
            listSolCadastro = baseSinc.converterDados(ddSolCadastro, SolCadastro.class);
            boolean ok = baseSinc.atualizarDados(listSolCadastro, SolCadastro.class);
            if (!ok) return false;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Joins the fetched lines back with newlines and parses them with Properties.load, so
     * key=value lines become entries. No data or an unreachable server yields an empty Properties,
     * never null; an IOException is printed and the Properties is returned as loaded.
     */
    public Properties validaLicenca(String codigoLicenca) {
        String nomeProcesso = "ValidaLicenca";
        String dados[] = recuperaDadosDoServidor(URL_FBS_LICENCA + "/" + codigoLicenca, nomeProcesso);
        int totalLinhas = dados.length;
        StringBuffer value = new StringBuffer();
        Properties configuration = new Properties();
        if (dados.length > 0) {
            try {
                for (String linha : dados) {
                    value.append(linha + "\n");
                }
                configuration.load(new StringReader(value.toString()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return configuration;
    }

    public boolean validaLogin(String licenca, String usuario, String senha, String device) {
        return baseSinc.validaLogin(licenca, usuario, senha, device);
    }

    /**
     * The device and newIMEI arguments are passed to BaseSinc in the opposite order from this
     * method's parameters.
     */
    public String registraDispositivo(String userLicenca, String userNome, String userSenha, String newIMEI, Device device) {
        return baseSinc.registraDispositivo(userLicenca, userNome, userSenha, device, newIMEI);
    }

    /**
     * Saves the logo under the fixed name app_logo_adb.jpg; when the download yields no bitmap,
     * nothing is written.
     */
    public void downloadLogo(String url) {
        Bitmap bitmap = UiUtils.getBitmapFromURL(url);
        if (bitmap != null) {
            UiUtils.saveImageToSD(bitmap, "app_logo_adb.jpg", context);
        }
    }

    @Override
    public void addObserver(ObserverFbs obs) {
        observers.add(obs);
    }

    @Override
    public void deleteObserver(ObserverFbs obs) {
        observers.remove(obs);
    }

    @Override
    public void notifyObservers(Object data) {
        // Observers are called synchronously on the caller's thread, in the order they were added.
        for (ObserverFbs observer : observers) {
            observer.update(this, data);
        }
    }

    @Override
    public void deleteObservers() {
        observers.clear();
    }

    @Override
    public int countObservers() {
        return observers.size();
    }

    /**
     * Snapshots the shared progress fields together with the message into a Processo and sends it
     * to every observer; only this variant carries bFinalizado.
     */
    private void setLog(String mensagem, int progresso) {
        Processo toLog = new Processo(processoGeral, maxProcessoGeral, atualProcessGeral, mensagem, progresso, maxSubprocesso);
        toLog.setFinalizado(bFinalizado);
        notifyObservers(toLog);
    }

    /**
     * Used by recuperaDadosDoServidor; the processo text is sent as the Processo message, with
     * progresso as its progress and the maxSubprocesso field as its maximum.
     */
    private void setLog(String processo, String mensagem, int progresso, int maxProgressso) {
        Processo toLog = new Processo(processoGeral, maxProcessoGeral, atualProcessGeral, processo, progresso, maxSubprocesso);
        notifyObservers(toLog);
    }
    
    public void finish(){
    }
}
