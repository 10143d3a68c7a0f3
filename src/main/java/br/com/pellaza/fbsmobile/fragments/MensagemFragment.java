package br.com.pellaza.fbsmobile.fragments;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.adapters.MensagemListAdapter;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.model.Mensagem;
import br.com.pellaza.fbsmobile.service.MensagemService;

import java.util.List;

public class MensagemFragment extends Fragment {

    PageHeader pageHeader;
	private MensagemListAdapter adapter;

	ListView consultaMensagemList = null;

	/**
	 * Runs once the list view is bound and needs the hosting activity for page_header.
	 */
	public void init() {
		this.pageHeader = (PageHeader)getActivity().findViewById(R.id.page_header);
		this.pageHeader.setTitleText(R.string.title_activity_consulta_mensagem);
        this.pageHeader.setOnQueryTextListener(null);
		// The query text is not used by doSearch; every message is loaded.
		doSearch("");
	}

	void doSearch(String consulta) {
		List<Mensagem> mensagens = MensagemService.find(getActivity().getApplicationContext());
		applySearch(mensagens);
	}

    void applySearch(List<Mensagem> mensagens) {
        // Each search builds a new adapter, replacing whatever the list showed before. Once the
        // view is gone (the screen was left while the search ran) there is nothing to show.
        if (consultaMensagemList == null) {
            return;
        }
        adapter = new MensagemListAdapter(getActivity().getApplicationContext());
        adapter.setMensagens(mensagens);
        consultaMensagemList.setAdapter(adapter);
    }

}
