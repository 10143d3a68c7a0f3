package br.com.pellaza.fbsmobile.adapters.item;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.utils.UiUtils;

public class ItemMainMenuList extends LinearLayout {

	TextView txtIcon;
	TextView txtMenu;

	public ItemMainMenuList(Context context) {
		super(context);
	}

	/**
	 * Método utilizado no binder para as linhas do main menu
	 * @param menu
	 * @param icon
	 */
	public void bind(String menu, String icon) {
		txtIcon.setText(icon);
		txtMenu.setText(menu);
		// The icon text is a Font Awesome glyph, so it shows as an icon only with this typeface
		// set.
		txtIcon.setTypeface(UiUtils.getFontAwesome(getContext()));
	}
}
