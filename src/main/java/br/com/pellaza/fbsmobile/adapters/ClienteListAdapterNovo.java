/*
 * Feeds a RecyclerView with client rows. setClienteList swaps the backing list, onCreateViewHolder
 * inflates item_cliente and wires the row click, and onBindViewHolder fills the reused ClienteVH
 * or blanks it. Both paths fetch the row's Cliente through getItem, so a position outside the list
 * yields null instead of an exception. The click handler reads the holder's position at tap time
 * and hands the resulting Cliente, possibly null, to the listener given to the constructor.
 */
package br.com.pellaza.fbsmobile.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.model.Cliente;
import br.com.pellaza.fbsmobile.utils.HUtil;

import java.util.ArrayList;
import java.util.List;

public class ClienteListAdapterNovo extends RecyclerView.Adapter<ClienteListAdapterNovo.ClienteVH> {

    /**
     * Starts empty so getItemCount returns 0 before any list is set.
     */
    List<Cliente> clienteList= new ArrayList<>();
    ClienteOnClickListener listener;


    public ClienteListAdapterNovo(ClienteOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list itself, not a copy; the RecyclerView redraws only once the caller
     * notifies this adapter of the change.
     */
    public void setClienteList(List<Cliente> clienteList){
        this.clienteList = clienteList;
    }





    @Override
    public ClienteVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cliente, parent, false);
        ClienteVH holder = new ClienteVH(view);

        view.setOnClickListener(v ->{
            // Read at tap time because one holder is reused for different rows; while a layout is
            // pending this can be NO_POSITION, which getItem turns into null.
            int position = holder.getAdapterPosition();
            Cliente model = getItem(position);
            if(listener !=null){
                listener.onClick(model);
            }

        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ClienteListAdapterNovo.ClienteVH holder, int position) {

        if (position <= -1) {
            return;
        }

        Cliente model = getItem(position);
        if (model != null) {
            holder.bind(model);
        } else {
            // Blanking the texts keeps a recycled holder from showing the previous client's data.
            holder.clear();
        }


    }

    @Override
    public int getItemCount() {
        return clienteList.size();
    }



    /**
     * Returns null when the list is null or the position is outside it (NO_POSITION included).
     */
    private Cliente getItem(int position) {
        if (clienteList != null && position >= 0 && clienteList.size() > position) {
            return clienteList.get(position);
        }
        return null;
    }



    /**
     * Static so that ui.cliente.ClienteListAdapter can reuse the row binding. The owning adapter
     * sets the click listener on the row.
     */
    public static class ClienteVH extends RecyclerView.ViewHolder{

        TextView txtRazaoSocial, txtNmFantasia,txtIdCliente, txtSigla,
                txtEndereco, txtCidade, txtTelefone, txtLimiteDisponivel, txtStatus;

        ImageView ivCliente;

        public ClienteVH(@NonNull View itemView) {
            super(itemView);

            ivCliente = itemView.findViewById(R.id.ivCliente);
            // Several fields use ids named after other data: txtRazaoSocial reads txtDtVencimento,
            // txtIdCliente reads txtNrDocumento, txtTelefone reads txtDtEmissao and
            // txtLimiteDisponivel reads txtVlTitulo, so item_cliente must keep those ids.
            txtRazaoSocial = itemView.findViewById(R.id.txtDtVencimento);
            txtNmFantasia = itemView.findViewById(R.id.txtNmFantasia);
            txtIdCliente = itemView.findViewById(R.id.txtNrDocumento);
            txtSigla = itemView.findViewById(R.id.txtSigla);
            txtEndereco = itemView.findViewById(R.id.txtEndereco);
            txtCidade = itemView.findViewById(R.id.txtCidade);
            txtTelefone = itemView.findViewById(R.id.txtDtEmissao);
            txtLimiteDisponivel = itemView.findViewById(R.id.txtVlTitulo);
            txtStatus = itemView.findViewById(R.id.txtStatus);

        }

        public void bind(Cliente model) {
            txtRazaoSocial.setText(model.getRazaoSocial());
            txtNmFantasia.setText(model.getNomeFantasia());
            // The id goes through toString and Double.parseDouble before the grouped format, so a
            // null id throws NullPointerException and a non-numeric one throws
            // NumberFormatException.
            String idCliente = HUtil.doubleToString("###,###,##0", Double.parseDouble(model.getIdCliente().toString()));
            txtIdCliente.setText(idCliente);
            // Initials come from the first letter of the first word, plus the first letter of the
            // second word if there is one, then upper-cased: "maria silva souza" gives "MS".
            // Leading spaces are skipped, and a blank or missing name gives no initials.
            String nomCliete[] = (model.getRazaoSocial() == null ? "" : model.getRazaoSocial().trim()).split("\\s+");

            // The isEmpty test matters because splitting an empty string gives one empty element,
            // and substring(0,1) on it would throw.
            String sigla = nomCliete[0].isEmpty() ? "" : nomCliete[0].substring(0,1);
            if(nomCliete.length > 1){
                // After trim and a split on whitespace runs, the second element is never empty, so
                // it always has a first letter.
                sigla = sigla + nomCliete[1].substring(0,1);
            }
            txtSigla.setText(sigla.toUpperCase());
            // Only "S", in any case, marks a blocked client in red; any other value, null
            // included, gives blue. Each branch sets the image and both colors so a reused row
            // never keeps the other state.
            if("S".equalsIgnoreCase(model.getDmBloqueado())){
                ivCliente.setImageResource(R.drawable.background_cliente_red);
                txtIdCliente.setTextColor(Color.parseColor("#A30A17"));
                txtRazaoSocial.setTextColor(Color.parseColor("#A30A17"));
            } else {
                txtIdCliente.setTextColor(Color.parseColor("#153957"));
                txtRazaoSocial.setTextColor(Color.parseColor("#153957"));
                ivCliente.setImageResource(R.drawable.background_cliente_blue);
            }

            // String concatenation prints a missing part as "null", for example "Rua A,null,
            // Centro".
            String endereco = model.getEndereco() + "," + model.getNrEndereco() + ", " + model.getBairro();

            txtEndereco.setText(endereco);
            txtCidade.setText(model.getCidade());
            txtTelefone.setText(model.getNrTelefone());
            txtLimiteDisponivel.setText(HUtil.doubleToString(" R$ ###,##0.00",model.getVlLimiteDisponivel()));
            txtStatus.setText(model.getDsMotivo());

        }

        /**
         * Empties every text field; the image and the text colors stay as the last bind left them.
         */
        public void clear(){

            txtRazaoSocial.setText("");
            txtNmFantasia.setText("");
            txtIdCliente .setText("");
            txtSigla.setText("");
            txtEndereco .setText("");
            txtCidade.setText("");
            txtTelefone .setText("");
            txtLimiteDisponivel.setText("");
            txtStatus .setText("");
        }

    }

    /**
     * Gets the tapped client, which is null when its position was unknown or outside the list.
     */
    public interface ClienteOnClickListener{
        void onClick(Cliente model);
    }


}
