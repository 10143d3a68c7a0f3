/*
 * Shows the main menu in an AdapterView. The constructor reads entry labels and icon-font strings
 * from two parallel array resources, and getView puts each label, together with the icon string at
 * the same index, into an ItemMainMenuList row, building a new row only when no recycled one is
 * passed in.
 */
package br.com.pellaza.fbsmobile.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.adapters.item.ItemMainMenuList;
import br.com.pellaza.fbsmobile.adapters.item.ItemMainMenuList_;

public class MainMenuListAdapter extends BaseAdapter {

    Context context;
    private TypedArray mainMenu;
    private TypedArray mainMenuIcons;

    public MainMenuListAdapter(Context context) {
        this.context = context;
        Resources res = context.getResources();
        this.mainMenu = res.obtainTypedArray(R.array.main_menu);
        this.mainMenuIcons = res.obtainTypedArray(R.array.main_menu_icon_font);
    }

    /**
     * The count comes from main_menu alone, so main_menu_icon_font needs an entry for every label.
     */
    public int getCount() {
        return mainMenu.length();
    }

    @Override
    public String getItem(int position) {
        return mainMenu.getString(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ItemMainMenuList item;

        if (convertView == null) {
            item = ItemMainMenuList_.build(context);
        }
        else {
            item = (ItemMainMenuList) convertView;
        }

        item.bind(getItem(position), mainMenuIcons.getString(position));

        return item;
    }
}
