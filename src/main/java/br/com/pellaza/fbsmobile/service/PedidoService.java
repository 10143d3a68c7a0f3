/*
 * Manages orders (Pedido) and their items in the device's SQLite database. Each static method
 * opens a database through DatabaseHelper, builds DAOs on it and, for writes, runs them in a
 * transaction that is marked successful only when no exception occurs. Changes to items are
 * followed by PedidoDao.totalizaPedido, and its result replaces the order held in AppSingleton, so
 * the in-memory current order follows the stored totals. duplicarPedido runs inserir, addItem and
 * atualizarCondicao in that order, and transmitirPedido posts through SincService before marking
 * the order sent. The void write methods catch exceptions around their main work and only log
 * them, so callers get no failure signal.
 */
package br.com.pellaza.fbsmobile.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.AppSingleton;
import br.com.pellaza.fbsmobile.dao.PedidoDao;
import br.com.pellaza.fbsmobile.dao.PedidoItemDao;
import br.com.pellaza.fbsmobile.dao.ProdutoDao;
import br.com.pellaza.fbsmobile.database.DatabaseHelper;
import br.com.pellaza.fbsmobile.model.Pedido;
import br.com.pellaza.fbsmobile.model.PedidoItem;
import br.com.pellaza.fbsmobile.model.Produto;
import br.com.pellaza.fbsmobile.model.ResumoPromoEspecial;
import br.com.pellaza.fbsmobile.model.StatusPedido;
import br.com.pellaza.fbsmobile.utils.HUtil;

import java.util.List;

public class PedidoService {

    /**
     * Log tag shared by every Log.e call in this class.
     */
    static final String TAG = PedidoService.class.getSimpleName();

    /**
     * Inserts only the order header, in its own transaction. A null db makes it open one through
     * DatabaseHelper, and duplicarPedido relies on this by passing null. If insert throws,
     * setTransactionSuccessful is skipped, so endTransaction below rolls the insert back.
     */
    public static void inserir(Pedido pedido, Context ctx, SQLiteDatabase db) {

        if (db == null) {
            final DatabaseHelper helper = new DatabaseHelper(ctx);
            db = helper.getInstance();
        }

        PedidoDao dao = new PedidoDao(db);
        db.beginTransaction();

        try {

            dao.insert(pedido);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "Nao foi possivel insert o pedido :: " + e.getMessage());
        }

        db.endTransaction();

    }

    /**
     * Reprices every item of the order for its current payment condition and retotals the order in
     * one transaction. Items blocked for the condition are deleted first. The survivors are read
     * on the same connection, then each one is rewritten with the new price, and the header is
     * updated and stored in AppSingleton.
     */
    public static void atualizarCondicao(Pedido pedido, Context ctx, boolean clienteFlex) {

        final DatabaseHelper helper = new DatabaseHelper(ctx);
        final SQLiteDatabase db = helper.getInstance();

        PedidoDao dao = new PedidoDao(db);
        PedidoItemDao itemDao = new PedidoItemDao(db);
        ProdutoDao prDao = new ProdutoDao(db);
        db.beginTransaction();

        itemDao.deleteItensComBloqueioCondicaoFornecedor(pedido.getIdPedido(),pedido.getIdCondicaoPgto());

        // The condition id is passed as a String, built by concatenating it with an empty string.
        if(prDao.existeRestricaoCondicaoFornecedor("" + pedido.getIdCondicaoPgto())) {
            itemDao.deleteItensForaDaRestricaoCondicaoFornecedor(pedido.getIdPedido(), pedido.getIdCondicaoPgto());
        }

        // Passing db makes getPedidoItemList reuse this connection, so the list reflects the
        // deletes just made inside the open transaction.
        List<PedidoItem> itens = getPedidoItemList(ctx, pedido.getIdPedido(),db);

        try {
            for (int i = 0; i < itens.size(); i++) {

                PedidoItem item = itens.get(i);
                Produto produto = prDao.findById(item.getIdProduto() + "");

                double novoPreco = 0;

                // An item whose product is not found, or has a null id, is removed from the order
                // instead of repriced (else branch).
                if(produto != null && produto.getIdProduto() != null) {


                    // The price is looked up with the item's own quantity truncated by intValue,
                    // so 2.7 units is priced as 2.
                    novoPreco = ProdutoService.consultaPrecoVenda(produto, pedido, item.getQtdePedida().intValue(), ctx, db);


                    item.setPrCondicao(novoPreco);
                    item.setPrVenda(produto.getPrVenda());

                    // With clienteFlex the unit value is reset to the new price, which makes the
                    // flex total zero. Otherwise the value already on the item is kept and only
                    // raised to the product minimum.
                    if (clienteFlex) {
                        item.setVlUnitario(novoPreco);
                    } else {
                        // When flex percentages are in use, the product's bounds are recomputed
                        // around the new price from configuration. Example: novoPreco 10.00 with
                        // PERC_MAX_FLEX "5" gives 10 + 10*5/100 = 10.50, and PERC_MIN_FLEX "3"
                        // gives 9.70, both rounded to two places. A value that parseInt rejects
                        // leaves that bound as loaded.
                        if (AppSingleton.isUtilizaPercFlex()) {
                            final String percMaxFlexConfig = ConfiguracaoService.getConfig(ctx, "PERC_MAX_FLEX");
                            final String percMinFlexConfig = ConfiguracaoService.getConfig(ctx, "PERC_MIN_FLEX");

                            try {
                                Integer percFlexInt = Integer.parseInt(percMaxFlexConfig);
                                double precoFlex = novoPreco + ((novoPreco * percFlexInt) / 100);
                                produto.setPrMaximo(HUtil.arredondar(precoFlex, 2));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                Integer percFlexInt = Integer.parseInt(percMinFlexConfig);
                                double precoFlex = novoPreco - ((novoPreco * percFlexInt) / 100);
                                produto.setPrMinimo(HUtil.arredondar(precoFlex, 2));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Example: a stored unit value of 9.50 against a minimum of 9.70 becomes
                        // 9.70. This branch only raises values; a value above the maximum is left
                        // as it is.
                        if (item.getVlUnitario() < produto.getPrMinimo()) {
                            item.setVlUnitario(produto.getPrMinimo());
                        }
                    }

                    // vlTotal is not rounded. vlFlexTot is the gap to the condition price times
                    // quantity, rounded to two places: unit 10.20, novoPreco 10.00 and quantity 3
                    // give 0.60.
                    item.setVlTotal(item.getVlUnitario() * item.getQtdePedida());
                    item.setVlFlexTot(HUtil.arredondar((item.getVlUnitario() - novoPreco) * item.getQtdePedida(), 2));
                    // The item is rewritten by deleting and reinserting it, keyed by order and
                    // product, rather than by an update.
                    itemDao.deleteById(item.getIdPedido(), item.getIdProduto());
                    itemDao.insert(item);

                } else {
                    itemDao.deleteById(item.getIdPedido(), item.getIdProduto());
                }
            }
            // Totals are recomputed from the items now stored. The header fields set below are
            // copied from the caller's pedido onto the totalled order, so the caller's values win
            // for those fields.
            Pedido pedidoTotalizado = dao.totalizaPedido(pedido.getIdPedido());
            pedidoTotalizado.setIdCondicaoPgto(pedido.getIdCondicaoPgto());
            pedidoTotalizado.setIdCliente(pedido.getIdCliente());
            pedidoTotalizado.setIdPedidoCliente(pedido.getIdPedidoCliente());
            pedidoTotalizado.setTipoNF(pedido.getTipoNF());
            pedidoTotalizado.setPercAcrescimo(pedido.getPercAcrescimo());
            pedidoTotalizado.setCodInternoCondicao(pedido.getCodInternoCondicao());
            pedidoTotalizado.setCodTabela(pedido.getCodTabela());
            dao.update(pedidoTotalizado);
            AppSingleton.setPedido(pedidoTotalizado);

            // Reached only if every item and the header update succeed. Any exception rolls back
            // all deletes and reinserts, including the condition-based deletes made before the
            // try.
            db.setTransactionSuccessful();

        } catch (Exception e) {
            Log.e(TAG, "Nao foi possivel atualizar o pedido :: " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Reprices only the items of one grupo comercial. Every item is priced with the summed
     * quantity of the whole group, not its own. Unlike atualizarCondicao, it deletes nothing for
     * the condition, does not recompute flex bounds, and does not copy codInternoCondicao or
     * codTabela onto the header.
     */
    public static void atualizarItensGrupoComercial(Pedido pedido, Context ctx, boolean clienteFlex, Integer idGrupoComercial) {

        // The item list and the group quantity are read before the transaction begins. The list
        // comes through a connection opened by getPedidoItemListGrupoCom.
        List<PedidoItem> itens = getPedidoItemListGrupoCom(ctx, pedido.getIdPedido(), idGrupoComercial);

        final DatabaseHelper helper = new DatabaseHelper(ctx);
        final SQLiteDatabase db = helper.getInstance();

        PedidoDao dao = new PedidoDao(db);
        PedidoItemDao itemDao = new PedidoItemDao(db);
        ProdutoDao prDao = new ProdutoDao(db);


        // Example: group items of 4 and 6 units are each priced as a purchase of 10. If this
        // returns null, intValue below throws, and the catch logs the error and rolls back.
        Double qtdePedida = itemDao.getQuantidadePedidaGrupoCom(pedido.getIdPedido(), idGrupoComercial);

        db.beginTransaction();

        try {
            for (int i = 0; i < itens.size(); i++) {
                PedidoItem item = itens.get(i);

                Produto produto = prDao.findById(item.getIdProduto() + "");

                double novoPreco = 0;

                if(produto != null && produto.getIdProduto() != null) {
                    novoPreco = ProdutoService.consultaPrecoVenda(produto, pedido, qtdePedida.intValue(), ctx, db);
                    item.setPrCondicao(novoPreco);
                    item.setPrVenda(produto.getPrVenda());
                    if (clienteFlex) {
                        item.setVlUnitario(novoPreco);
                    } else {
                        if (item.getVlUnitario() < produto.getPrMinimo()) {
                            item.setVlUnitario(produto.getPrMinimo());
                        }
                    }
                    item.setVlTotal(item.getVlUnitario() * item.getQtdePedida());
                    item.setVlFlexTot(HUtil.arredondar((item.getVlUnitario() - novoPreco) * item.getQtdePedida(), 2));
                    itemDao.deleteById(item.getIdPedido(), item.getIdProduto());

                    itemDao.insert(item);
                } else {
                    itemDao.deleteById(item.getIdPedido(), item.getIdProduto());
                }
            }
            Pedido pedidoTotalizado = dao.totalizaPedido(pedido.getIdPedido());
            pedidoTotalizado.setIdCondicaoPgto(pedido.getIdCondicaoPgto());
            pedidoTotalizado.setIdCliente(pedido.getIdCliente());
            pedidoTotalizado.setIdPedidoCliente(pedido.getIdPedidoCliente());
            pedidoTotalizado.setTipoNF(pedido.getTipoNF());
            pedidoTotalizado.setPercAcrescimo(pedido.getPercAcrescimo());
            dao.update(pedidoTotalizado);
            AppSingleton.setPedido(pedidoTotalizado);

            db.setTransactionSuccessful();

        } catch (Exception e) {
            Log.e(TAG, "Nao foi possivel atualizar o pedido :: " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the next order id from the DAO, or 0 if the lookup throws.
     */
    public static int getProximoCodigo(Context ctx) {
        final DatabaseHelper helper = new DatabaseHelper(ctx);
        final SQLiteDatabase db = helper.getInstance();
        final PedidoDao dao = new PedidoDao(db);

        try {
            return dao.getProximoPedido();
        } catch (Exception e) {
            Log.e(TAG, "Erro ao pegar o proximo codigo :: " + e.getMessage());
        }
        return 0;
    }

    /**
     * Only the first vararg is used as search text, and it is empty when none is given. The DAO
     * always receives the fixed paging values 0 and 50.
     */
    public static List<Pedido> find(Context ctx, String... params) {
        final DatabaseHelper helper = new DatabaseHelper(ctx);
        final SQLiteDatabase db = helper.getInstance();
        final PedidoDao dao = new PedidoDao(db);
        String strSearch = params.length > 0 ? params[0] : "";
        //usando bullshit de paginacao
        return dao.findByMultiplos(strSearch, 0, 50);
    }

    public static Pedido findByIdPedido(Context ctx, Integer idPedido){
        final DatabaseHelper helper = new DatabaseHelper(ctx);
        final SQLiteDatabase db = helper.getInstance();
        final PedidoDao dao = new PedidoDao(db);

        return dao.findByIdPedido(idPedido);
    }

    /**
     * The DAO always receives the fixed paging values 0 and 20.
     */
    public static List<Pedido> findByIdCliente(Context ctx, Integer idCliente) {
        final DatabaseHelper helper = new DatabaseHelper(ctx);
        final SQLiteDatabase db = helper.getInstance();
        final PedidoDao dao = new PedidoDao(db);
        //usando bullshit de paginacao
        return dao.findByIdCliente(idCliente, 0, 20);
    }

    /**
     * Takes the client and date from the order, but uses the condition id argument rather than the
     * order's own condition.
     */
    public static List<Pedido> findPedBnf(Context ctx, Pedido pedido, Integer idCondicaoPgto){
        final DatabaseHelper helper = new DatabaseHelper(ctx);
        final SQLiteDatabase db = helper.getInstance();
        final PedidoDao dao = new PedidoDao(db);
        return dao.findPedBnf(pedido.getIdCliente(),idCondicaoPgto, pedido.getDthrPedido());
    }


    /**
     * Inserts the item and retotals the order in one transaction. AppSingleton is updated only
     * when both calls return, and a failure in either rolls back the insert.
     */
    public static void addItem(PedidoItem item, Context ctx) {
        final DatabaseHelper helper = new DatabaseHelper(ctx);
        final SQLiteDatabase db = helper.getInstance();
        final PedidoItemDao dao = new PedidoItemDao(db);
        db.beginTransaction();


        try {
            dao.insert(item);
            PedidoDao pedidoDao = new PedidoDao(db);
            AppSingleton.setPedido(pedidoDao.totalizaPedido(item.getIdPedido()));

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "Nao foi possivel insert o Item do Pedido :: " + e.getMessage());
        } finally {
            db.endTransaction();
        }

    }

    /**
     * Mirror of addItem: deletes by order and product, then retotals within the same transaction.
     */
    public static void removeItem(PedidoItem item, Context ctx) {
        final DatabaseHelper helper = new DatabaseHelper(ctx);
        final SQLiteDatabase db = helper.getInstance();
        final PedidoItemDao dao = new PedidoItemDao(db);
        db.beginTransaction();

        try {
            dao.deleteById(item.getIdPedido(), item.getIdProduto());
            PedidoDao pedidoDao = new PedidoDao(db);
            AppSingleton.setPedido(pedidoDao.totalizaPedido(item.getIdPedido()));

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "Nao foi possivel DELETAR o Item do Pedido :: " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The DAO takes the order id first and the product id second, the reverse of this method's
     * parameters.
     */
    public static PedidoItem getPedidoItem(Context ctx, Integer idProduto, Integer idPedido) {
        final DatabaseHelper helper = new DatabaseHelper(ctx);
        final SQLiteDatabase db = helper.getInstance();
        final PedidoItemDao dao = new PedidoItemDao(db);

        return dao.getPedidoItem(idPedido,idProduto);
    }

    /**
     * The optional connection is reused when given and any extra ones are ignored. Otherwise a new
     * one is opened through DatabaseHelper.
     */
    public static List<PedidoItem> getPedidoItemList(Context ctx, Integer idPedido, SQLiteDatabase... databases) {
        SQLiteDatabase db = databases.length > 0 ? databases[0] : new DatabaseHelper(ctx).getInstance();
        final PedidoItemDao dao = new PedidoItemDao(db);
        return dao.getPedidoItemList(idPedido);
    }

    public static List<PedidoItem> getPedidoItemListGrupoCom(Context ctx, Integer idPedido, Integer idGrupoComercial) {
        final DatabaseHelper helper = new DatabaseHelper(ctx);
        final SQLiteDatabase db = helper.getInstance();
        final PedidoItemDao dao = new PedidoItemDao(db);
        return dao.getPedidoItemListGrupoCom(idPedido, idGrupoComercial);
    }

    /**
     * Returns the first order in EDICAO status in the DAO's order, or null when there is none.
     */
    public static Pedido getPedidoEdicao(Context ctx) {
        final DatabaseHelper helper = new DatabaseHelper(ctx);
        final SQLiteDatabase db = helper.getInstance();
        final PedidoDao dao = new PedidoDao(db);

        List<Pedido> pedidos = dao.findByStatus(StatusPedido.EDICAO);

        if (pedidos != null && pedidos.size() > 0) {
            return pedidos.get(0);
        }
        return null;
    }

    /**
     * Returns 0 for a null order without opening the database.
     */
    public static int getCountItensPedido(Context ctx, Pedido pedido) {

        if(pedido == null) return 0;

        final DatabaseHelper helper = new DatabaseHelper(ctx);
        final SQLiteDatabase db = helper.getInstance();
        final PedidoItemDao daoItem = new PedidoItemDao(db);

        return daoItem.countItens(pedido.getIdPedido());
    }

    /**
     * Returns 0 for a null order and null when it has no items. Otherwise it returns the
     * classification of the product of the first listed item only.
     */
    public static Integer getClassificacaoPedido(Context ctx, Pedido pedido) {

        if(pedido == null) return 0;

        final DatabaseHelper helper = new DatabaseHelper(ctx);
        final SQLiteDatabase db = helper.getInstance();
        final PedidoItemDao daoItem = new PedidoItemDao(db);

        Integer idClassificacao = null;
        List<PedidoItem> pedidoItemList = daoItem.getPedidoItemList(pedido.getIdPedido());
        if (pedidoItemList != null && pedidoItemList.size() > 0) {
            Produto produto = ProdutoService.findById(pedidoItemList.get(0).getIdProduto() + "", ctx);
            idClassificacao = produto.getIdClassificacao();
        }

        return idClassificacao;
    }

    /**
     * Returns the next item number from the DAO, or 0 for a null order.
     */
    public static int getProximoItem(Context ctx, Pedido pedido) {

        if(pedido == null) return 0;

        final DatabaseHelper helper = new DatabaseHelper(ctx);
        final SQLiteDatabase db = helper.getInstance();
        final PedidoItemDao daoItem = new PedidoItemDao(db);

        return daoItem.proxNrItem(pedido.getIdPedido());
    }

    /**
     * Saves the header, moves the order to AGUARDANDO_ENVIO and then clears the current order in
     * AppSingleton. If update or mudaStatus throws, AppSingleton is left unchanged and the
     * transaction rolls back.
     */
    public static void gravarPedido(Context ctx, Pedido pedido) {
        final DatabaseHelper helper = new DatabaseHelper(ctx);
        final SQLiteDatabase db = helper.getInstance();
        db.beginTransaction();

        try {
            PedidoDao dao = new PedidoDao(db);
            dao.update(pedido);
            dao.mudaStatus(pedido.getIdPedido(), StatusPedido.AGUARDANDO_ENVIO, null);
            AppSingleton.setPedido(null);
            AppSingleton.clear();

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "Nao foi possivel gravar o Pedido :: " + e.getMessage());
        }

        db.endTransaction();

    }

    /**
     * Sets the order back to EDICAO. The order returned by mudaStatus becomes the current one in
     * AppSingleton.
     */
    public static void editarPedido(Context ctx, Integer idPedido) {
        final DatabaseHelper helper = new DatabaseHelper(ctx);
        final SQLiteDatabase db = helper.getInstance();        
        db.beginTransaction();

        try {
            PedidoDao dao = new PedidoDao(db);
            final Pedido pedido = dao.mudaStatus(idPedido, StatusPedido.EDICAO, null);
            AppSingleton.setPedido(pedido);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "Nao foi possivel gravar o Pedido :: " + e.getMessage());
        } finally {
            db.endTransaction();
        }

    }

    /**
     * Copies an order into a new one in EDICAO status, dated today, with the same client,
     * condition, pedidoCliente, vendedor and codInternoCondicao. Each call below commits its own
     * transaction, so a failure partway leaves the earlier steps stored.
     */
    public static void duplicarPedido(Context ctx, Pedido pedidoOriginal, boolean clienteFlex) {


        try {
            // criamos um pedido novo
            Pedido pedido = new Pedido();
            pedido.setDthrPedido(HUtil.getHoje());
            pedido.setIdCliente(pedidoOriginal.getIdCliente());
            pedido.setIdCondicaoPgto(pedidoOriginal.getIdCondicaoPgto());
            pedido.setIdOrigem(99);
            // Uses the id from getProximoCodigo, which is 0 when that lookup failed.
            pedido.setIdPedido(getProximoCodigo(ctx));
            pedido.setIdPedidoCliente(pedidoOriginal.getIdPedidoCliente());
            pedido.setIdVendedor(pedidoOriginal.getIdVendedor());
            pedido.setStatus(StatusPedido.EDICAO);
            pedido.setCodInternoCondicao(pedidoOriginal.getCodInternoCondicao());
            // The new order becomes current immediately. Each addItem below then replaces it with
            // a freshly totalled copy.
            AppSingleton.setPedido(pedido);

            inserir(pedido, ctx, null);


            List<PedidoItem> itens = getPedidoItemList(ctx, pedidoOriginal.getIdPedido());

            for (PedidoItem pi : itens) {
                pi.setIdPedido(pedido.getIdPedido());
                // An item with zero ordered quantity takes its qtdeBloqueada instead, so
                // qtdePedida 0 and qtdeBloqueada 5 become 5.
                if (pi.getQtdePedida() == 0d) {
                    pi.setQtdePedida(pi.getQtdeBloqueada());
                }
                addItem(pi, ctx);
            }

            // Repricing runs last, after all items exist, so the stored totals and AppSingleton
            // end with prices for the copied condition. It may also delete items blocked under
            // that condition.
            atualizarCondicao(pedido, ctx, clienteFlex);

        } catch (Exception e) {
            Log.e(TAG, "Nao foi possivel gravar o Pedido :: " + e.getMessage());
        }

    }

    /**
     * Deletes the header and all its items in one transaction.
     */
    public static void cancelarPedido(Context ctx, Integer idPedido) {
        final DatabaseHelper helper = new DatabaseHelper(ctx);
        final SQLiteDatabase db = helper.getInstance();
        db.beginTransaction();

        try {

            PedidoDao dao = new PedidoDao(db);
            PedidoItemDao daoItem = new PedidoItemDao(db);
            dao.deleteById(idPedido);
            daoItem.deleteByIdPedido(idPedido);

            // AppSingleton is cleared when no order is current or when the cancelled order is the
            // current one; another current order is kept. The null check comes first so
            // getIdPedido is never called on null.
            if (AppSingleton.getPedido() == null || idPedido.equals(AppSingleton.getPedido().getIdPedido())) {
                AppSingleton.setPedido(null);
                AppSingleton.clear();
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "Nao foi possivel cancelar o Pedido :: " + e.getMessage());
        }

        db.endTransaction();

    }

    /**
     * Returns true only when the server returns a positive id, the local status changes to ENVIADO
     * with that id, and the vendedor sync completes. It returns false for a null or non-positive
     * id, a failed status change, or an exception from sincVendedor.
     */
    public static boolean transmitirPedido(Context ctx, Pedido pedido) {

        SincService sincService = new SincService(ctx);
        Integer idRetorno = sincService.postPedido(pedido);

        if (idRetorno != null && idRetorno > 0) {

            final DatabaseHelper helper = new DatabaseHelper(ctx);
            final SQLiteDatabase db = helper.getInstance();
            db.beginTransaction();

            try {
                final PedidoDao pedidoDao = new PedidoDao(db);

                Pedido pedidoRetorno = pedidoDao.mudaStatus(pedido.getIdPedido(), StatusPedido.ENVIADO, idRetorno);
                // A null result is turned into an exception so it takes the same
                // rollback-and-return-false path as a DAO failure.
                if(pedidoRetorno == null) {
                    throw new IllegalArgumentException("Erro ao mudar status do pedido");
                }

                db.setTransactionSuccessful();

            } catch (Exception e) {
                Log.e(TAG, "Nao foi possivel mudar o Status do Pedido :: " + e.getMessage());
                // This path ends the transaction itself and returns before sincService.finish is
                // called.
                db.endTransaction();
                return false;
            }
            db.endTransaction();
            sincService.finish();
            try {
                /*
                 Após enviar para o servidor atualiza o vendedor com o último pedido gerado.
                 Sem essa informação de último pedido, cada usuário terá seu próprio pedido
                 e assim impedindo de haver sincronismo entre os pedidos.
                 */
                SincService sincServiceToGetProxVendedor = new SincService(ctx);
                // A failure here returns false even though the ENVIADO status is already
                // committed.
                sincServiceToGetProxVendedor.sincVendedor();
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * Returns SincService.retornoPedidos directly; the pedido argument is not passed on.
     */
    public static boolean buscarRetornoPedidos(Context ctx, Pedido pedido) {
        SincService sincService = new SincService(ctx);
        return sincService.retornoPedidos();
    }

    /**
     * Returns whatever the DAO computes for this order id.
     */
    public static Double getQuantidadeCaixasPedido(Context ctx, Integer id) {
        final DatabaseHelper helper = new DatabaseHelper(ctx);
        final SQLiteDatabase db = helper.getInstance();
        PedidoItemDao daoItem = new PedidoItemDao(db);
        return daoItem.retornaQuantidadeDeCaixasPedido(id);

    }

    /**
     * Returns whatever the DAO computes for this order id.
     */
    public static Double getQuantidadeItensPedido(Context ctx, Integer idPedido) {
        final DatabaseHelper helper = new DatabaseHelper(ctx);
        final SQLiteDatabase db = helper.getInstance();
        PedidoItemDao daoItem = new PedidoItemDao(db);
        return daoItem.retornaQuantidadeDeItensPedido(idPedido);
    }


    /**
     * Returns the summary built by PedidoDao for this order id.
     */
    public static ResumoPromoEspecial getResumoPromoEspecial(Context context, Integer idPedido) {
        final DatabaseHelper helper = new DatabaseHelper(context);
        final SQLiteDatabase db = helper.getInstance();
        final PedidoDao dao = new PedidoDao(db);
        return dao.getResumoPromoEspecial(idPedido);
    }
}
