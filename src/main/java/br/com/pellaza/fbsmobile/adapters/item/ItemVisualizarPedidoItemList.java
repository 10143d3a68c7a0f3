/*
 * Shows one line of an order: bind loads the Produto for the item's id through ProdutoService,
 * then fills description, quantities and money values and colours them. The colour steps run in
 * order, so the blocked-quantity check at the end overrides the description colour chosen from the
 * quantity comparison.
 */
package br.com.pellaza.fbsmobile.adapters.item;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.model.PedidoItem;
import br.com.pellaza.fbsmobile.model.Produto;
import br.com.pellaza.fbsmobile.service.ProdutoService;
import br.com.pellaza.fbsmobile.utils.HUtil;

import java.io.File;

public class ItemVisualizarPedidoItemList extends LinearLayout {

    ImageView imgProduto;

    TextView txtDsProduto;

    TextView txtQtd;

    TextView txtPrUnit;

    TextView txtVlTotalItem;

    TextView txtFlex;

    TextView txtQtdAtendida;

    TextView txtImposto;

    public ItemVisualizarPedidoItemList(Context context) {
        super(context);
    }

    public void bind(PedidoItem pedidoItem) {

        // The lookup runs on every bind and its result is dereferenced without a null check, so
        // the item's product must exist locally.
        Produto produto = ProdutoService.findById("" + pedidoItem.getIdProduto(), getContext());

        txtDsProduto.setText(produto.getDsProduto());
        txtQtd.setText(HUtil.doubleToString("###,##0.00", pedidoItem.getQtdePedida()));
        txtPrUnit.setText(HUtil.doubleToString("R$ ###,##0.00", pedidoItem.getVlUnitario()));
        txtVlTotalItem.setText(HUtil.doubleToString("R$ ###,##0.00", pedidoItem.getVlTotal()));
        txtFlex.setText(HUtil.doubleToString("R$ ###,##0.00", pedidoItem.getVlFlexTot()));
        txtQtdAtendida.setText(HUtil.doubleToString("###,##0.00", pedidoItem.getQtdeAtendida()));
        txtImposto.setText(HUtil.doubleToString("R$ ###,##0.00", pedidoItem.getVlImpostoTot()));

        // Any difference between ordered and fulfilled quantity, above or below, colours both
        // views; with 10 ordered and 8 fulfilled, both turn #fe0000.
        if (pedidoItem.getQtdePedida().compareTo(pedidoItem.getQtdeAtendida()) != 0){
            txtQtdAtendida.setTextColor(Color.parseColor("#fe0000"));
            txtDsProduto.setTextColor(Color.parseColor("#fe0000"));
        }else {
            txtQtdAtendida.setTextColor(Color.parseColor("#000000"));
            txtDsProduto.setTextColor(Color.parseColor("#000000"));
        }


        // A non-null path is handed straight to setImageURI as a file URI; only a null path gets
        // no_image.
        if (produto.getUrlImagem() != null) {
            Uri uri = Uri.fromFile(new File(produto.getUrlImagem()));
            imgProduto.setImageURI(uri);
        } else {
            imgProduto.setImageResource(R.drawable.no_image);
        }

        // A negative flex total shows in #fe0000, zero or positive in the ARGB colour #cd0027e7.
        if (pedidoItem.getVlFlexTot() < 0){
            txtFlex.setTextColor(Color.parseColor("#fe0000"));

        }else {
            txtFlex.setTextColor(Color.parseColor("#cd0027e7"));
        }

        // A blocked quantity prefixes the description with a marker and recolours it, overriding
        // the colour set above.
        if (pedidoItem.getQtdeBloqueada() > 0){
            txtDsProduto.setText("#VENDA BLOQUEADA# " + produto.getDsProduto());
            txtDsProduto.setTextColor(Color.parseColor("#fe0000"));
        }

    }
}
