package br.com.pellaza.fbsmobile.ui.cliente;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.adapters.ClienteListAdapterNovo;
import br.com.pellaza.fbsmobile.adapters.ClienteListAdapterNovo.ClienteOnClickListener;
import br.com.pellaza.fbsmobile.adapters.ClienteListAdapterNovo.ClienteVH;
import br.com.pellaza.fbsmobile.model.Cliente;

/**
 * Paged adapter for the client list. Rows use item_cliente and the row binding of
 * ClienteListAdapterNovo.ClienteVH.
 */
public class ClienteListAdapter extends PagedListAdapter<Cliente, ClienteListAdapterNovo.ClienteVH> {

    /**
     * Identity comes from the client id (compared with equals, as it is an Integer), and content
     * equality from Cliente.equals.
     */
    private static final DiffUtil.ItemCallback<Cliente> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<Cliente>() {
                @Override
                public boolean areItemsTheSame(@NonNull Cliente oldItem, @NonNull Cliente newItem) {
                    return ObjectsCompat.equals(oldItem.getIdCliente(), newItem.getIdCliente());
                }

                @Override
                public boolean areContentsTheSame(@NonNull Cliente oldItem, @NonNull Cliente newItem) {
                    return oldItem.equals(newItem);
                }
            };

    private final ClienteOnClickListener listener;

    public ClienteListAdapter(ClienteOnClickListener listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @NonNull
    @Override
    public ClienteVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cliente, parent, false);
        ClienteVH holder = new ClienteVH(view);

        // The position is read at click time, because the holder is reused for different rows.
        // Clicks on a row that is gone or not loaded yet are ignored.
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || listener == null) {
                return;
            }
            Cliente cliente = getItem(position);
            if (cliente != null) {
                listener.onClick(cliente);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ClienteVH holder, int position) {
        Cliente cliente = getItem(position);
        // getItem returns null only for placeholders, which are cleared.
        if (cliente != null) {
            holder.bind(cliente);
        } else {
            holder.clear();
        }
    }
}
