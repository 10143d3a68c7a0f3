/*
 * Shows one registration request row: bind copies the request's text fields into the views, then
 * picks a status image and a colour for the id and contact name. The view fields are filled by
 * ItemSolCadastroList_ after inflation, so bind needs an instance made through its build.
 */
package br.com.pellaza.fbsmobile.adapters.item;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.model.SolCadastro;
import br.com.pellaza.fbsmobile.model.StatusSolicitacao;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class ItemSolCadastroList extends LinearLayout {

    TextView txtIdSolCadastro;

    TextView txtNmContato;

    TextView txtEmailContato;

    TextView txtTelefoneContato;

    TextView txtNmFantasia;

    TextView txtEndereco;

    TextView txtCidade;

    TextView txtTelefone;

    ImageView imgSituacao;

    TextView txtCnpj;

    TextView txtMotivo;

    public ItemSolCadastroList(Context context) {
        super(context);
    }

    public void bind(SolCadastro solCadastro) {

        // The id is turned into text and parsed back as a double so HUtil can format it with the
        // grouping pattern; a null id throws here.
        txtIdSolCadastro.setText(HUtil.doubleToString("###,###,##0", Double.parseDouble(solCadastro.getIdSolCadastro().toString())));
        txtNmFantasia.setText(solCadastro.getNomeFantasia());
        txtNmContato.setText(solCadastro.getContato());
        txtTelefoneContato.setText(solCadastro.getNrTelefoneContato());
        txtEmailContato.setText(solCadastro.getEmail());
        txtEndereco.setText(solCadastro.getEndereco());
        txtCidade.setText(solCadastro.getCidade());
        txtTelefone.setText(solCadastro.getNrTelefone());
        txtCnpj.setText(solCadastro.getNrCnpj());
        txtMotivo.setText(solCadastro.getDsMotivo());

        // Each of the four checks compares the status with one enum constant's toString, ignoring
        // case; a null or unmatched status leaves the image and colours as the previous bind of
        // this row set them.
        if (solCadastro.getDmStatus() != null && solCadastro.getDmStatus().equalsIgnoreCase(StatusSolicitacao.APROVADO.toString())) {
            imgSituacao.setImageResource(R.drawable.ok);
            txtIdSolCadastro.setTextColor(Color.parseColor("#000000"));
            txtNmContato.setTextColor(Color.parseColor("#000000"));

        }

        // Waiting-to-send rows use #ffa500 for the id and contact name.
        if (solCadastro.getDmStatus() != null && solCadastro.getDmStatus().equalsIgnoreCase(StatusSolicitacao.AGUARDANDO_ENVIO.toString())) {
            imgSituacao.setImageResource(R.drawable.aguardando_envio);
            txtIdSolCadastro.setTextColor(Color.parseColor("#ffa500"));
            txtNmContato.setTextColor(Color.parseColor("#ffa500"));
        }

        if (solCadastro.getDmStatus() != null && solCadastro.getDmStatus().equalsIgnoreCase(StatusSolicitacao.PENDENTE.toString())) {
            imgSituacao.setImageResource(R.drawable.processado);
            txtIdSolCadastro.setTextColor(Color.parseColor("#000000"));
            txtNmContato.setTextColor(Color.parseColor("#000000"));
        }

        // Rejected rows use the stop image and #fe0000.
        if (solCadastro.getDmStatus() != null && solCadastro.getDmStatus().equalsIgnoreCase(StatusSolicitacao.REPROVADO.toString())) {
            imgSituacao.setImageResource(R.drawable.stop);
            txtIdSolCadastro.setTextColor(Color.parseColor("#fe0000"));
            txtNmContato.setTextColor(Color.parseColor("#fe0000"));
        }
    }
}
