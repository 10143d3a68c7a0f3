/*
 * Shows a message row by copying the subject and body of a Mensagem into two text views that the
 * subclass resolves after inflation.
 */
package br.com.pellaza.fbsmobile.adapters.item;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.model.Mensagem;

public class ItemMensagemList extends LinearLayout {

	TextView txtAssunto;
	TextView txtMensagem;

	public ItemMensagemList(Context context) {
		super(context);
	}

	public void bind(Mensagem mensagem) {
		txtAssunto.setText(mensagem.getAssunto());
		txtMensagem.setText(mensagem.getMensagem());
	}
}
