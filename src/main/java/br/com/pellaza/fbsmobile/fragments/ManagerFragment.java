/*
 * Sets up the Manager screen. init takes over the activity's shared page header (title "Manager",
 * no query listener, search hidden) and then loads the manager site into wvManager. The URL is the
 * URL_MANAGER setting followed by a login path that carries the stored access key. If that setting
 * is null or empty, the WebView stays blank.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.components.WebViewClientImp;
import br.com.pellaza.fbsmobile.model.Configuracao;
import br.com.pellaza.fbsmobile.service.ConfiguracaoService;

public class ManagerFragment extends Fragment {

    PageHeader pageheader;
    /**
     * Filled in from the layout before init runs. The WebView must already be set by then.
     */
    WebView wvManager;

    public void init() {
        this.pageheader = (PageHeader) getActivity().findViewById(R.id.page_header);
        pageheader.setOnQueryTextListener(null);
        pageheader.setTitleText("Manager");
        pageheader.hideSearchAction();
        initWebView();
    }

    void initWebView(){
        Configuracao config = ConfiguracaoService.find(getActivity());

        String urlManager = ConfiguracaoService.getConfig(getActivity(), "URL_MANAGER");

        if(urlManager != null && !urlManager.isEmpty()){
            // For example, URL_MANAGER "X" with access key "K" gives "X/login.do?key=K".
            String url = urlManager + "/login.do?key=" + config.getDsChaveAcesso();
            WebViewClient webViewClient = new WebViewClientImp();
            wvManager.setWebViewClient(webViewClient);
            // JavaScript is turned on before loadUrl, so the page's scripts run from the first
            // load.
            wvManager.getSettings().setJavaScriptEnabled(true);
            wvManager.loadUrl(url);
        }

    }

}
