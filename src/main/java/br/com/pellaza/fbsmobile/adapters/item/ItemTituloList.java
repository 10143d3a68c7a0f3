/*
 * Fills one Titulo row with invoice number, nrPrestacao, issue and due dates and balance, and
 * colours it when the due date has passed. The views come from ItemTituloList_ after inflation, so
 * bind needs an instance made through its build.
 */
package br.com.pellaza.fbsmobile.adapters.item;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.model.Titulo;
import br.com.pellaza.fbsmobile.utils.HUtil;
import br.com.pellaza.fbsmobile.utils.UiUtils;

public class ItemTituloList extends LinearLayout {

    TextView txtNrNotaFiscal;

    TextView txtNrPrest;

    TextView txtDtEmissao;

    TextView txtDtVencimento;

    TextView txtVlTitulo;

    TextView txt2;

    TextView txt3;

    TextView txt4;

    public ItemTituloList(Context context) {
        super(context);
    }

    public void bind(Titulo titulo) {
        // The invoice number is formatted with grouping and then passed to HUtil.zeroEsquerda with
        // width 5.
        txtNrNotaFiscal.setText(HUtil.zeroEsquerda(HUtil.doubleToString("###,###,##0", titulo.getNrNotaFiscal()),5));
        txtNrPrest.setText(titulo.getNrPrestacao());
        txtDtEmissao.setText(HUtil.dateToString("dd/MM/yyyy", titulo.getDtEmissao()));
        txtDtVencimento.setText(HUtil.dateToString("dd/MM/yyyy", titulo.getDtVencimento()));
        txtVlTitulo.setText(HUtil.doubleToString("###,###,##0.00", titulo.getVlSaldo()));
        // txt2 to txt4 get FontAwesome icons; only txt3 is recoloured below.
        txt2.setTypeface(UiUtils.getFontAwesome(getContext()));
        txt3.setTypeface(UiUtils.getFontAwesome(getContext()));
        txt4.setTypeface(UiUtils.getFontAwesome(getContext()));

        String cor = "#000000";

        // Compares raw milliseconds with HUtil.getHoje(): a due date before that instant gives
        // #ec1d20, any other gives #000000. The due date is dereferenced without a null check.
        if (titulo.getDtVencimento().getTime() < HUtil.getHoje().getTime()){
            cor = "#ec1d20";
        }

        txtNrNotaFiscal.setTextColor(Color.parseColor(cor));
        txtNrPrest.setTextColor(Color.parseColor(cor));
        txtDtVencimento.setTextColor(Color.parseColor(cor));
        txt3.setTextColor(Color.parseColor(cor));
    }
}
