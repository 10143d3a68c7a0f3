/*
 * Shows one product's details and builds or edits that product's line on the current order. init
 * loads the order from AppSingleton and the product, client and payment condition from services.
 * It reads configuration to decide which price fields are editable or hidden, then fills the
 * fields from the stored line or from a fresh zero-quantity line. btnCalcular, sometimes after a
 * promotion dialog, calls atualizaItem, which rebuilds the line from the field texts and shows it
 * again through printItem. The text watchers disable Adicionar until that recalculation runs.
 * btnAdicionar recalculates, stores or replaces the line, checks the order limits, reprices the
 * commercial group and returns to the catalog.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.pellaza.fbsmobile.AppSingleton;
import br.com.pellaza.fbsmobile.Navigation;
import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.components.AppHeader;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.model.Cliente;
import br.com.pellaza.fbsmobile.model.CondicaoPgto;
import br.com.pellaza.fbsmobile.model.GrupoComercialQtd;
import br.com.pellaza.fbsmobile.model.MenuFragment;
import br.com.pellaza.fbsmobile.model.Pedido;
import br.com.pellaza.fbsmobile.model.PedidoItem;
import br.com.pellaza.fbsmobile.model.Produto;
import br.com.pellaza.fbsmobile.model.TabelaPreco;
import br.com.pellaza.fbsmobile.service.ClienteService;
import br.com.pellaza.fbsmobile.service.CondicaoPgtoService;
import br.com.pellaza.fbsmobile.service.ConfiguracaoService;
import br.com.pellaza.fbsmobile.service.PedidoService;
import br.com.pellaza.fbsmobile.service.ProdutoService;
import br.com.pellaza.fbsmobile.utils.HUtil;
import br.com.pellaza.fbsmobile.utils.UiUtils;

import java.io.File;
import java.util.Date;

public class ProdutoDetalheFragment extends Fragment {
    final String TAG = this.getClass().getSimpleName();
    ImageView imgProduto;
    TextView txtIdProduto;
    TextView txtQtdCaixa;
    TextView txtEan;
    TextView txtDsProduto;
    TextView txtMarca;
    TextView txtPreco;
    TextView txtPrBruto;
    TextView txtPrCond;
    TextView textView_lb_des_fin;
    TextView lbPreco;
    TextView txtPromoQtd;
    EditText edtQtd;
    EditText edtPrCond;
    EditText edtDescFin;
    EditText edtPrFinal;
    EditText edtPrRef;
    EditText edtDesc;
    EditText edtTotalFlex;
    EditText edtTotalItem;
    EditText edtPrUnt;
    EditText edtImpostoUnt;
    Button btnCalcular;
    Button btnAdicionar;
    /**
     * Product id as text; init loads the product with it and parses it as an integer to look up an
     * existing order line, so it must be numeric.
     */
    String idProduto;
    /**
     * True when the order already held a line for this product; btnAdicionar then replaces that
     * line instead of numbering a new one, and removes it when the quantity drops to zero.
     */
    private boolean isEdit = false;
    /**
     * Raised while the code itself writes or recalculates fields, so the text watchers ignore
     * those changes; printItem raises and clears it around its writes.
     */
    private boolean isCalc = false;
    private AppHeader appHeader;
    private PageHeader pageHeader;
    private Pedido pedido;
    private Produto prod;
    /**
     * Set false when init runs without an activity, true otherwise.
     */
    private boolean isInited = true;
    /**
     * Set by a user edit of the discount field; only then does atualizaItem derive the final price
     * from the discount. printItem clears it.
     */
    private boolean changedDesc = false;
    /**
     * Quantity as typed, captured only when atualizaItem runs with origin "Calcular". An
     * "Adicionar" run reuses the last captured value for box rounding, which is 0 if Calcular has
     * not run since init.
     */
    private double qtdeDigitada = 0;
    /**
     * Quantity promotion of the product's commercial group, replaced in init by the service
     * result, which may be null. Its ordered quantity plus this line's quantity is the quantity
     * asked of the promotion lookup.
     */
    private GrupoComercialQtd gcQtdInicial = new GrupoComercialQtd();

    private Cliente cliente;

    /**
     * Set by user edits of the final price and reset by initUi.
     */
    boolean isEditedPrFinal = false;

    private CondicaoPgto condicaoPgto;

    /**
     * Answer from the promotion dialog. When true, atualizaItem uses the condition price as the
     * unit price instead of the typed final price, and btnAdicionar passes it on when repricing
     * the group.
     */
    boolean aplicarPromocao = false;

    /**
     * Must run after the views are bound and idProduto is set; it resets per-product state and
     * fills every field, ending with isCalc false.
     */
    public void init() {
        isCalc = true;
        Log.d(TAG, "init");

        // With no activity nothing can be looked up or shown, so setup stops here.
        if (getActivity() == null) {
            isInited = false;
            return;
        }
        isInited = true;

        UiUtils.hideSoftKeyboard(getActivity());

        btnCalcular.setTypeface(UiUtils.getFontAwesome(getActivity()));
        btnAdicionar.setTypeface(UiUtils.getFontAwesome(getActivity()));

        pedido = AppSingleton.getPedido();

        prod = ProdutoService.findById(idProduto, getActivity());

        cliente = ClienteService.findById(String.valueOf(pedido.getIdCliente()), getActivity());

        // The order must carry a payment condition id, because toString is called on it directly.
        condicaoPgto = CondicaoPgtoService.findById(pedido.getIdCondicaoPgto().toString(), getActivity());

        // Clears the quantity, promotion choice and edit mode left by a previously shown product.
        qtdeDigitada = 0;
        aplicarPromocao = false;
        isEdit = false;

        // Flex counts as enabled unless the setting is exactly "N" in any case, so a missing value
        // counts as enabled.
        boolean utilizaFlex = !"N".equalsIgnoreCase(ConfiguracaoService.getConfig(getActivity(), "UTILIZA_FLEX"));
        // The final price and discount are editable only when both the payment condition and the
        // global setting allow flex.
        if ("N".equalsIgnoreCase(condicaoPgto.getDmPermiteFlex()) || !utilizaFlex) {
            edtPrFinal.setEnabled(false);
            edtDesc.setEnabled(false);
        } else {
            edtPrFinal.setEnabled(true);
            edtDesc.setEnabled(true);
        }

        // ALTERA_DESCONTO then decides the discount field alone: "S" enables it even with flex
        // off, anything else disables it.
        if ("S".equalsIgnoreCase(ConfiguracaoService.getConfig(getActivity(), "ALTERA_DESCONTO"))) {
            edtDesc.setEnabled(true);
        } else {
            edtDesc.setEnabled(false);
        }

        // OCULTA_PRECO set to "S" hides the condition and reference prices and their labels.
        if ("S".equalsIgnoreCase(ConfiguracaoService.getConfig(getActivity(), "OCULTA_PRECO"))) {
            edtPrCond.setVisibility(View.GONE);
            edtPrRef.setVisibility(View.GONE);
            txtPrBruto.setVisibility(View.GONE);
            txtPrCond.setVisibility(View.GONE);
        } else {
            edtPrCond.setVisibility(View.VISIBLE);
            edtPrRef.setVisibility(View.VISIBLE);
            txtPrBruto.setVisibility(View.VISIBLE);
            txtPrCond.setVisibility(View.VISIBLE);
        }
        // The unit price with tax is always computed, never typed.
        edtPrUnt.setEnabled(false);

        // An unknown product sends the user back to the catalog without filling the fields.
        if (prod != null && prod.getIdProduto() != null) {
            // A product that does not use flex locks the final price and discount, whatever the
            // rules above enabled.
            if ("N".equalsIgnoreCase(prod.getDmUtilizaFlex())) {
                edtPrFinal.setEnabled(false);
                edtDesc.setEnabled(false);
            }

            gcQtdInicial = ProdutoService.getPromoQtdProduto(prod, pedido, getActivity(), null);

            // A stored line for this product and order puts the screen in edit mode with the
            // stored values; otherwise a fresh line is shown.
            PedidoItem pedidoItem = PedidoService.getPedidoItem(getActivity(), Integer.parseInt(idProduto), AppSingleton.getPedido().getIdPedido());
            if (pedidoItem != null) {
                isEdit = true;
                printItem(pedidoItem);
            } else {
                printItem(loadProdutoPrimeiraVez(prod, pedido));
            }

            initUi(prod);

            // Cleared only after every field is written, so later changes are treated as the
            // user's.
            isCalc = false;
            changedDesc = false;
        } else {
            voltarAoCatalogo();
        }
    }

    /**
     * Builds an unsaved zero-quantity line. prVenda is the price table value when it is positive,
     * else the product price. prCondicao comes from the price lookup with quantity 0, and the unit
     * price is the condition price raised by the order's surcharge percentage.
     */
    private PedidoItem loadProdutoPrimeiraVez(Produto prod, Pedido pedido) {
        PedidoItem item = new PedidoItem(pedido.getIdPedido().intValue());
        item.setIdProduto(prod.getIdProduto());

        TabelaPreco precoUnt;
        precoUnt = ProdutoService.consultaPrecoVendaTabela(prod, pedido, getActivity(), null);

        Double precoVenda;
        if (precoUnt != null && precoUnt.getPreco() > 0) {
            precoVenda = precoUnt.getPreco();
        } else {
            precoVenda = prod.getPrVenda().doubleValue();
        }
        item.setPrVenda(precoVenda);

        double precoCondicao = ProdutoService.consultaPrecoVenda(prod, pedido, 0, getActivity(), null);
        item.setPrCondicao(precoCondicao);

        // All amounts start at zero until the user calculates a quantity.
        item.setVlImpostoTot(Double.valueOf(0));
        item.setVlImpostoUnt(Double.valueOf(0));
        item.setQtdePedida(Double.valueOf(0));
        item.setVlFlexTot(Double.valueOf(0));
        item.setVlTotal(Double.valueOf(0));
        item.setQtdeDigitada(Double.valueOf(0));

        // With a surcharge the unit price is the rounded condition price plus the percentage:
        // 20.00 with 5 gives 21.00. If the rounding throws, the plain condition price is used.
        if (pedido.getPercAcrescimo() != null) {
            try {
                item.setVlUnitario(HUtil.arredondar(item.getPrCondicao() * (1 + pedido.getPercAcrescimo() / 100), 2));
            } catch (Exception e) {
                item.setVlUnitario(item.getPrCondicao());
            }
        } else {
            item.setVlUnitario(item.getPrCondicao());
        }
        return item;
    }

    /**
     * Writes every field from the line with isCalc raised so the watchers stay quiet, and clears
     * changedDesc so the written discount is not taken as a user edit.
     */
    void printItem(PedidoItem item) {
        isCalc = true;
        edtPrCond.setText(HUtil.doubleToString("###,###,##0.00", item.getPrCondicao()));
        edtDesc.setText(HUtil.doubleToString("###,###,##0.00", item.getPercDesc()));
        // The price and the quantity are read back by atualizaItem, so they are shown without a
        // thousands separator, which the parse would not take.
        edtPrFinal.setText(HUtil.doubleToString("##0.00", item.getVlUnitario()));
        edtTotalItem.setText(HUtil.doubleToString("###,###,##0.00", item.getVlTotal()));
        edtTotalFlex.setText(HUtil.doubleToString("###,###,##0.00", item.getVlFlexTot()));
        edtPrRef.setText(HUtil.doubleToString("###,###,##0.00", item.getPrVenda()));
        // Quantity shown as a whole number.
        edtQtd.setText(HUtil.doubleToString("##0", item.getQtdePedida()));

        // The unit price shown includes the unit tax when the line carries a total tax value:
        // 10.00 plus 1.25 shows 11.25.
        double precoUnitario = item.getVlUnitario();
        if (item.getVlImpostoTot() != null) {
            precoUnitario = item.getVlUnitario() + item.getVlImpostoUnt();
        }
        edtPrUnt.setText(HUtil.doubleToString("###,###,##0.00", precoUnitario));

        edtImpostoUnt.setText(HUtil.doubleToString("###,###,##0.00", item.getVlImpostoUnt()));

        // Shows the promotion's start quantity, fixed price and quantity already ordered in the
        // group, or nothing when the product has no promotion.
        if (gcQtdInicial != null) {
            txtPromoQtd.setText("Pm:" + gcQtdInicial.getQtdInicial() + " Pr:" +
                    HUtil.doubleToString("###,###,##0.00", gcQtdInicial.getPrFixo()) +
                    " Ped:" + gcQtdInicial.getQtdPedida());
        } else {
            txtPromoQtd.setText("");
        }

        // The financial discount appears only when the payment condition is marked "S"; otherwise
        // the field and its label are hidden.
        if (condicaoPgto != null && "S".equalsIgnoreCase(condicaoPgto.getDmExibeDescFin())) {
            edtDescFin.setText(HUtil.doubleToString("###,###,##0.00", prod.getPercDescFin()));
        } else {
            edtDescFin.setText("");
            edtDescFin.setVisibility(View.GONE);
            textView_lb_des_fin.setVisibility(View.GONE);
        }

        changedDesc = false;
        isCalc = false;
    }

    /**
     * Sets up the activity's shared headers and shows the product's fixed data; init calls it
     * after printItem.
     */
    void initUi(Produto prod) {
        appHeader = (AppHeader) getActivity().findViewById(R.id.app_header);
        pageHeader = (PageHeader) getActivity().findViewById(R.id.page_header);

        pageHeader.setTitleText(R.string.title_activity_detalhe_produto);
        // Clears the search listener and hides the search action so the header's search does
        // nothing on this page.
        pageHeader.setOnQueryTextListener(null);
        pageHeader.hideSearchAction();

        isEditedPrFinal = false;

        txtIdProduto.setText("" + prod.getIdProduto());
        txtDsProduto.setText(prod.getDsProduto());
        txtEan.setText(prod.getIdEan13());
        txtQtdCaixa.setText("" + prod.getQtdCaixa());
        txtMarca.setText(prod.getMarca());
        txtPreco.setText(HUtil.doubleToString("R$ ###,##0.00", prod.getPrVenda()));

        // The image is read from a local file path; a product without one shows the placeholder
        // drawable.
        if (prod.getUrlImagem() != null) {
            Uri uri = Uri.fromFile(new File(prod.getUrlImagem()));
            imgProduto.setImageURI(uri);
        } else {
            imgProduto.setImageResource(R.drawable.no_image);
        }

        // The list price and its label appear only when AppSingleton allows showing the sale
        // price.
        if (AppSingleton.isExibePrecoVenda()) {
            txtPreco.setVisibility(View.VISIBLE);
            lbPreco.setVisibility(View.VISIBLE);
        } else {
            txtPreco.setVisibility(View.GONE);
            lbPreco.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the line from the field texts: quantity, quantity-based condition price,
     * discount-driven final price, flex limits, clamped unit price, tax and totals, then shows it
     * through printItem. It also writes the minimum and maximum prices onto prod, so those limits
     * stay on the shared product object between calls.
     */
    private PedidoItem atualizaItem(Pedido pedido, Produto prod, String origem) {
        PedidoItem item = new PedidoItem(pedido.getIdPedido().intValue());

        TabelaPreco precoUnt;
        precoUnt = ProdutoService.consultaPrecoVendaTabela(prod, pedido, getActivity(), null);

        Double precoVenda;
        if (precoUnt != null && precoUnt.getPreco() > 0) {
            precoVenda = precoUnt.getPreco();
        } else {
            precoVenda = prod.getPrVenda().doubleValue();
        }
        item.setPrVenda(precoVenda);

        item.setIdProduto(prod.getIdProduto());

        // qtde is reread from the field on every call, but the box rounding below works from
        // qtdeDigitada, which only a "Calcular" run updates.
        int qtde = 0;
        try {
            qtde = HUtil.toInteger(edtQtd.getText().toString());
            if ("Calcular".equalsIgnoreCase(origem)) {
                qtdeDigitada = HUtil.toInteger(edtQtd.getText().toString());
            }
            item.setQtdeDigitada(Double.parseDouble(qtdeDigitada + ""));

            // Arredonda para o multiplo da caixa mais proximo
            if (AppSingleton.isUtilizaMultiplus() && prod.getQtdCaixa() != null && prod.getQtdCaixa() > 0) {
                // With boxes of 12, typing 17 leaves 5, which is not over 6, so 12 is kept. Typing
                // 19 leaves 7, which is over 6, so the next box, 24, is kept.
                double resto = qtdeDigitada % prod.getQtdCaixa();
                if (resto > 0) {
                    if (resto > prod.getQtdCaixa() / 2) {
                        qtde = Double.valueOf(qtdeDigitada - resto + prod.getQtdCaixa()).intValue();
                    } else {
                        qtde = Double.valueOf(qtdeDigitada - resto).intValue();
                    }
                    UiUtils.showAlert("A quantidade pedida não é um multiplo da caixa, por isso corrigimos a quantidade!", getActivity());
                }
            }

            // The quantity is capped at stock and floored at zero: with 10 in stock, 24 becomes
            // 10. A parse failure sets the quantity to 0.
            if (qtde > prod.getQtdEstoque()) {
                qtde = prod.getQtdEstoque().intValue();
            }
            if (qtde <= 0) {
                qtde = 0;
            }

            item.setQtdePedida(Double.parseDouble(qtde + ""));

        } catch (Exception e) {
            Log.d(TAG, "erro ao converter::" + e.getMessage());
            item.setQtdePedida(Double.valueOf(0));
        }
        // Reread from the line so qtde reflects the cap or the zero set after a failure.
        qtde = item.getQtdePedida().intValue();

        GrupoComercialQtd gcQtdPedido = null;

        // The promotion is looked up again for the group's ordered quantity plus this line.
        if (gcQtdInicial != null) {
            gcQtdPedido = ProdutoService.getPromoQtdProduto(prod, pedido, Integer.valueOf(gcQtdInicial.getQtdPedida().intValue() + qtde), getActivity(), null);
        }

        // First holds the quantity passed to the price lookup, then the price it returns. With a
        // start of 20, 15 already in the group and 8 on this line, 23 reaches the start, so 23 is
        // used; otherwise only the line's quantity is.
        double precoCondicao = qtde;
        if (gcQtdPedido != null && item.getQtdePedida() + gcQtdPedido.getQtdPedida() >= gcQtdPedido.getQtdInicial()) {
            precoCondicao = item.getQtdePedida().intValue() + gcQtdPedido.getQtdPedida().intValue();
        }
        precoCondicao = ProdutoService.consultaPrecoVenda(prod, pedido, Integer.valueOf((int) precoCondicao), getActivity(), null);
        item.setPrCondicao(precoCondicao);

        // A discount that fails to parse leaves the typed final price as it is.
        Double desc = 0d;
        try {
            desc = HUtil.toDoubleP(edtDesc.getText().toString().replace(",", "."));
            if (item.getPercDescCond().doubleValue() != desc) {
                if (changedDesc) {
                    // Only a discount edited by the user rewrites the final price, computed from
                    // the item's prVenda (table price or product price): 50.00 with 10 % gives
                    // 45.00. The result is written to edtPrFinal so that the clamp below reads it.
                    Double valor = precoVenda * (1 - desc / 100);
                    valor = HUtil.arredondar(valor, 2);

                    edtPrFinal.setText(HUtil.doubleToString("###,###,##0.00", valor));
                    changedDesc = false;
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "erro ao converter::" + e.getMessage());
        }

        // With percentage flex, limits follow the condition price: 40.00 with a 10 % maximum gives
        // 44.00 and with a 5 % minimum gives 38.00. A setting that is not an integer throws inside
        // its try, and the product's previous limit is kept.
        if (AppSingleton.isUtilizaPercFlex()) {
            String percMaxFlex = ConfiguracaoService.getConfig(getActivity(), "PERC_MAX_FLEX");
            String percMinFlex = ConfiguracaoService.getConfig(getActivity(), "PERC_MIN_FLEX");
            try {
                Integer percMax = Integer.parseInt(percMaxFlex);
                Double pr = percMax * precoCondicao / 100 + precoCondicao;
                try {
                    prod.setPrMaximo(HUtil.arredondar(pr, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Integer percMin = Integer.parseInt(percMinFlex);
                Double pr = precoCondicao - percMin * precoCondicao / 100;
                try {
                    prod.setPrMinimo(HUtil.arredondar(pr, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A positive minimum from the price table replaces the computed minimum.
        if (precoUnt != null) {
            if (precoUnt.getPrMinimo() > 0) {
                prod.setPrMinimo(precoUnt.getPrMinimo());
            }
        }
        // Flex mode "B" caps the price at the condition price and "C" floors it there.
        if ("B".equalsIgnoreCase(prod.getDmUtilizaFlex())) {
            prod.setPrMaximo(precoCondicao);
        }
        if ("C".equalsIgnoreCase(prod.getDmUtilizaFlex())) {
            prod.setPrMinimo(precoCondicao);
        }

        // The minimum never stays above the condition price, so the condition price itself always
        // passes the clamp.
        if (precoCondicao < prod.getPrMinimo()) {
            prod.setPrMinimo(precoCondicao);
        }

        // The unit price is the typed final price, or the condition price under an accepted
        // promotion, clamped to the product limits: with 38.00 to 44.00, a typed 36.00 becomes
        // 38.00. If the parse fails the unit price is 0.
        try {
            Double valor = HUtil.toDoubleP(edtPrFinal.getText().toString().replace(",", "."));

            if (aplicarPromocao) {
                valor = precoCondicao;
            }
            if (valor < prod.getPrMinimo()) {
                valor = prod.getPrMinimo();
            }

            if (valor > prod.getPrMaximo()) {
                valor = prod.getPrMaximo();
            }

            item.setVlUnitario(valor);
        } catch (Exception e) {
            Log.d(TAG, "erro ao converter::" + e.getMessage());
            item.setVlUnitario(Double.valueOf(0));
        }

        item.setVlImpostoTot(Double.valueOf(0));

        // Tax is fetched per unit only when CALCULA_ST is "S", rounded to cents and multiplied by
        // the quantity for the total.
        Double vlImpostoUnt = Double.valueOf(0);
        String calcST = ConfiguracaoService.getConfig(getActivity(), "CALCULA_ST");
        if ("S".equalsIgnoreCase(calcST)) {
            vlImpostoUnt = ProdutoService.getStProduto(item, pedido, getActivity(), null);
            vlImpostoUnt = HUtil.arredondar(vlImpostoUnt, 2);
        }
        item.setVlImpostoUnt(vlImpostoUnt);
        item.setVlImpostoTot(vlImpostoUnt * item.getQtdePedida());

        // Total is quantity times unit price plus tax, and flex is the difference from the
        // condition price times quantity: 10 units at 42.00 with 1.50 tax and a condition of 40.00
        // give 435.00 and 20.00. Flex turns negative below the condition price.
        Double vlTotal = HUtil.arredondar(item.getQtdePedida().doubleValue() * (item.getVlUnitario() + item.getVlImpostoUnt()), 2);
        Double vlFlex = HUtil.arredondar(((item.getVlUnitario() - item.getPrCondicao()) * item.getQtdePedida()), 2);
        item.setVlTotal(vlTotal);
        item.setVlFlexTot(vlFlex);

        // Showing the line also clears isCalc and changedDesc.
        printItem(item);

        return item;
    }

    /**
     * Any user edit of the final price, quantity or discount disables Adicionar until Calcular
     * recomputes the line.
     */
    void onTextChangesOnEdtPrFinal(CharSequence text, TextView edt, int i, int befCursor, int aftCursor) {
        if (isCalc) return;
        isEditedPrFinal = true;

        Log.d(TAG, "onTextChangesOnEdtPrFinal");

        btnAdicionar.setEnabled(false);
    }

    void onTextChangesOnEdtQtd(CharSequence text, TextView edt, int i, int befCursor, int aftCursor) {
        if (isCalc) return;

        Log.d(TAG, "onTextChangesOnEdtQtd");

        btnAdicionar.setEnabled(false);
    }

    void onTextChangesOnEdtDesc(CharSequence text, TextView edt, int i, int befCursor, int aftCursor) {
        if (isCalc) return;

        Log.d(TAG, "onTextChangesOnEdtDesc");
        // Makes the next atualizaItem derive the final price from this discount.
        changedDesc = true;
        btnAdicionar.setEnabled(false);
    }

    /**
     * Stops with an alert when licence checks apply and the client has an expired licence.
     */
    public void btnCalcular() {
        isCalc = true;
        UiUtils.hideSoftKeyboard(getActivity());
        if (AppSingleton.isValidaAlvara()) {
            String msg = mensagemAlvara();
            // Both licence texts are longer than two characters, so this holds only when at least
            // one was appended.
            if (msg.length() > 2) {
                UiUtils.showAlert(msg, getActivity());
                return;
            }
        }

        int qtde = HUtil.toInteger(edtQtd.getText().toString());

        GrupoComercialQtd gcQtdPedido = null;
        if (gcQtdInicial != null) {
            gcQtdPedido = ProdutoService.getPromoQtdProduto(prod, pedido, Integer.valueOf(gcQtdInicial.getQtdPedida().intValue() + qtde), getActivity(), null);
        }
        // Reaching the promotion start with a positive quantity asks whether to apply it: "F"
        // offers the fixed price, "D" appends the percentage, and Yes sets aplicarPromocao. In the
        // dialog paths the recalculation, enabling Adicionar and clearing isCalc happen only when
        // the dialog is answered.
        if (gcQtdPedido != null && (gcQtdPedido.getQtdPedida() + qtde >= gcQtdPedido.getQtdInicial() && qtde > 0)) {
            String msg = "Existe um promoção para este produto nesta quantidade. \n  Esta promoção será aplicada a todos os itens deste grupo.  \n";
            if ("F".equalsIgnoreCase(gcQtdPedido.getDmTipoDesconto())) {
                msg = "Existe um promoção para este produto nesta quantidade. \n  Esta promoção será aplicada a todos os itens deste grupo.  \n"
                        + "Deseja aplicar o preço R$ " + HUtil.doubleToString("###,###,##0.00", gcQtdPedido.getPrFixo()) + " ? ";
            }

            UiUtils.showAlertYesNo("D".equalsIgnoreCase(gcQtdPedido.getDmTipoDesconto()) ? msg + "Deseja aplicar o desconto " +
                            HUtil.doubleToString("###,###,##0.00", gcQtdPedido.getPercDesc()) + " % ? " :
                            msg,
                    getActivity(), (dialog, id) -> {
                        aplicarPromocao = true;
                        atualizaItem(pedido, prod, "Calcular");
                        btnAdicionar.setEnabled(true);
                        isCalc = false;
                    }, (dialog, id) -> {
                        aplicarPromocao = false;
                        atualizaItem(pedido, prod, "Calcular");
                        btnAdicionar.setEnabled(true);
                        isCalc = false;
                    });

        } else if (gcQtdPedido != null && qtde <= 0) {
            UiUtils.showAlertYesNo("Ao remover este item, outros produtos deste grupo podem ficar mais caros. \n" +
                            "Deseja manter o preço da promoção deles? \n" +
                            "Isso usará seu flex ",
                    getActivity(), (dialog, id) -> {
                        aplicarPromocao = false;
                        atualizaItem(pedido, prod, "Calcular");
                        btnAdicionar.setEnabled(true);
                        isCalc = false;
                    }, (dialog, id) -> {
                        aplicarPromocao = true;
                        atualizaItem(pedido, prod, "Calcular");
                        btnAdicionar.setEnabled(true);
                        isCalc = false;
                    });
        } else {
            aplicarPromocao = false;
            atualizaItem(pedido, prod, "Calcular");
            btnAdicionar.setEnabled(true);
            isCalc = false;
        }
    }

    /**
     * Recalculates with origin "Adicionar", so the quantity rounding uses the quantity captured by
     * the last Calcular.
     */
    public void btnAdicionar() {
        PedidoItem item = atualizaItem(pedido, prod, "Adicionar");

        // The first product added sets the order's classification when none is set yet.
        if (AppSingleton.getIdClassificacaoPedido() == null) {
            AppSingleton.setIdClassificacaoPedido(prod.getIdClassificacao());
        }

        if (item.getQtdePedida() > 0) {
            PedidoItem anterior = null;
            // A new line gets the next item number. An edited line is removed and added again, and
            // the stored copy is kept so it can be restored.
            if (!isEdit) {
                item.setNrItem(PedidoService.getProximoItem(getActivity(), AppSingleton.getPedido()));
                PedidoService.addItem(item, getActivity());
            } else {
                anterior = PedidoService.getPedidoItem(getActivity(), item.getIdProduto(), item.getIdPedido());
                PedidoService.removeItem(item, getActivity());
                PedidoService.addItem(item, getActivity());
            }
            // Limits are checked after the line is stored, so the totals include it. Going over
            // removes the line. When editing, the previous line is stored again in its place.
            if (AppSingleton.getQtdMaximaDeCaixas().intValue() > 0) {
                Double qtdCaixas = PedidoService.getQuantidadeCaixasPedido(getActivity(), item.getIdPedido());
                if (qtdCaixas > AppSingleton.getQtdMaximaDeCaixas().intValue()) {
                    UiUtils.showAlert("Quantidade Maxima de Caixas atingida no pedido, não foi possível inserir o item no pedido.\n" +
                            " Qtd. Caixas: " + qtdCaixas +
                            "\n Qtd. Limite: " + AppSingleton.getQtdMaximaDeCaixas(), getActivity());
                    PedidoService.removeItem(item, getActivity());
                    if (anterior != null) {
                        PedidoService.addItem(anterior, getActivity());
                    }
                }
            }
            // The item limit may be null and is checked before use; the box limit is read
            // directly.
            if (AppSingleton.getQtdMaxItens() != null && AppSingleton.getQtdMaxItens().intValue() > 0) {
                Double qtdItens = PedidoService.getQuantidadeItensPedido(getActivity(), item.getIdPedido());
                if (qtdItens > AppSingleton.getQtdMaxItens().intValue()) {
                    UiUtils.showAlert("Quantidade Maxima de Itens atingida no pedido, não foi possível inserir o item no pedido.\n" +
                            " Qtd. Itens: " + HUtil.doubleToString("###,##0", qtdItens) +
                            "\n Qtd. Limite: " + AppSingleton.getQtdMaxItens(), getActivity());
                    PedidoService.removeItem(item, getActivity());
                    if (anterior != null) {
                        PedidoService.addItem(anterior, getActivity());
                    }
                }
            }
        } else if (isEdit && item.getQtdePedida() <= 0) {
            PedidoService.removeItem(item, getActivity());
        }

        // Reprices the promotion group's lines with the user's promotion choice.
        if (gcQtdInicial != null) {
            PedidoService.atualizarItensGrupoComercial(pedido, getActivity(), aplicarPromocao, gcQtdInicial.getIdGrupoCom());
        }

        appHeader.updateBasket();

        voltarAoCatalogo();
    }

    private void voltarAoCatalogo() {
        Navigation.showFragment(MenuFragment.CATALOGO, getActivity(), null);
    }

    /**
     * Lists each licence the product requires ("S") whose expiry date on the client is already
     * past; the client's date must be set when the flag is "S". An empty result means no licence
     * has expired.
     */
    private String mensagemAlvara() {
        String msg = "";
        if ("S".equalsIgnoreCase(prod.getDmAnvisa()) && cliente.getDtVencimentoAnvisa().before(new Date())) {
            msg += " Anvisa vencido ";
        }
        if ("S".equalsIgnoreCase(prod.getDmSivisa()) && cliente.getDtVencimentoSivisa().before(new Date())) {
            msg += " Sivisa vencido ";
        }
        return msg;
    }
}
