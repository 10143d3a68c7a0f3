/*
 * Shows the titles of one client in a ListView. init sets the shared page header's title, detaches
 * any search listener while keeping the search action visible, and loads the list. doSearch asks
 * TituloService for the client whose id is in idClienteArg, so the list depends on that field
 * alone. applySearch installs a fresh adapter each time.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.util.Log;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.adapters.TituloListAdapter;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.model.Titulo;
import br.com.pellaza.fbsmobile.service.TituloService;

import java.util.List;

public class TituloFragment extends Fragment {

    private final String TAG = TituloFragment.class.getSimpleName();
    ListView consultaTituloList = null;
    private PageHeader pageheader;
    /**
     * Filled from the fragment arguments by TituloFragment_. Integer.parseInt turns "123" into
     * 123, but throws NumberFormatException on null or non-numeric text.
     */
    String idClienteArg;
    private TituloListAdapter adapter;

    public void init() {
        Log.d( TAG, "init:" );
        pageheader = (PageHeader) getActivity().findViewById(R.id.page_header);
        pageheader.setTitleText(R.string.title_activity_titulo);
        // Setting a null listener means typing in the header no longer reaches the previous
        // screen's search.
        pageheader.setOnQueryTextListener(null);
        pageheader.showSearchAction();

        doSearch( "" );

    }

    void doSearch( String consulta ) {
        Log.d( TAG, "doSearch: " +  consulta );
        applySearch(TituloService.getTituloByCliente(getActivity(), Integer.parseInt(idClienteArg)));
    }

    void applySearch(List<Titulo> titulos ) {
        Log.d( TAG, "applySearch: " );

        adapter = new TituloListAdapter(getActivity() );
        adapter.setTitulos(titulos );
        consultaTituloList.setAdapter(adapter );
    }

}
