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

public class ItemPedidoItemList extends LinearLayout {

	TextView txtDsProduto;
	TextView txtQtd;
	TextView txtPrUnit;
	TextView txtVlTotalItem;
	TextView txtFlex;
	ImageView imgProduto;
	TextView txtImposto;
	TextView lbImp;

	public ItemPedidoItemList(Context context) {
		super(context);
	}

	/**
	 * Método utilizado no binder para as linhas do pedido_item
	 * @param item
	 */
	public void bind(PedidoItem item) {
		// The product is looked up by its id as a string and used with no null check, so it must
		// exist locally.
		Produto produto = ProdutoService.findById("" + item.getIdProduto(), getContext());
		txtDsProduto.setText(produto.getDsProduto());
		txtQtd.setText(HUtil.doubleToString("###,##0.00", item.getQtdePedida()));
		txtPrUnit.setText(HUtil.doubleToString("R$ ###,##0.00", item.getVlUnitario()));
		txtVlTotalItem.setText(HUtil.doubleToString("R$ ###,##0.00", item.getVlTotal()));
		txtFlex.setText(HUtil.doubleToString("R$ ###,##0.00", item.getVlFlexTot()));
		txtImposto.setText(HUtil.doubleToString("R$ ###,##0.00", item.getVlImpostoTot()));
		// The tax text is set first. A null or non-positive tax then hides both value and label,
		// which still keep their space; a positive tax shows them again on a recycled row.
		if ((item.getVlImpostoTot() == null) || (item.getVlImpostoTot() <= 0.00)) {
			txtImposto.setVisibility(INVISIBLE);
			lbImp.setVisibility(INVISIBLE);
		} else {
			txtImposto.setVisibility(VISIBLE);
			lbImp.setVisibility(VISIBLE);
		}
		// A non-null image URL is read as a local file path.
		if (produto.getUrlImagem() != null) {
			File file = new File(produto.getUrlImagem());
			Uri uri = Uri.fromFile(file);
			imgProduto.setImageURI(uri);
		} else {
			imgProduto.setImageResource(R.drawable.no_image);
		}
		// A negative flex total uses the first color, and zero or more uses the second.
		if (item.getVlFlexTot() < 0.00) {
			txtFlex.setTextColor(Color.parseColor("#fe0000"));
		} else {
			txtFlex.setTextColor(Color.parseColor("#cd0027e7"));
		}
	}
}
