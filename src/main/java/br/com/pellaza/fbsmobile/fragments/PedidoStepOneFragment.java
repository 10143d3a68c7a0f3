/*
 * Runs the first step of order entry: choosing the client, payment condition, NF type, customer
 * order number and surcharge percentage. init resets the form. When altCondicao is "S" it prefills
 * the form from the current order in AppSingleton, and when idClienteArg is set it preselects that
 * client. The two search buttons open full-screen dialogs whose click callbacks set
 * clienteSelecionado and condicaoPgtoSelecionado. btnIniciarPedido validates both selections and
 * calls initPedido, which either updates the current order's condition and opens checkout, or
 * creates, inserts and stores a new order and opens product detail or the catalog. The widget
 * fields are not assigned here, so they must be bound before init runs.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.pellaza.fbsmobile.AppSingleton;
import br.com.pellaza.fbsmobile.Navigation;
import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.components.AppHeader;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.model.Cliente;
import br.com.pellaza.fbsmobile.model.CondicaoPgto;
import br.com.pellaza.fbsmobile.model.MenuFragment;
import br.com.pellaza.fbsmobile.model.Pedido;
import br.com.pellaza.fbsmobile.model.StatusPedido;
import br.com.pellaza.fbsmobile.service.ClienteService;
import br.com.pellaza.fbsmobile.service.CondicaoPgtoService;
import br.com.pellaza.fbsmobile.service.ConfiguracaoService;
import br.com.pellaza.fbsmobile.service.PedidoService;
import br.com.pellaza.fbsmobile.service.ProdutoService;
import br.com.pellaza.fbsmobile.service.VendedorService;
import br.com.pellaza.fbsmobile.ui.cliente.ClienteFragment;
import br.com.pellaza.fbsmobile.utils.HUtil;
import br.com.pellaza.fbsmobile.utils.UiUtils;
import br.com.pellaza.fbsmobile.viewgroup.ClienteViewGroup_;
import br.com.pellaza.fbsmobile.viewgroup.CondicaoPgtoViewGroup_;

public class PedidoStepOneFragment extends Fragment {


	/**
	 * When non-empty, init loads this client and shows it, replacing any client prefilled from the
	 * current order.
	 */
	String idClienteArg;
	private Cliente clienteSelecionado;
	private CondicaoPgto condicaoPgtoSelecionado;
	private Dialog dialog;
	Button btnSearchCliente;
	Button btnSearchCondicao;
	EditText txtNmCliente;
	EditText txtNrPedidoCliente;
	EditText txtPercAcrescimo;
	EditText txtCondicaoPgto;
	Button btnIniciarPedido;
	Spinner spTipoNF;
	TextView lblTipoNF;


	/**
	 * "S" (in any case) switches the screen to changing the condition of the current order; any
	 * other value, including null, means a new order. It is reset to "N" after an update or when
	 * the prefill throws.
	 */
	String altCondicao;

	private AppHeader appHeader;
    /**
     * Set by the yes/no answer, passed to PedidoService.atualizarCondicao, and reset to false
     * after the update.
     */
    private boolean alterarVlUnitario = false;
    String mensagemSalvo;

	public void init(){
		UiUtils.hideSoftKeyboard(getActivity());

		PageHeader pageHeader = (PageHeader) getActivity().findViewById(R.id.page_header);

		pageHeader.setTitleText(R.string.lb_iniciar_pedido);
		pageHeader.setOnQueryTextListener(null);
		pageHeader.hideSearchAction();
		btnSearchCliente.setTypeface(UiUtils.getFontAwesome(getActivity()));
		btnSearchCondicao.setTypeface(UiUtils.getFontAwesome(getActivity()));
		appHeader =  (AppHeader) getActivity().findViewById(R.id.app_header);

		// Every field is cleared on each init so that a reused view carries no values from an
		// earlier order.
		txtNmCliente.setText("");
		txtNrPedidoCliente.setText("");
		txtCondicaoPgto.setText("");
		txtPercAcrescimo.setText("");
		spTipoNF.setSelection(0);

		spTipoNF.setVisibility(View.GONE);
		lblTipoNF.setVisibility(View.GONE);

		// The NF type controls are shown only when the UTILIZA_TIPO_NF setting is "S". Even while
		// hidden, the spinner's selected item is still written to the order.
		if( "S".equalsIgnoreCase( ConfiguracaoService.getConfig( getActivity() , "UTILIZA_TIPO_NF" ))){
			spTipoNF.setVisibility(View.VISIBLE);
			lblTipoNF.setVisibility(View.VISIBLE);
		}

		try{

			// In edit mode only the client, surcharge, customer order number and NF type are
			// prefilled. condicaoPgtoSelecionado stays as it was, so a condition must already be
			// chosen or picked again before validation passes.
			if("S".equalsIgnoreCase(altCondicao)){
				clienteSelecionado = ClienteService.findById(AppSingleton.getPedido().getIdCliente().toString() , getActivity());
				txtNmCliente.setText( clienteSelecionado.getIdCliente() + " :: " + clienteSelecionado.getRazaoSocial());
                if(AppSingleton.getPedido() != null
                        && AppSingleton.getPedido().getPercAcrescimo() != null
                        && AppSingleton.getPedido().getPercAcrescimo() != 0){
                    txtPercAcrescimo.setText(AppSingleton.getPedido().getPercAcrescimo().toString());
                }
				txtNrPedidoCliente.setText(AppSingleton.getPedido().getIdPedidoCliente());
				btnSearchCliente.setEnabled(true);
				btnIniciarPedido.setText("Alterar Cond. Pgto");
				try{
					// Subtracting one turns the stored one-based value into a zero-based spinner
					// position; for example, 2 selects the second item. If the conversion or the
					// selection throws, the first item is selected.
					spTipoNF.setSelection(HUtil.toIntegerNull( AppSingleton.getPedido().getTipoNF() ) - 1);

				}catch (Exception ex) {
					spTipoNF.setSelection( 0 );
				}
			}else{
				condicaoPgtoSelecionado = null;
			}

			if(idClienteArg !=null && !idClienteArg.isEmpty()){
				clienteSelecionado = ClienteService.findById(idClienteArg, getActivity());
				txtNmCliente.setText( clienteSelecionado.getIdCliente() + " :: " + clienteSelecionado.getRazaoSocial());
			}
		}catch (Exception e) {
			altCondicao= "N";
		}
	}

	public void bntSearchCliente(){
		Log.d(getClass().getSimpleName(), "btnSearchCliente");
		// Conditions are looked up per client, so the condition is cleared along with the
		// client.
		txtNmCliente.setText("");
		txtCondicaoPgto.setText("");
		clienteSelecionado = null;
		condicaoPgtoSelecionado = null;
		dialog = new Dialog(getActivity());
		ClienteViewGroup_ clienteViewGroup = new ClienteViewGroup_(getActivity());
		clienteViewGroup.onFinishInflate();
		clienteViewGroup.setOnClienteItemClickListener(new ClienteFragment.OnClienteItemClickListener() {
			@Override
			public void onClienteItemClick(String clienteId) {
				// The client is fetched again by the id the list returns, and the dialog closes
				// only after the field shows it.
				clienteSelecionado = ClienteService.findById(clienteId, getActivity());
				txtNmCliente.setText( clienteSelecionado.getIdCliente() + " :: " + clienteSelecionado.getRazaoSocial());
				dialog.dismiss();
			}
		});


		// The window attributes are copied and widened to MATCH_PARENT, then applied after show(),
		// which makes the dialog fill the screen.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;

		dialog.setContentView(clienteViewGroup);
		dialog.setTitle("Consulta de Cliente");
		dialog.show();
		dialog.getWindow().setAttributes(lp);
	}

	public void bntSearchCondicao(){
		Log.d(getClass().getSimpleName(), "btnSearchCondicaoPgto");
		dialog = new Dialog(getActivity());
		// With no client chosen the condition list receives an empty id.
		String idCliente = "";

		if(clienteSelecionado !=null){
			idCliente = clienteSelecionado.getIdCliente() + "";
		}

		CondicaoPgtoViewGroup_ condicaoPgtoViewGroup = new CondicaoPgtoViewGroup_(getActivity(),idCliente);
		condicaoPgtoViewGroup.onFinishInflate();
		condicaoPgtoViewGroup.setOnClienteItemClickListener(new ClienteFragment.OnClienteItemClickListener() {
			@Override
			public void onClienteItemClick(String idCondicaoPgto) {
				condicaoPgtoSelecionado = CondicaoPgtoService.findById( idCondicaoPgto , getActivity( ) );
				txtCondicaoPgto.setText( condicaoPgtoSelecionado.getIdCondicaoPgto() + " - " + condicaoPgtoSelecionado.getDsCondicaoPgto() );
				dialog.dismiss();
			}
		});


		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;

		dialog.setContentView(condicaoPgtoViewGroup);
		dialog.setTitle("Consulta de Condicoes de Pgto");
		dialog.show();
		dialog.getWindow().setAttributes(lp);
	}

	public void btnIniciarPedido(){
		boolean retorno = true;
		String mensagem = "";
		// Every check runs, so the alert lists all problems at once; for example, having no client
		// and no condition gives two lines. A blocked client is one whose getDmBloqueado() is "S".
		if(clienteSelecionado ==null || clienteSelecionado.getIdCliente() <=0){
			retorno = false;
			mensagem += "" +" Selecione um Cliente para prosseguir ! \n";
		}

		if(condicaoPgtoSelecionado == null){
			retorno = false;
			mensagem += " Selecione uma Cond. Pgto para prosseguir ! \n";
		}

		if( clienteSelecionado != null && "S".equalsIgnoreCase( clienteSelecionado.getDmBloqueado() ) ){
			retorno = false;
			mensagem += "O Cliente Selecionado está bloqueado.\nNão é possível realizar pedidos para clientes bloqueados.! \n";
		}


		if(!retorno){
			UiUtils.showAlert(mensagem, getActivity());
		}
		else{

            // Only in edit mode is the user asked whether to change item unit values. Both answers
            // go on to initPedido and differ only in alterarVlUnitario.
            if("S".equalsIgnoreCase(altCondicao)){
                UiUtils.showAlertYesNo("Deseja Alterar o valor Unitário dos Itens ?", getActivity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alterarVlUnitario = true;
                        initPedido();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alterarVlUnitario = false;
                        initPedido();
                    }
                });
            }else{
                initPedido();
            }
		}
	}

	private void initPedido() {
		if("S".equalsIgnoreCase(altCondicao)){

			// Edit mode changes the order held by AppSingleton in place, persists it through
			// atualizarCondicao, then goes to checkout.
			AppSingleton.getPedido().setIdCliente(clienteSelecionado.getIdCliente());
			AppSingleton.getPedido().setIdCondicaoPgto( condicaoPgtoSelecionado.getIdCondicaoPgto());
			AppSingleton.getPedido().setTipoNF( spTipoNF.getSelectedItem( ).toString() );
			AppSingleton.getPedido().setIdPedidoCliente(txtNrPedidoCliente.getText().toString());
			AppSingleton.getPedido().setPercAcrescimo(HUtil.toDoublePNull(txtPercAcrescimo.getText().toString()));
			AppSingleton.getPedido().setCodInternoCondicao(condicaoPgtoSelecionado.getCodInternoCondicao());
			// The price table is computed last because getCodTabelaPreco receives the order, which
			// by now has its new client and condition.
			AppSingleton.getPedido().setCodTabela(ProdutoService.getCodTabelaPreco(AppSingleton.getPedido(), getActivity(),null));
			PedidoService.atualizarCondicao(AppSingleton.getPedido(), getActivity( ), alterarVlUnitario);
			Navigation.showFragment(MenuFragment.CHECKOUT, getActivity(), null);
			// Resetting here makes the next init start in new-order mode.
			altCondicao = "N";
			alterarVlUnitario = false;
			appHeader.updateBasket();
		}else{

			// A new order gets today's date, origin 99, the next id from PedidoService, the
			// current seller and status EDICAO. It becomes the current order before it is
			// inserted.
			Pedido pedido = new Pedido();
			pedido.setDthrPedido(HUtil.getHoje());
			pedido.setIdCliente(clienteSelecionado.getIdCliente());
			pedido.setIdCondicaoPgto( condicaoPgtoSelecionado.getIdCondicaoPgto() );
			pedido.setIdOrigem(99);
			pedido.setIdPedido(PedidoService.getProximoCodigo(getActivity()));
			pedido.setIdPedidoCliente(txtNrPedidoCliente.getText().toString());
			pedido.setIdVendedor(VendedorService.getVendedor(getActivity()).getIdVendedor());
			pedido.setStatus(StatusPedido.EDICAO);
			pedido.setTipoNF( spTipoNF.getSelectedItem( ).toString() );
			pedido.setPercAcrescimo(HUtil.toDoublePNull(txtPercAcrescimo.getText().toString()));
			pedido.setCodInternoCondicao(condicaoPgtoSelecionado.getCodInternoCondicao());
			// Computed after the client and condition are set, since the order itself is passed
			// in.
			pedido.setCodTabela(ProdutoService.getCodTabelaPreco(pedido, getActivity(),null));

			AppSingleton.setPedido(pedido);
			PedidoService.inserir(pedido, getActivity(), null);
			appHeader.showBasket();
			// A product picked before the order was started leads straight to its detail page;
			// otherwise the catalog opens.
			if(AppSingleton.getIdProdutoSelecionado() != null )
			{
				showProdutoDetalheFragment();
			}
			else{
				showProdutoFragment();
			}
		}
	}

	private void showProdutoDetalheFragment() {
		Bundle args = new Bundle();
		args.putString("idProduto", AppSingleton.getIdProdutoSelecionado());

		// The restriction check runs only when the restriction setting is on. A blocked product
		// triggers an alert and opens the catalog with the same arguments instead of the detail
		// page.
		if(AppSingleton.isUtilizaRestricaoClienteVendedor()){
			// Integer.parseInt throws NumberFormatException when the selected product id is not
			// numeric.
			if (!ProdutoService.permiteVenderProduto(Integer.parseInt(AppSingleton.getIdProdutoSelecionado()), AppSingleton.getPedido().getIdCliente(), getActivity(),null)){
				UiUtils.showAlert("Produto com venda bloqueada para este cliente!", getActivity());
				Navigation.showFragment(MenuFragment.CATALOGO, getActivity(), args);
				return;
			}
		}

		Navigation.showFragment(MenuFragment.PRODUTO_DETALHE, getActivity(), args);
	}

	private void showProdutoFragment() {
		Navigation.showFragment(MenuFragment.CATALOGO, getActivity(), null);
	}

}
