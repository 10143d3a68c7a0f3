/*
 * Fills one client row. bind copies a Cliente's id, names, address, phone, tax number, reason and
 * available limit into text views, then picks a status icon and text colour from the blocked flag.
 * The view fields start null and are assigned by the subclass once its layout is inflated, so bind
 * only works on an instance that has been through that step.
 */
package br.com.pellaza.fbsmobile.adapters.item;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.model.Cliente;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class ItemClienteList extends LinearLayout {

	TextView txtIdCliente;
	TextView txtNmCliente;
	TextView txtNmFantasia;
	TextView txtEndereco;
	TextView txtCidade;
	TextView txtBairro;
	TextView txtTelefone;
	ImageView imgSituacaoCliente;
	TextView txtLimiteDisp;
	TextView txtCnpj;
	TextView txtMotivo;

	public ItemClienteList(Context context) {
		super(context);
	}

	public void bind(Cliente cliente) {
		// The id is turned into text and parsed as a double so it can go through the number
		// pattern, which groups digits and has no decimals. Double.parseDouble throws
		// NumberFormatException if that text isn't numeric.
		Double codConta = Double.parseDouble(cliente.getIdCliente().toString());
		String cdC = HUtil.doubleToString("###,###,##0", codConta);

		txtIdCliente.setText(cdC);
		txtNmFantasia.setText(cliente.getNomeFantasia());
		txtNmCliente.setText(cliente.getRazaoSocial());
		txtEndereco.setText(cliente.getEndereco());
		txtBairro.setText(cliente.getBairro());
		txtCidade.setText(cliente.getCidade());
		txtTelefone.setText(cliente.getNrTelefone());
		txtLimiteDisp.setText(HUtil.doubleToString("R$ ###,##0.00", cliente.getVlLimiteDisponivel()));
		txtCnpj.setText(cliente.getNrCnpj());
		txtMotivo.setText(cliente.getDsMotivo());

		// Only a flag equal to N, in either case, counts as unblocked; null, empty or any other
		// value shows the stop icon and red text. Both branches set the icon and the colours, so a
		// reused row never keeps the previous client's look.
		if (cliente.getDmBloqueado() != null && cliente.getDmBloqueado().equalsIgnoreCase("N")) {
			imgSituacaoCliente.setImageResource(R.drawable.ok);
			txtIdCliente.setTextColor(Color.parseColor("#000000"));
			txtNmCliente.setTextColor(Color.parseColor("#000000"));
		} else {
			imgSituacaoCliente.setImageResource(R.drawable.stop);
			txtIdCliente.setTextColor(Color.parseColor("#fe0000"));// Cor de acordo com a situação da conta
			txtNmCliente.setTextColor(Color.parseColor("#fe0000"));// Cor de acordo com a situação da conta
		}
	}

}
