/*
 * Shows paged Produto rows in a RecyclerView and reports row taps to a ProdutoOnClickListener. A
 * PagedList handed to the PagedListAdapter base is compared with the previous one through
 * DIFF_CALLBACK, so only changed rows are rebound. onCreateViewHolder inflates one row layout per
 * holder, and onBindViewHolder hands the row's Produto to ProdutoVH.bind. bind fills the views and
 * picks colours from the product's promotion, tag, cart, stock and block fields, and applies
 * display switches read from AppSingleton. Holders are recycled, so bind sets most conditional
 * views both ways rather than only when a condition holds.
 */
package br.com.pellaza.fbsmobile.ui.catalogo;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pellaza.fbsmobile.AppSingleton;
import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.model.Produto;
import br.com.pellaza.fbsmobile.utils.HUtil;
import br.com.pellaza.fbsmobile.utils.UiUtils;

import java.io.File;

public class ProdutoListAdapter extends PagedListAdapter<Produto, ProdutoListAdapter.ProdutoVH> {
    /**
     * Shared by every adapter instance. Identity comes from the product id, and content equality
     * comes from Produto.equals.
     */
    private static DiffUtil.ItemCallback<Produto> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<Produto>() {
                @Override
                //called by the DiffUtil to decide whether two object represent the same Item.
                public boolean areItemsTheSame(Produto oldItem, Produto newItem) {
                    // Rows with the same id count as the same item even if other fields differ. In
                    // that case the row is rebound in place instead of being removed and
                    // re-inserted.
                    return oldItem.getIdProduto() == newItem.getIdProduto();
                }

                @Override
                //called by the DiffUtil when it wants to check whether two items have the same data.
                public boolean areContentsTheSame(Produto oldItem, Produto newItem) {
                    // When this returns false for an item with a matching id, the row is rebound
                    // with the new object. The result depends entirely on Produto.equals.
                    return oldItem.equals(newItem);
                }
            };
    /**
     * May be null; the click handler checks for this before calling it.
     */
    ProdutoOnClickListener listener;

    //important to use the above defined DIFF_CALLBACK
    public ProdutoListAdapter(ProdutoOnClickListener listener) {
        // The paging base class uses this callback to diff each newly submitted list against the
        // current one.
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override
    public ProdutoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so layout params resolve.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_produto_catalogo_list_novo, parent,
                        false);

        return new ProdutoVH(view);
    }

    @Override
    public void onBindViewHolder(ProdutoVH holder, int position) {
        // getItem can return null for a slot that has no loaded data. Such rows go to clear
        // instead of bind.
        if (position > -1) {
            Produto produto = getItem(position);
            if (produto != null) {
                holder.bind(produto);
            } else {
                holder.clear();
            }
        }
    }

    public interface ProdutoOnClickListener {
        void onClick(Produto produto);
    }

    class ProdutoVH extends RecyclerView.ViewHolder {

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
        TextView lbFab;
        TextView lbPreco;
        TextView txtPreco;

        public ProdutoVH(View itemView) {
            super(itemView);

            imgProduto = itemView.findViewById(R.id.imgProduto);
            icoNivelEstoque = itemView.findViewById(R.id.icoNivelEstoque);
            icoCarrinho = itemView.findViewById(R.id.icoCarrinho);
            tag1 = itemView.findViewById(R.id.tag1);
            lock = itemView.findViewById(R.id.lock);
            icoProdutoDestaque = itemView.findViewById(R.id.icoProdutoDestaque);
            txtIdProduto = itemView.findViewById(R.id.txtIdProduto);
            txtDsProduto = itemView.findViewById(R.id.txtDsProduto);
            txtEan = itemView.findViewById(R.id.txtEan);
            txtQtdCaixa = itemView.findViewById(R.id.txtQtdCaixa);
            txtMarca = itemView.findViewById(R.id.txtMarca);
            txtQtdEstoque = itemView.findViewById(R.id.txtQtdEstoque);
            lbQtdEstoque = itemView.findViewById(R.id.lbQtdEstoque);
            lbPrevEntrega = itemView.findViewById(R.id.lbPrevEntrega);
            txtPrevEntrega = itemView.findViewById(R.id.txtPrevEntrega);
            lbFab = itemView.findViewById(R.id.lbFab);
            lbPreco = itemView.findViewById(R.id.lbPreco);
            txtPreco = itemView.findViewById(R.id.txtPreco);

            // The position is read at click time rather than captured here, because this holder is
            // reused for different rows. Clicks are ignored while no listener is set, and while the
            // row has no position (during a list update).
            itemView.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // Looked up at tap time so the product matches the row's current content, not the
                // one bound when the holder was created.
                Produto produto = getItem(pos);
                if (listener != null) {
                    listener.onClick(produto);
                }
            });
        }

        public void bind(Produto produto) {
            // The icon views show glyph strings from a Font Awesome typeface, so the typeface must
            // be set before their text can render as icons.
            icoNivelEstoque.setTypeface(UiUtils.getFontAwesome(itemView.getContext()));
            icoProdutoDestaque.setTypeface(UiUtils.getFontAwesome(itemView.getContext()));
            icoCarrinho.setTypeface(UiUtils.getFontAwesome(itemView.getContext()));
            tag1.setTypeface(UiUtils.getFontAwesome(itemView.getContext()));
            lock.setTypeface(UiUtils.getFontAwesome(itemView.getContext()));

            if (produto == null) return;

            // The image field is treated as a local file path. A null path or a missing file both
            // show no_image, which also replaces any picture left by a recycled row.
            if (produto.getUrlImagem() != null) {
                File imgFile = new File(produto.getUrlImagem());
                Uri myUri = null;
                if (imgFile.exists()) {
                    myUri = Uri.fromFile(new File(produto.getUrlImagem()));
                    imgProduto.setImageURI(myUri);
                } else {
                    imgProduto.setImageResource(R.drawable.no_image);
                }

            } else {
                imgProduto.setImageResource(R.drawable.no_image);
            }

            // The description colour set here is only a base value. Later tag, cart and block
            // checks may overwrite it, so the last matching check wins; for a blocked product that
            // is the block colour.
            if ("S".equalsIgnoreCase(produto.getDmPromocao())) {
                txtDsProduto.setTextColor(itemView.getResources().getColor(R.color.corDestaque));
                icoProdutoDestaque.setVisibility(View.VISIBLE);
            } else {
                txtDsProduto.setTextColor(itemView.getResources().getColor(R.color.cor1));
                icoProdutoDestaque.setVisibility(View.GONE);
            }

            if (produto.getTag1() != null) {
                // The tag value names a string resource. If no resource with that name exists, the
                // tag stays hidden.
                String txtTag1 = HUtil.getStringResourceByName(produto.getTag1(), itemView.getContext());
                if (txtTag1 != null) {
                    tag1.setText(txtTag1);
                    tag1.setVisibility(View.VISIBLE);
                    txtDsProduto.setTextColor(itemView.getResources().getColor(R.color.fundoDestaque));
                } else {
                    tag1.setVisibility(View.GONE);
                }
            } else {
                tag1.setVisibility(View.GONE);
            }

            // Only a flag of "0" hides the cart icon; "1" or null both show it. For "1", the
            // description also turns corProdutoAdicionado.
            if ("0".equalsIgnoreCase(produto.getFlagPedido())) {
                icoCarrinho.setVisibility(View.GONE);
            } else {
                icoCarrinho.setVisibility(View.VISIBLE);
                txtDsProduto.setTextColor(itemView.getResources().getColor(R.color.corProdutoAdicionado));

            }
            // getNivelEstoque must not be null. Its getColor supplies a colour resource id, which
            // is resolved here.
            icoNivelEstoque.setTextColor(itemView.getResources().getColor(produto.getNivelEstoque().getColor()));
            // The empty-string concatenation sends text to setText; passing an int would select
            // the overload that treats it as a string resource id.
            txtIdProduto.setText(produto.getIdProduto() + "");
            txtDsProduto.setText(produto.getDsProduto());
            txtEan.setText(produto.getIdEan13());
            txtQtdCaixa.setText(HUtil.doubleToString("###,###,##0", produto.getQtdCaixa()));
            txtMarca.setText(produto.getMarca());
            txtQtdEstoque.setText(HUtil.doubleToString("###,###,##0", produto.getQtdEstoque()));
            // Shows the delivery forecast by default. For a blocked product, the block check below
            // replaces this text with the block expiry date.
            txtPrevEntrega.setText(HUtil.dateToString("dd/MM/yyyy", produto.getDtPrevEntrega()));
            txtPreco.setText(HUtil.doubleToString("R$ ###,##0.00", produto.getPrVenda()));
            // exibir preco ?
            if (AppSingleton.isExibePrecoVenda()) {
                txtPreco.setVisibility(View.VISIBLE);
                lbPreco.setVisibility(View.VISIBLE);
            } else {
                txtPreco.setVisibility(View.GONE);
                lbPreco.setVisibility(View.GONE);
            }

            // exibir estoque ?
            if (AppSingleton.getExibeEstoqueLista()) {
                txtQtdEstoque.setVisibility(View.VISIBLE);
                lbQtdEstoque.setVisibility(View.VISIBLE);
            } else {
                txtQtdEstoque.setVisibility(View.GONE);
                lbQtdEstoque.setVisibility(View.GONE);
            }

            // exibir Previsao de entrega
            if (AppSingleton.isExibePrevEntrega()) {
                txtPrevEntrega.setVisibility(View.VISIBLE);
                lbPrevEntrega.setVisibility(View.VISIBLE);
            } else {
                txtPrevEntrega.setVisibility(View.GONE);
                lbPrevEntrega.setVisibility(View.GONE);
            }

            // exibir Fabricante
            if (AppSingleton.isOcultaFornecedorLista()) {
                txtMarca.setVisibility(View.GONE);
                lbFab.setVisibility(View.GONE);
            } else {
                txtMarca.setVisibility(View.VISIBLE);
                lbFab.setVisibility(View.VISIBLE);
            }

            // mostrar Lock, se o vendedor bloqueou o acesso ao produto
            // The forecast views get back their own caption and colours, which a blocked product
            // bound earlier to this recycled row may have changed.
            lock.setVisibility(View.GONE);
            lbPrevEntrega.setText("Prev. entrega:");
            lbPrevEntrega.setTextColor(itemView.getResources().getColor(R.color.corRotulo));
            // Uses the stock quantity view's colours as the normal text colour. This works because
            // bind never recolours that view.
            txtPrevEntrega.setTextColor(txtQtdEstoque.getTextColors());
            if (AppSingleton.isUtilizaRestricaoClienteVendedor()) {
                // A block applies only while its expiry is strictly after HUtil.getHoje(); an
                // expiry equal to that value counts as unblocked.
                if (produto.getDtVenctoBloqueio() != null && produto.getDtVenctoBloqueio().after(HUtil.getHoje())) {
                    String iconeBloqueado = HUtil.getStringResourceByName("fa_lock", itemView.getContext());
                    lock.setText(iconeBloqueado);
                    lock.setVisibility(View.VISIBLE);
                    lock.setTextColor(itemView.getResources().getColor(R.color.corNivelEstoqueZero));
                    txtDsProduto.setTextColor(itemView.getResources().getColor(R.color.corNivelEstoqueZero));
                    // Forces the forecast views visible even when isExibePrevEntrega hid them, and
                    // reuses them to show the block expiry under the caption "Bloq. :".
                    txtPrevEntrega.setVisibility(View.VISIBLE);
                    txtPrevEntrega.setTextColor(itemView.getResources().getColor(R.color.corNivelEstoqueZero));
                    txtPrevEntrega.setText(HUtil.dateToString("dd/MM/yyyy", produto.getDtVenctoBloqueio()));
                    lbPrevEntrega.setVisibility(View.VISIBLE);
                    lbPrevEntrega.setTextColor(itemView.getResources().getColor(R.color.corNivelEstoqueZero));
                    lbPrevEntrega.setText("Bloq. :");
                } else {
                    lock.setVisibility(View.GONE);
                }
            }
        }

        public void clear() {
        }
    }
}
