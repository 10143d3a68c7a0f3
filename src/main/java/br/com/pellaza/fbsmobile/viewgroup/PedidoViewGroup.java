/*
 * Presents the actions available for one order and relays button clicks, tagged with the order id,
 * to a caller-supplied OnPedidoItemClickListener. A subclass inflates the layout, assigns the
 * seven Button fields and then calls init. init loads the order, applies the icon font and enables
 * or disables each button according to the order's status. The seven action methods are the click
 * targets, and each is a no-op until setOnPedidoItemClickListener has been called.
 */
package br.com.pellaza.fbsmobile.viewgroup;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import br.com.pellaza.fbsmobile.model.Pedido;
import br.com.pellaza.fbsmobile.model.StatusPedido;
import br.com.pellaza.fbsmobile.service.PedidoService;
import br.com.pellaza.fbsmobile.utils.UiUtils;

public class PedidoViewGroup extends LinearLayout {

    private final String          TAG = PedidoViewGroup.class.getSimpleName();
    private String                idPedido;
    /**
     * Set by init and read only within it.
     */
    private Pedido                pedidoSelecionado;

    Button                        btnEditar;
    Button                        btnExcluir;
    Button                        btnTransmitir;
    Button                        btnRetorno;
    Button                        btnVisualizar;
    Button                        btnCompartilhar;
    Button                        btnDuplicar;

    private OnPedidoItemClickListener listener;
    
    /**
     * The id is kept as a String for the listener callbacks and is parsed to an int only in init.
     */
    public PedidoViewGroup(Context context, String _idPedido) {
        super(context);
        idPedido = _idPedido;
    }

    public void init(){
        // idPedido must be a decimal integer string, since Integer.parseInt throws
        // NumberFormatException otherwise.
        pedidoSelecionado = PedidoService.findByIdPedido(getContext(), Integer.parseInt(idPedido));
        // Every button is dereferenced here without a null check, so the layout must provide all
        // seven.
        btnRetorno.setTypeface(UiUtils.getFontAwesome(getContext()));
        btnExcluir.setTypeface(UiUtils.getFontAwesome(getContext()));
        btnEditar.setTypeface(UiUtils.getFontAwesome(getContext()));
        btnTransmitir.setTypeface(UiUtils.getFontAwesome(getContext()));
        btnVisualizar.setTypeface(UiUtils.getFontAwesome(getContext()));
        btnCompartilhar.setTypeface(UiUtils.getFontAwesome(getContext()));
        btnDuplicar.setTypeface(UiUtils.getFontAwesome(getContext()));
        // Enable the actions allowed for the order's current status
        if (pedidoSelecionado.getStatus() == StatusPedido.EDICAO) {
            // An order in EDICAO allows only deletion; every other action is turned off.
            btnEditar.setEnabled(false);
            btnExcluir.setEnabled(true);
            btnTransmitir.setEnabled(false);
            btnRetorno.setEnabled(false);
            btnVisualizar.setEnabled(false);
            btnCompartilhar.setEnabled(false);
            btnDuplicar.setEnabled(false);
        }

        // AGUARDANDO_ENVIO is the only status that enables Editar and Transmitir, and, like
        // EDICAO, it keeps Visualizar off.
        if (pedidoSelecionado.getStatus() == StatusPedido.AGUARDANDO_ENVIO) {
            btnEditar.setEnabled(true);
            btnExcluir.setEnabled(true);
            btnTransmitir.setEnabled(true);
            btnRetorno.setEnabled(false);
            btnVisualizar.setEnabled(false);
            btnCompartilhar.setEnabled(true);
            btnDuplicar.setEnabled(true);
        }

        // Status is compared by enum identity, and the blocks are separate ifs rather than
        // else-if. Each listed status appears in just one block, so at most one block applies. A
        // status in no block triggers no setEnabled call, which leaves every button in its prior
        // state; DlgSolCadastroViewGroup instead disables all buttons first.
        if (pedidoSelecionado.getStatus() == StatusPedido.ENVIADO
                || pedidoSelecionado.getStatus() == StatusPedido.AGUARDANDO_NF) {
            // This pattern, with only Editar and Transmitir off, is repeated for the
            // BLOQUEADO/CANCELADO group and the AGUARDANDO_ENTREGA group below.
            btnEditar.setEnabled(false);
            btnExcluir.setEnabled(true);
            btnTransmitir.setEnabled(false);
            btnRetorno.setEnabled(true);
            btnVisualizar.setEnabled(true);
            btnCompartilhar.setEnabled(true);
            btnDuplicar.setEnabled(true);
        }

        // IMPORTADO is the only status that disables Excluir.
        if (pedidoSelecionado.getStatus() == StatusPedido.IMPORTADO) {
            btnEditar.setEnabled(false);
            btnExcluir.setEnabled(false);
            btnTransmitir.setEnabled(false);
            btnRetorno.setEnabled(true);
            btnVisualizar.setEnabled(true);
            btnCompartilhar.setEnabled(true);
            btnDuplicar.setEnabled(true);
        }
        
        if (pedidoSelecionado.getStatus() == StatusPedido.BLOQUEADO
                || pedidoSelecionado.getStatus() == StatusPedido.CANCELADO
                || pedidoSelecionado.getStatus() == StatusPedido.BLOQUEADO_F
                || pedidoSelecionado.getStatus() == StatusPedido.CANCELADO_F) {
            btnEditar.setEnabled(false);
            btnExcluir.setEnabled(true);
            btnTransmitir.setEnabled(false);
            btnRetorno.setEnabled(true);
            btnVisualizar.setEnabled(true);
            btnCompartilhar.setEnabled(true);
            btnDuplicar.setEnabled(true);
        }
        // FINALIZADO matches the ENVIADO pattern except that Retorno stays off.
        if (pedidoSelecionado.getStatus() == StatusPedido.FINALIZADO) {
            btnEditar.setEnabled(false);
            btnExcluir.setEnabled(true);
            btnTransmitir.setEnabled(false);
            btnRetorno.setEnabled(false);
            btnVisualizar.setEnabled(true);
            btnCompartilhar.setEnabled(true);
            btnDuplicar.setEnabled(true);
        }
        if (pedidoSelecionado.getStatus() == StatusPedido.AGUARDANDO_ENTREGA
                || pedidoSelecionado.getStatus() == StatusPedido.AGUARDANDO_LIBERACAO
                || pedidoSelecionado.getStatus() == StatusPedido.FATURADO
                || pedidoSelecionado.getStatus() == StatusPedido.ENTREGUE) {
            btnEditar.setEnabled(false);
            btnExcluir.setEnabled(true);
            btnTransmitir.setEnabled(false);
            btnRetorno.setEnabled(true);
            btnVisualizar.setEnabled(true);
            btnCompartilhar.setEnabled(true);
            btnDuplicar.setEnabled(true);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns every action method back into a no-op.
     */
    public void setOnPedidoItemClickListener(OnPedidoItemClickListener l){
        listener = l;
    }

    /**
     * Each action method forwards idPedido exactly as received in the constructor, not the parsed
     * int.
     */
    public void editar() {
        if(listener == null){
            return;
        }
        listener.onEditarClick(idPedido);
    }

    public void excluir() {
        if(listener == null){
            return;
        }
        listener.onExcluirClick(idPedido);
    }

    public void transmitir() {
        if(listener == null){
            return;
        }
        listener.onTransmitirClick(idPedido);
    }

    public void retorno() {
        if(listener == null){
            return;
        }
        listener.onRetornoClick(idPedido);
    }

    public void visualizar() {
        if(listener == null){
            return;
        }
        listener.onVisualizarClick(idPedido);
    }
    
    public void compartilhar() {
        if(listener == null){
            return;
        }
        listener.onCompartilharClick(idPedido);
    }
    
    public void duplicar() {
        if(listener == null){
            return;
        }
        listener.onDuplicarClick(idPedido);
    }
    
    /**
     * Callers implement this to receive the order id for each action; which callback runs depends
     * only on the button pressed.
     */
    public interface OnPedidoItemClickListener {
        public void onEditarClick(String idPedido);

        public void onExcluirClick(String idPedido);

        public void onTransmitirClick(String idPedido);

        public void onRetornoClick(String idPedido);
        
        public void onVisualizarClick(String idPedido);
        
        public void onCompartilharClick(String idPedido);
        
        public void onDuplicarClick(String idPedido);
    }
}
