/*
 * Hosts the app's navigation drawer screen. Once its views are bound, init prepares the headers
 * and menu, resets Navigation and restores into AppSingleton any order being edited. It then opens
 * the screen named by the MENUOPC extra, or menu position 1 when there is none. Every menu pick
 * goes through menuOnItemClick, which sends the user to settings or sync instead of the requested
 * screen when configuration, a mandatory update or the offline time limit require it. Back presses
 * and header clicks are handed to Navigation and UiUtils.
 */
package br.com.pellaza.fbsmobile;

import android.content.res.Configuration;
import android.util.Log;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import br.com.pellaza.fbsmobile.adapters.MainMenuListAdapter;
import br.com.pellaza.fbsmobile.components.AppHeader;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.model.Configuracao;
import br.com.pellaza.fbsmobile.model.MenuFragment;
import br.com.pellaza.fbsmobile.model.Pedido;
import br.com.pellaza.fbsmobile.service.ConfiguracaoService;
import br.com.pellaza.fbsmobile.service.PedidoService;
import br.com.pellaza.fbsmobile.utils.UiUtils;

public class MainActivity extends AppCompatActivity implements AppHeader.OnHeaderItemClickListener {
    private static final String TAG = "MainActivity";

    ListView menuList;

    AppHeader appHeader;

    DrawerLayout rootLayout;

    PageHeader pageHeader;

    /**
     * Name of a MenuFragment constant taken from the launching intent; when it is null, init opens
     * menu position 1.
     */
    String MENUOPC;

    public void init() {
        Log.d(TAG, "init::APP");
        UiUtils.verificaPermissoes(this);
        AppSingleton.carregaParametros(this);
        appHeader.setOnHeaderItemClickListener(this);
        pageHeader.hideFilterAction();
        // The basket starts hidden, and loadPedidoEdicao below shows it again only when an order
        // under edit exists, so this call must come first.
        appHeader.hideBasket();
        menuList.setAdapter(new MainMenuListAdapter(this));
        // Drops the cached fragments and the back history before the first screen is shown.
        Navigation.clear();
        loadPedidoEdicao();

        int idPos = 1;
        if (MENUOPC != null) {
            Log.d(TAG, "*********************entrou no if::APP");
            MenuFragment menuFragment = MenuFragment.valueOf(MENUOPC);
            idPos = MenuFragment.getInteger(menuFragment);
        }
        this.menuOnItemClick(idPos);
    }

    private void loadPedidoEdicao() {
        Pedido p = PedidoService.getPedidoEdicao(this);
        if (p != null) {
            // The classification is stored before the order itself, and the basket is updated from
            // AppSingleton only after both are set.
            AppSingleton.setIdClassificacaoPedido(PedidoService.getClassificacaoPedido(getApplicationContext(), p));
            AppSingleton.setPedido(p);
            this.appHeader.updateBasket();
            this.appHeader.showBasket();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newconfig) {
        Log.d(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newconfig);
    }

    @Override
    public void onBackPressed() {
        // Back is not passed to super; Navigation decides whether to show an earlier screen or
        // finish the activity.
        Navigation.showBack(this);
    }

    /**
     * Takes a menu position, not a view id. The checks run in a fixed order, the first one that
     * fires wins, and every path closes the drawer.
     */
    public void menuOnItemClick(int id) {
        Configuracao conf = ConfiguracaoService.find(getApplicationContext());
        MenuFragment menuFragment = MenuFragment.fromInteger(id);

        // Without a stored configuration or access key, every choice, even SOBRE, leads to
        // settings.
        if (conf == null || conf.getDsChaveAcesso() == null) {
            Navigation.showFragment(MenuFragment.CONFIGURACOES, this, null);
            UiUtils.closeDrawerIfOpen(rootLayout);
            return;
        }

        if (AppSingleton.isAtualizacaoObrigatoria() && !ConfiguracaoService.isUpdated(getApplicationContext())) {
            // Settings and SOBRE stay reachable so the user can fix the configuration or read app
            // details before syncing.
            if (menuFragment != MenuFragment.CONFIGURACOES && menuFragment != MenuFragment.SOBRE) {
                Navigation.showFragment(MenuFragment.SINCRONIZAR, this, null);
                UiUtils.closeDrawerIfOpen(rootLayout);
                return;
            }
        }

        // The limit applies only when it is set and positive. The test is strict: with a limit of
        // 60 minutes, 60 offline minutes pass, while 61 show the alert and open sync.
        if (AppSingleton.getTempoMaxOffilineMinutos() != null && AppSingleton.getTempoMaxOffilineMinutos() > 0) {
            Long uso = ConfiguracaoService.tempoOffilineEmMinutos(getApplicationContext());
            if (uso > AppSingleton.getTempoMaxOffilineMinutos()) {
                if (menuFragment != MenuFragment.CONFIGURACOES && menuFragment != MenuFragment.SOBRE) {
                    UiUtils.showAlert("Tempo Offline excedido, realize uma nova sincronização!", this);
                    Navigation.showFragment(MenuFragment.SINCRONIZAR, this, null);
                    UiUtils.closeDrawerIfOpen(rootLayout);
                    return;
                }
            }
        }

        UiUtils.closeDrawerIfOpen(rootLayout);
        Navigation.showFragment(menuFragment, this, null);
    }

    @Override
    public void onMenuClick() {
        UiUtils.toggleDrawer(rootLayout);
    }

    @Override
    public void onLogoClick() {
        // do nothing
    }

    @Override
    public void onBasketClick() {
        Navigation.showFragment(MenuFragment.CHECKOUT, this, null);
    }

}
