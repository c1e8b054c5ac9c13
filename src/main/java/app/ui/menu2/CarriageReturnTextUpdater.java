/*
 * On a language callback, resets the carriage-return item on the owning menu to the translated
 * text of its fixed key.
 */
package app.ui.menu2;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class CarriageReturnTextUpdater implements LanguageListener 
{
	final TreeContextMenu menu;
	
	CarriageReturnTextUpdater(TreeContextMenu menu) {
		this.menu = menu;
	}

	public void onClose() {
		menu.showCarriageReturnItem.setText(LanguageManager.getInstance().
				translate("Show Carriage Return Character"));
	}
	
}
