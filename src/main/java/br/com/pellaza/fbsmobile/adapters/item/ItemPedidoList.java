/*
 * Fills one order row. bind passes the order id and the two other order numbers to zeroEsquerda
 * with width 5. Money values use a two-decimal currency pattern, and the timestamp is shown as
 * day/month/year with time. The client and payment condition are looked up through their services
 * by id text. The order status supplies the description, a string resource drawn in the typeface
 * from UiUtils as the icon, and one colour applied to the icon and four text views.
 */
package br.com.pellaza.fbsmobile.adapters.item;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.model.Cliente;
import br.com.pellaza.fbsmobile.model.CondicaoPgto;
import br.com.pellaza.fbsmobile.model.Pedido;
import br.com.pellaza.fbsmobile.service.ClienteService;
import br.com.pellaza.fbsmobile.service.CondicaoPgtoService;
import br.com.pellaza.fbsmobile.utils.HUtil;
import br.com.pellaza.fbsmobile.utils.UiUtils;

public class ItemPedidoList extends LinearLayout {

	TextView txtView1;
	TextView txtIdPedido;
	TextView txtNmCliente;
	TextView txtCondicaoPgto;
	TextView txtVlTotalPedido;
	TextView txtVlFlexDebito;
	TextView txtVlFlexCredito;
	TextView txtDtPedido;
	TextView txtIdPedidoRetorno;
	TextView txtIdPedidoFat;
	TextView txtStatus;
	TextView txtIcoStatus;
	TextView txtDsMotivo;

	public ItemPedidoList(Context context) {
		super(context);
	}

	/**
	 * Método utilizado no binder para as linhas do pedido
	 * @param pedido
	 */
	public void bind(Pedido pedido) {
		txtIdPedido.setText(HUtil.zeroEsquerda(pedido.getIdPedido().toString(), 5));
		txtVlTotalPedido.setText(HUtil.doubleToString("R$ ###,##0.00", pedido.getVlPedidoTot()));
		txtVlFlexDebito.setText(HUtil.doubleToString("R$ ###,##0.00", pedido.getVlFlexDebito()));
		txtVlFlexCredito.setText(HUtil.doubleToString("R$ ###,##0.00", pedido.getVlFlexCredito()));
		txtDtPedido.setText(HUtil.dateToString("dd/MM/yyyy HH:mm:ss", pedido.getDthrPedido()));
		txtIdPedidoRetorno.setText(HUtil.zeroEsquerda(pedido.getIdPedidoRetorno(), 5));
		txtIdPedidoFat.setText(HUtil.zeroEsquerda(pedido.getIdPedidoFat(), 5));
		txtStatus.setText(pedido.getStatus().getDescricao());
		txtDsMotivo.setText(pedido.getMotivoRetorno());

		// The client is shown as its id, a spaced dash and its business name, for example 42
		// followed by " - " and the name.
		Cliente cliente = ClienteService.findById(pedido.getIdCliente().toString(), getContext());
		txtNmCliente.setText(cliente.getIdCliente() + " - " + cliente.getRazaoSocial());

		CondicaoPgto pgto = CondicaoPgtoService.findById(pedido.getIdCondicaoPgto().toString(), getContext());
		// A payment condition that can't be found still yields a row: fixed text replaces the
		// description.
		if (pgto != null) {
			txtCondicaoPgto.setText(pgto.getDsCondicaoPgto());
		} else {
			txtCondicaoPgto.setText("nao econtrado");
		}

		txtIcoStatus.setTypeface(UiUtils.getFontAwesome(getContext()));
		String newTitle = getResources().getString(pedido.getStatus().getImage());
		txtIcoStatus.setText(newTitle);
		// Color.parseColor throws IllegalArgumentException for a string it can't read, so each
		// status colour must be in a form it accepts, such as #RRGGBB.
		txtIcoStatus.setTextColor(Color.parseColor(pedido.getStatus().getColor()));
		txtIdPedido.setTextColor(Color.parseColor(pedido.getStatus().getColor()));
		txtView1.setTextColor(Color.parseColor(pedido.getStatus().getColor()));
		txtNmCliente.setTextColor(Color.parseColor(pedido.getStatus().getColor()));
		txtStatus.setTextColor(Color.parseColor(pedido.getStatus().getColor()));

	}

}
