/*
 * Shows a payment condition row: the id as plain text, the description, and the minimum value
 * through a two-decimal grouping pattern. The subclass's inflation step must already have set the
 * fields.
 */
package br.com.pellaza.fbsmobile.adapters.item;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.model.CondicaoPgto;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class ItemCondicaoPgtoList extends LinearLayout {

	TextView txtIdCondicaoPgto;
	TextView txtDsCondicaoPgto;
	TextView txtVlMinimo;

	public ItemCondicaoPgtoList(Context context) {
		super(context);
	}

	public void bind(CondicaoPgto pgto) {
		txtIdCondicaoPgto.setText(pgto.getIdCondicaoPgto().toString());
		txtDsCondicaoPgto.setText(pgto.getDsCondicaoPgto());
		txtVlMinimo.setText(HUtil.doubleToString("###,##0.00", pgto.getVlMinimo()));
	}
}
