/*
 * Talks to the sync web service and writes what it returns into the local SQLite database. Every
 * request URL is built from the server address and access key read once from the stored
 * configuration in the constructor, usually followed by the app's version name. A table sync
 * chains three steps: recuperaDadosDoServidor fetches one text line per record, converterDados
 * turns the lines into model objects, and atualizarDados stores them in one transaction. Each step
 * reports failure as null or false, and the next step passes that failure on. Other methods check
 * the server, refresh the last-update date, post orders, registration requests and device data,
 * and validate logins.
 */
package br.com.pellaza.fbsmobile.service.sinc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.components.WebClient;
import br.com.pellaza.fbsmobile.dao.ConfiguracaoDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.BloqueioChaveItem;
import br.com.pellaza.fbsmobile.model.BloqueioClassificacaoPedido;
import br.com.pellaza.fbsmobile.model.BloqueioCondicaoFornecedor;
import br.com.pellaza.fbsmobile.model.Configuracao;
import br.com.pellaza.fbsmobile.model.Device;
import br.com.pellaza.fbsmobile.model.Pedido;
import br.com.pellaza.fbsmobile.model.PedidoItem;
import br.com.pellaza.fbsmobile.model.RestricaoClienteVendedor;
import br.com.pellaza.fbsmobile.model.RestricaoCondicaoFornecedor;
import br.com.pellaza.fbsmobile.model.SolCadastro;
import br.com.pellaza.fbsmobile.service.ConfiguracaoService;
import br.com.pellaza.fbsmobile.service.PedidoService;
import br.com.pellaza.fbsmobile.utils.HUtil;
import br.com.pellaza.fbsmobile.utils.UiUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class BaseSinc{

  private final String TAG = BaseSinc.class.getSimpleName();
  SQLiteDatabase db;
  WebClient client;
  Context context;
  /**
   * Loaded once in the constructor; URLs read the server address, access key and last-update date
   * from this object.
   */
  Configuracao configuracao;
  /**
   * Appended as the last URL segment of most requests; stays null if the package lookup in the
   * constructor fails.
   */
  String versionName;


  public BaseSinc(Context contextP , WebClient client,SQLiteDatabase db,boolean test) {
    super();
    this.client = client;
    this.context = contextP;
    this.db = db;
    ConfiguracaoDao configuracaoDao = new ConfiguracaoDao(db);
    configuracao = configuracaoDao.getConfiguracao();
    // When test is true, the server URL on the loaded configuration object is replaced with a
    // fixed one before any request is built.
    if( test )
      configuracao.setUrlServidor("http://192.168.15.15:8080/fbsmobile.webservice_v1.1.1/service");
    try {
      versionName = contextP.getPackageManager().getPackageInfo(contextP.getPackageName(),0).versionName;
    } catch (PackageManager.NameNotFoundException e){
      e.printStackTrace();
    }

  }

  /**
   * Creates a fresh instance through the class's no-argument constructor; any reflection failure,
   * or a class that does not implement ModelInterface, yields null instead of an exception.
   */
  private ModelInterface getModel(Class clazz ){
    try {
      return (ModelInterface)clazz.newInstance();
    } catch (Exception e){
      return null;
    }
  }

  public boolean serverIsOnline() {
    // Any answer counts as online and the response body is ignored; any exception from the client
    // gives false.
    String url = configuracao.getUrlServidor()+"/configuracao/isOnline/"+configuracao.getDsChaveAcesso()+ "/"+versionName;
      try {
        client.getFromServer(url);
        return true;
      } catch (Exception e ){
        Log.e(TAG," - " + e.getMessage());
        e.printStackTrace();
        return false;
      }

  }

  public String[] recuperaDadosDoServidor(Class clazz){
    ModelInterface objeto = getModel(clazz);
    // The model's own web-service path selects the table, and the last-update date goes into the
    // URL as a 14-digit ddMMyyyyHHmmss segment.
    String url = configuracao.getUrlServidor() + objeto.getPathWS() + "/" +
            HUtil.dateToString("ddMMyyyyHHmmss",configuracao.getDtUltimaAtualizacao()) +
            "/"+configuracao.getDsChaveAcesso()+"/"+versionName;
    String strRet = "";
    try {
      strRet = client.getFromServer(url);
    } catch (Exception e){ return null; /* erro: nao e o mesmo que nenhum dado */ }
    // A null or empty body means no records and gives an empty array, distinct from the null
    // returned on a request error. String.split drops trailing empty strings, so "a\nb\n" yields
    // two lines, not three.
    if( strRet == null || strRet.equals(""))
      return new String[]{};
    return strRet.split("\n");

  }

  /**
   * Builds one new model per line through loadFromString. Null input stays null and an empty array
   * gives an empty list. Any line that fails to parse discards the whole result and returns null,
   * so callers get all records or none.
   */
  public List<ModelInterface> converterDados(String[] linhas,Class clazz){
    List<ModelInterface> retList = new ArrayList<ModelInterface>();
    if(linhas == null)
      return null;
    if(linhas.length <= 0 )
      return retList;
    for(String linha: linhas){
        try{
          ModelInterface objeto = getModel(clazz);
          objeto.loadFromString(linha);
          retList.add(objeto);
        } catch( Exception e ){
          String msgError = "Erro ao converter : " + linha + " :: "+  e.getMessage();
          Log.e(TAG,msgError);

          return null;
        }

    }
    return retList;
  }

  /**
   * Null means an earlier step failed, so the method returns false without touching the database.
   */
  public boolean atualizarDados(List<ModelInterface> objetos,Class clazz){
    if( objetos == null )
      return false;
    // With no records, only the five restriction and block classes listed below get their DAO's
    // beforeSinc called, with the empty list and outside a transaction. Every other class is left
    // as is, and true is returned.
    if( objetos.size() <= 0 ){
      ModelInterface objeto = getModel(clazz);
      DaoInterface objetoDao = objeto.getDao(db);
      if(clazz == RestricaoClienteVendedor.class || clazz == RestricaoCondicaoFornecedor.class
      || clazz == BloqueioChaveItem.class || clazz == BloqueioClassificacaoPedido.class
      || clazz == BloqueioCondicaoFornecedor.class   )
        objetoDao.beforeSinc(objetos);
      return true;
    }
    // The DAO is taken from the first record, so the list must hold a single model class.
    DaoInterface objetoDao = objetos.get(0).getDao(db);
    db.beginTransaction();
    // beforeSinc runs inside the transaction, so its changes are rolled back together with the
    // inserts if any record fails.
    objetoDao.beforeSinc(objetos);
    for(ModelInterface objeto: objetos ){
      try {
        objetoDao.updateOrInsert(objeto);
      } catch (Exception e ){
        Log.e(TAG,"Erro ao salvar::"+ objeto.toString() + "::" + e.getMessage());
        // Ending the transaction without setTransactionSuccessful rolls back everything done since
        // beginTransaction, including beforeSinc.
        db.endTransaction();
        return false;
      }
    }
    db.setTransactionSuccessful();
    db.endTransaction();
    return true;
  }

  /**
   * Asks the server for the current update timestamp and saves its first line, in ddMMyyyyHHmmss
   * form, as the new last-update date. When atualizarConfigImage is set, it also writes the image
   * config file for that date. Any exception gives false, including a null body or a failure that
   * comes after the date was already saved.
   */
  public boolean sincDtUltimaAtualizacao(boolean atualizarConfigImage){
    String url = configuracao.getUrlServidor() + "/configuracao/dtatualizacao/"+configuracao.getDsChaveAcesso()+"/"+versionName;
    String strRet;
    boolean zRet = true;
    try {
      strRet = client.getFromServer(url);
      String linhas[] = strRet.split("\n");
      if (linhas.length > 0){
        String novaData = linhas[0];
        ConfiguracaoService.atualizaDtUltimaAtualizacao(context, novaData);
        if( atualizarConfigImage )
          UiUtils.createArqConfigImage(HUtil.stringToDate("ddMMyyyyHHmmss",novaData),context);
      }
    } catch (Exception e ){
      zRet = false;
    }
    return zRet;
  }

  public Integer postPedido(Pedido pedido)  {
    String url = "";
    // The order is sent as text: its own toString line first, then one line per item read from the
    // local database, joined by "\n".
    String pedStr = pedido.toString();

    List<PedidoItem> listPedidoItem =  PedidoService.getPedidoItemList(context,pedido.getIdPedido());
    for(PedidoItem pedidoItem : listPedidoItem)
      pedStr += "\n" + pedidoItem.toString();

     url = configuracao.getUrlServidor() +"/pedido/novo/txt" + "/"+configuracao.getDsChaveAcesso() + "/"+versionName;
    Integer idPedido = 0;
    try {
      String strRet = client.postToServer(url,pedStr);
      // The server answers with the new order id. A body such as "123" returns 123, while a
      // request error or a non-numeric body such as "" returns 0, so 0 signals failure.
      idPedido = Integer.parseInt(strRet);
    } catch (Exception ex ){
      idPedido = 0;
    }
    return  idPedido;
  }

  public String postSolicitacao(SolCadastro sApp){
    Log.d(TAG,"PostSolicitacao");
    String strRet = "";
    // Reachability is checked first with a separate request. Both an offline server and a failed
    // post return the text "Erro" instead of the server's reply.
    if(!serverIsOnline()) {
      strRet = "Erro";
    } else {
      String solStringPost = sApp.toString();
      String url = configuracao.getUrlServidor()+"/solcadastro/novo/txt" + "/" + configuracao.getDsChaveAcesso() + "/" + versionName;
      Log.d(TAG,configuracao.getUrlServidor()+"/solcadastro/novo/txt");
      try {
        strRet = client.postToServer(url, solStringPost);
        Log.d(TAG,strRet);
      } catch (Exception e) {
        strRet = "Erro";
      }
    }
      return strRet;
  }

  public boolean validaLogin(String dsChaveAcesso,String login,String senha,String defaultUrl){
    String urlServidor = configuracao.getUrlServidor();
    // When the configuration holds no server URL, defaultUrl is used.
    if( urlServidor == null || urlServidor.isEmpty() ) urlServidor = defaultUrl;
    // Login and password are path-encoded by segmento. Unlike most other requests, this URL ends
    // in the fixed segment "vendedor" instead of the version name.
    String url = urlServidor+"/configuracao/validalogin/"+segmento(login)+"/"+segmento(senha)+"/"+dsChaveAcesso+"/vendedor";

    String validado = null;
    boolean strReturn = false;
    try {
      validado = client.getFromServer(url);
    } catch (Exception e ){
      return false;
    }
    if( validado == null || validado.length() <= 0 )
      return false;
    // Boolean.valueOf is true only for "true" in any letter case, so "TRUE" gives true while "1"
    // or "ok" give false.
    strReturn = Boolean.valueOf(validado);

    return strReturn;
  }

  /**
   * Posts the device's text form and returns the server's reply unchanged, or null when the
   * request throws.
   */
  public String registraDispositivo(String dsChaveAcesso,String login,String senha,Device device,String defaultUrl){
    String urlServidor = configuracao.getUrlServidor();
    if( urlServidor == null || urlServidor.isEmpty() ) urlServidor = defaultUrl;
    String url = urlServidor +"/configuracao/registradispositivo/"+segmento(login)+"/"+segmento(senha)+"/"+dsChaveAcesso ;
    String str = device.toString();
    String strRet;
    try {
      strRet = client.postToServer(url,str);
    } catch (Exception e ){
      strRet= null;
    }
    return strRet;
  }

  /** Texto livre como um segmento de caminho da URL: "/", "#", "?" e espacos sao codificados. */
  private static String segmento(String texto){
    try {
      // URLEncoder applies form encoding, which writes spaces as "+". A literal plus is already
      // "%2B" by then, so replacing "+" affects only spaces: "a b/c" becomes "a%20b%2Fc". UTF-8 is
      // always supported, so the catch is not expected to run.
      return URLEncoder.encode(texto, "UTF-8").replace("+", "%20");
    } catch (UnsupportedEncodingException e){
      throw new IllegalStateException(e);
    }
  }
}
