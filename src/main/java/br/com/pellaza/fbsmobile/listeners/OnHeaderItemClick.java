/*
 * Handles header clicks for the given activity. Menu and logo clicks do nothing, and a basket
 * click asks Navigation to show the CHECKOUT fragment, passing null as the third argument.
 */
package br.com.pellaza.fbsmobile.listeners;

import android.app.Activity;

import br.com.pellaza.fbsmobile.Navigation;
import br.com.pellaza.fbsmobile.components.AppHeader;
import br.com.pellaza.fbsmobile.model.MenuFragment;

public class OnHeaderItemClick implements AppHeader.OnHeaderItemClickListener {

    private Activity activity;

    public OnHeaderItemClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuClick() {
    }

    @Override
    public void onLogoClick() {
    }

    @Override
    public void onBasketClick() {
        Navigation.showFragment(MenuFragment.CHECKOUT, activity, null);
    }
}
