/*
 * Holds three action buttons for one client. Each action method forwards the client id given at
 * construction to the matching listener method, and does nothing when no listener is set. The
 * button fields are package-private and must be assigned before init.
 */
package br.com.pellaza.fbsmobile.viewgroup;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import br.com.pellaza.fbsmobile.model.Cliente;
import br.com.pellaza.fbsmobile.utils.UiUtils;

public class DlgClienteViewGroup extends LinearLayout {

    private final String TAG = DlgClienteViewGroup.class.getSimpleName();

    Button btnTitulos;

    Button btnIniciar;

    Button btnUltimasCompras;

    private OnDlgClienteItemClickListener listener;

    private String idCliente;

    private Cliente clienteSelecionado;

    /**
     * Every callback receives the client id this view was created with.
     */
    public interface OnDlgClienteItemClickListener {

        void onTitulosClick(String idCliente);

        void onIniciarClick(String idCliente);

        void onUltimasComprasClick(String idCliente);
    }

    public DlgClienteViewGroup(Context context, String idCliente) {
        super(context);
        this.idCliente = idCliente;
    }

    /**
     * Loads the Font Awesome typeface once per button, so each call makes three asset loads.
     */
    public void init() {
        btnTitulos.setTypeface(UiUtils.getFontAwesome(getContext()));
        btnIniciar.setTypeface(UiUtils.getFontAwesome(getContext()));
        btnUltimasCompras.setTypeface(UiUtils.getFontAwesome(getContext()));
    }

    public void setOnClienteItemClickListener(OnDlgClienteItemClickListener listener) {
        this.listener = listener;
    }

    public void titulos() {
        if (listener == null) {
            return;
        }
        listener.onTitulosClick(idCliente);
    }

    public void iniciarPedido() {
        if (listener == null) {
            return;
        }
        listener.onIniciarClick(idCliente);
    }

    public void ultimasCompras() {
        if (listener == null) {
            return;
        }
        listener.onUltimasComprasClick(idCliente);
    }
}
