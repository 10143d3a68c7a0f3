/*
 * Checkout screen for the order held in AppSingleton. init fills the read-only figures: order
 * number, total, flex debit and credit, the seller's flex balance, payment condition and minimum.
 * It also fills the editable observation. btnSalvarPedido writes the observation back to the order
 * and, once the user confirms, saves the order and returns to the catalog. The minimum shown is
 * the highest of the payment condition's minimum, the customer's own minimum and, when special
 * offers are on, a minimum derived from the special-offer amount. init needs the widget fields
 * bound and an order whose customer, payment condition and order ids are set.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.content.DialogInterface;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.pellaza.fbsmobile.AppSingleton;
import br.com.pellaza.fbsmobile.Navigation;
import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.components.AppHeader;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.interfaces.Navigable;
import br.com.pellaza.fbsmobile.model.Cliente;
import br.com.pellaza.fbsmobile.model.ClienteAux;
import br.com.pellaza.fbsmobile.model.CondicaoPgto;
import br.com.pellaza.fbsmobile.model.MenuFragment;
import br.com.pellaza.fbsmobile.model.Pedido;
import br.com.pellaza.fbsmobile.model.ResumoPromoEspecial;
import br.com.pellaza.fbsmobile.service.ClienteService;
import br.com.pellaza.fbsmobile.service.CondicaoPgtoService;
import br.com.pellaza.fbsmobile.service.ConfiguracaoService;
import br.com.pellaza.fbsmobile.service.PedidoService;
import br.com.pellaza.fbsmobile.service.VendedorService;
import br.com.pellaza.fbsmobile.utils.HUtil;
import br.com.pellaza.fbsmobile.utils.UiUtils;

public class ObsPedidoFragment extends Fragment implements Navigable {

	ListView itensPedido;
    TextView txtNmCliente, txtIdPedido, txtVlTotalPedido, txtVlTotalEsp, txtSaldoFlex, txtVlMinimo, txtCondicaoPgto, txtObs;
    TextView txtVlFlexCredito, txtVlFlexDebito, lblMin, lblTotEsp;
    /**
     * Its typeface is set to the FontAwesome font in init, so its label can show icon glyphs.
     */
    Button btnSalvarPedido;
    private AppHeader appHeader;
    private PageHeader pageheader;

	public void init() {
        Log.e("teste", "ObsPedidoFragment.init()");
        UiUtils.hideSoftKeyboard(getActivity());

        this.pageheader = (PageHeader) getActivity().findViewById(R.id.page_header);
        pageheader.setOnQueryTextListener(null);
        pageheader.setTitleText(R.string.title_activity_checkout);
        pageheader.hideSearchAction();

        this.appHeader = (AppHeader)getActivity().findViewById(R.id.app_header);
        btnSalvarPedido.setTypeface(UiUtils.getFontAwesome(getActivity()));

        Pedido pedido = AppSingleton.getPedido();
        this.txtIdPedido.setText(HUtil.zeroEsquerda(pedido.getIdPedido().toString(), 5));
        this.txtVlTotalPedido.setText(HUtil.doubleToString("R$ ###,##0.00", pedido.getVlPedidoTot()));

        this.txtVlFlexDebito.setText(HUtil.doubleToString("R$ ###,##0.00", pedido.getVlFlexDebito()));
        this.txtVlFlexCredito.setText(HUtil.doubleToString("R$ ###,##0.00", pedido.getVlFlexCredito()));
        this.lblTotEsp.setVisibility(View.GONE);

        Cliente cliente = ClienteService.findById(pedido.getIdCliente().toString(), getActivity());
        this.txtNmCliente.setText(cliente.getIdCliente() + cliente.getRazaoSocial());

        CondicaoPgto condicaoPgto = CondicaoPgtoService.findById(pedido.getIdCondicaoPgto().toString(), getActivity());
        this.txtCondicaoPgto.setText(condicaoPgto.getDsCondicaoPgto());

        //minimo
        ClienteAux clienteAux = ClienteService.getClienteAux(pedido.getIdCliente().toString(), getActivity());
        // The customer's minimum replaces the condition's only when it is set, positive and
        // higher. With a condition minimum of 300.0, a customer minimum of 500.0 gives 500.0,
        // while 200.0 leaves 300.0. The change is made on the loaded CondicaoPgto object.
        if(clienteAux != null && clienteAux.getVlMinimoPedido() != null && clienteAux.getVlMinimoPedido() > 0.0 && clienteAux.getVlMinimoPedido() > condicaoPgto.getVlMinimo()){
            condicaoPgto.setVlMinimo(clienteAux.getVlMinimoPedido());
        }

        //promoção especial
        if(AppSingleton.isUsaOfertaEspecial() && condicaoPgto.getPercEspecial() != null && condicaoPgto.getPercEspecial() > 0) {
            lblMin.setText("Novo. Min:");
            lblTotEsp.setVisibility(View.VISIBLE);
            // setBackground exists only from API 16 (JELLY_BEAN). Older devices keep the label's
            // default background but still get white text.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                lblMin.setBackground( getResources().getDrawable(R.drawable.background_badge_rounded));
            }
            lblMin.setTextColor(getResources().getColor(R.color.white));
            ResumoPromoEspecial resumoPromoEspecial = PedidoService.getResumoPromoEspecial(getActivity(), pedido.getIdPedido());
            // The new minimum is the total at which the special items make up percEspecial percent
            // of the order. For example, vlEspecial 150.0 with percEspecial 30 gives 150.0 / 0.30
            // = 500.0.
            resumoPromoEspecial.setVlNovoMinimo(resumoPromoEspecial.getVlEspecial() / (condicaoPgto.getPercEspecial() / 100.0));
            // The derived minimum is used only if it is not below the current one, and it is
            // rounded to 2 decimals before it is shown.
            if(resumoPromoEspecial.getVlNovoMinimo() >= condicaoPgto.getVlMinimo()){
                condicaoPgto.setVlMinimo(HUtil.arredondar(resumoPromoEspecial.getVlNovoMinimo(), 2));
            }
            this.txtVlTotalEsp.setText(HUtil.doubleToString("R$ ###,##0.00", resumoPromoEspecial.getVlEspecial()));
        }
        this.txtVlMinimo.setText(HUtil.doubleToString("R$ ###,##0.00", condicaoPgto.getVlMinimo()));

        //saldo flex
        Double saldoFlex = VendedorService.getSaldoDisponivelFlex(getActivity());
        this.txtSaldoFlex.setText(HUtil.doubleToString("R$ ###,##0.00", saldoFlex));

        //obs
        this.txtObs.clearComposingText();
        // A null observation concatenated with "" becomes the text "null", so the following check
        // replaces it with an empty field.
        this.txtObs.setText(pedido.getObsPedido()+"");
        if(pedido.getObsPedido() == null){
            this.txtObs.setText("");
        }
        // Any tipoNF other than "1", compared case-insensitively and including null, appends the
        // marker to the observation, unless an earlier visit already stored it there.
        String marcador = "***TIPO NEG ESP::"+pedido.getTipoNF()+"***";
        if(!"1".equalsIgnoreCase(pedido.getTipoNF()) && !this.txtObs.getText().toString().contains(marcador)){
            this.txtObs.append(marcador);
        }

        Integer max = HUtil.toIntegerNull(ConfiguracaoService.getConfig(getActivity(), "MAX_OBS"));
        if(max != null && max > 0){
            // Applied after the text is loaded and replaces any filters txtObs had, limiting how
            // long the observation can be edited. It applies only when MAX_OBS parses to a
            // positive integer.
            this.txtObs.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        }

	}

	
	public void btnSalvarPedido(){

        Pedido pedido = AppSingleton.getPedido();

        // The observation is written to the order before the dialog appears, so the edit stays on
        // the order even if the user answers no.
        pedido.setObsPedido(this.txtObs.getText().toString());
        AppSingleton.setPedido(pedido);

        // The negative listener is null, so answering no just closes the dialog and leaves the
        // order unsaved.
        UiUtils.showAlertYesNo("Deseja FINALIZAR o Pedido ?", getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the order from AppSingleton again when the user confirms, so it saves the
                // instance that holds the observation set above.
                PedidoService.gravarPedido(getActivity(), AppSingleton.getPedido());
                Navigation.showFragment(MenuFragment.CATALOGO, getActivity(), null);
                appHeader.updateBasket();
                appHeader.hideBasket();
            }
        }, null);

    }
	
}
