/*
 * Fills one product row of a catalogue list from a Produto and from display switches read from
 * AppSingleton. bind works on view fields that stay null until ItemProdutoList_ looks them up
 * after inflating its layout, so it may run only on an instance made through that subclass's
 * build. Several steps write the same views in turn, chiefly the tag1 icon and the description
 * colour, so the order of the blocks decides what the row finally shows. Each switch-driven view
 * is set both ways on every call, because a row can be bound again with another product.
 */
package br.com.pellaza.fbsmobile.adapters.item;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.AppSingleton;
import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.model.Produto;
import br.com.pellaza.fbsmobile.utils.HUtil;
import br.com.pellaza.fbsmobile.utils.UiUtils;

import java.io.File;

public class ItemProdutoList extends LinearLayout {

    ImageView imgProduto;

    TextView icoNivelEstoque;

    TextView icoCarrinho;

    TextView tag1;

    TextView lock;

    TextView icoProdutoDestaque;

    TextView txtIdProduto;

    TextView txtDsProduto;

    TextView txtEan;

    TextView txtQtdCaixa;

    TextView txtMarca;

    TextView txtQtdEstoque;

    TextView lbQtdEstoque;

    TextView lbPrevEntrega;

    TextView txtPrevEntrega;

    TextView TextView04;

    TextView lbPreco;

    TextView txtPreco;

    public ItemProdutoList(Context context) {
        super(context);
    }

    public void bind(Produto produto, int i){
        // The FontAwesome typeface goes on before the null check, so a row bound with null still
        // gets icon glyphs; with null, every other view keeps whatever it showed before.
        icoNivelEstoque.setTypeface(UiUtils.getFontAwesome(getContext()));
        icoProdutoDestaque.setTypeface(UiUtils.getFontAwesome(getContext()));
        icoCarrinho.setTypeface(UiUtils.getFontAwesome(getContext()));
        tag1.setTypeface(UiUtils.getFontAwesome(getContext()));
        lock.setTypeface(UiUtils.getFontAwesome(getContext()));

        if (produto == null) {
            return;
        }

        // The stored path is used only if that file exists on the device; a null path and a
        // missing file both fall back to the no_image drawable.
        if (produto.getUrlImagem() != null) {
            if (new File(produto.getUrlImagem()).exists()) {
                Uri uri = Uri.fromFile(new File(produto.getUrlImagem()));
                imgProduto.setImageURI(uri);

            } else {
                imgProduto.setImageResource(R.drawable.no_image);
            }


        } else {
            imgProduto.setImageResource(R.drawable.no_image);
        }


        // Only the promotion code "S" (any case) shows the highlight icon; the code "X" is handled
        // further down with a star in tag1 instead.
        if ("S".equalsIgnoreCase(produto.getDmPromocao())) {
            txtDsProduto.setTextColor(getResources().getColor(R.color.corDestaque));
            icoProdutoDestaque.setVisibility(View.VISIBLE);
        } else {
            txtDsProduto.setTextColor(getResources().getColor(R.color.cor1));
            icoProdutoDestaque.setVisibility(View.GONE);
        }

        // The product's tag1 holds a string resource name; when HUtil finds no such resource the
        // icon is hidden rather than left with an earlier row's glyph.
        if (produto.getTag1() != null) {

            String icoFontAwesome = HUtil.getStringResourceByName(produto.getTag1(), getContext());

            if (icoFontAwesome != null) {
                tag1.setText(icoFontAwesome);
                tag1.setVisibility(View.VISIBLE);
                txtDsProduto.setTextColor(getResources().getColor(R.color.fundoDestaque));
            } else {
                tag1.setVisibility(View.GONE);
            }

        } else {
            tag1.setVisibility(View.GONE);
        }

        // Any flag other than "0", including null, shows the cart icon.
        if (!"0".equalsIgnoreCase(produto.getFlagPedido())){
            icoCarrinho.setVisibility(View.VISIBLE);
            txtDsProduto.setTextColor(getResources().getColor(R.color.corProdutoAdicionado));
        }else {
            icoCarrinho.setVisibility(View.GONE);
        }

        // This block and the next reuse tag1, so the last match wins: a product with a tag, a
        // financial discount and promotion "X" ends with the star. They run after the cart step,
        // so a carted product with a discount shows fundoDestaque rather than
        // corProdutoAdicionado. If the dollar resource is missing, tag1 is hidden even when an
        // earlier step showed it.
        if (produto.getPercDescFin() > 0){
            String icoFontAwesome = HUtil.getStringResourceByName("fa_dollar", getContext());

            if (icoFontAwesome != null) {
                tag1.setText(icoFontAwesome);
                tag1.setVisibility(View.VISIBLE);
                txtDsProduto.setTextColor(getResources().getColor(R.color.fundoDestaque));
            } else {
                tag1.setVisibility(View.GONE);
            }
        }

        if ("X".equalsIgnoreCase(produto.getDmPromocao())){
            String icoFontAwesome = HUtil.getStringResourceByName("fa_star", getContext());

            if (icoFontAwesome != null) {
                tag1.setText(icoFontAwesome);
                tag1.setVisibility(View.VISIBLE);
                txtDsProduto.setTextColor(getResources().getColor(R.color.fundoDestaque));
            } else {
                tag1.setVisibility(View.GONE);
            }
        }


        // The stock level's getColor is passed as a colour resource id, so it must name an
        // existing colour resource or getColor throws.
        icoNivelEstoque.setTextColor(getResources().getColor(produto.getNivelEstoque().getColor()));


        // The internal id shows by default; a non-empty external code replaces it.
        txtIdProduto.setText("" + produto.getIdProduto());

        if( produto.getCodExterno() != null && !produto.getCodExterno().isEmpty()){
            txtIdProduto.setText("" + produto.getCodExterno());
        }
        txtDsProduto.setText(produto.getDsProduto());
        txtEan.setText(produto.getIdEan13());
        // These texts are always set; the switches below only toggle visibility.
        txtQtdCaixa.setText(HUtil.doubleToString("###,###,##0", produto.getQtdCaixa()));
        txtMarca.setText(produto.getMarca());
        txtQtdEstoque.setText(HUtil.doubleToString("###,###,##0", produto.getQtdEstoque()));
        txtPrevEntrega.setText(HUtil.dateToString("dd/MM/yyyy", produto.getDtPrevEntrega()));
        txtPreco.setText(HUtil.doubleToString("R$ ###,##0.00", produto.getPrVenda()));
        if (AppSingleton.isExibePrecoVenda()) {
            txtPreco.setVisibility(View.VISIBLE);
            lbPreco.setVisibility(View.VISIBLE);
        } else {
            txtPreco.setVisibility(View.GONE);
            lbPreco.setVisibility(View.GONE);
        }

        //ESTOQUE
        if (AppSingleton.getExibeEstoqueLista()) {
            txtQtdEstoque.setVisibility(View.VISIBLE);
            lbQtdEstoque.setVisibility(View.VISIBLE);
        } else {
            txtQtdEstoque.setVisibility(View.GONE);
            lbQtdEstoque.setVisibility(View.GONE);
        }

        //PREVISAO DE ENTREGA
        if(AppSingleton.isExibePrevEntrega()) {
            txtPrevEntrega.setVisibility(View.VISIBLE);
            lbPrevEntrega.setVisibility(View.VISIBLE);
        } else {
            txtPrevEntrega.setVisibility(View.GONE);
            lbPrevEntrega.setVisibility(View.GONE);
        }

        //FORNECEDOR LISTA
        if (AppSingleton.isOcultaFornecedorLista()) {
            txtMarca.setVisibility(View.GONE);
            // TextView04 is hidden and shown together with txtMarca.
            TextView04.setVisibility(GONE);
        } else {
            txtMarca.setVisibility(View.VISIBLE);
            TextView04.setVisibility(VISIBLE);
        }

        //DATA DO BLOQUEIO
        // The forecast views get back their own caption and colours, which a blocked product
        // bound earlier to this recycled row may have changed.
        lock.setVisibility(View.GONE);
        lbPrevEntrega.setText("Prev. entrega:");
        lbPrevEntrega.setTextColor(getResources().getColor(R.color.corRotulo));
        // txtQtdEstoque is never recoloured in bind, so its colours serve as the default to copy
        // back.
        txtPrevEntrega.setTextColor(txtQtdEstoque.getTextColors());
        // The lock shows only when the restriction setting is on and the block expiry date is
        // after HUtil.getHoje(). The forecast views then carry that expiry date under the label
        // "Bloq. :", made visible even when the forecast switch hid them above. An expiry date not
        // after getHoje() leaves the lock hidden and the forecast as reset.
        if (AppSingleton.isUtilizaRestricaoClienteVendedor()){
            if (produto.getDtVenctoBloqueio() != null) {
                if (produto.getDtVenctoBloqueio().after(HUtil.getHoje())) {
                    String icoFontAwesome = HUtil.getStringResourceByName("fa_lock", getContext());
                    lock.setText(icoFontAwesome);
                    lock.setVisibility(View.VISIBLE);
                    lock.setTextColor(getResources().getColor(R.color.corNivelEstoqueZero));
                    txtDsProduto.setTextColor(getResources().getColor(R.color.corNivelEstoqueZero));
                    txtPrevEntrega.setVisibility(View.VISIBLE);
                    txtPrevEntrega.setTextColor(getResources().getColor(R.color.corNivelEstoqueZero));
                    txtPrevEntrega.setText(HUtil.dateToString("dd/MM/yyyy", produto.getDtVenctoBloqueio()));
                    lbPrevEntrega.setVisibility(View.VISIBLE);
                    lbPrevEntrega.setTextColor(getResources().getColor(R.color.corNivelEstoqueZero));
                    lbPrevEntrega.setText("Bloq. :");

                }else {
                    lock.setVisibility(View.GONE);
                }
            }
        }

    }
}
