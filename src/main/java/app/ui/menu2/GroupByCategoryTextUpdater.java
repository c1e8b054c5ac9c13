/*
 * On a language callback, resets the given check box to the translated "Group by Category" text;
 * the item is passed in because it is not a menu field.
 */
package app.ui.menu2;

import javax.swing.JCheckBoxMenuItem;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class GroupByCategoryTextUpdater implements LanguageListener 
{
	final TreeContextMenu menu;
	final JCheckBoxMenuItem item;
	
	GroupByCategoryTextUpdater(TreeContextMenu menu, JCheckBoxMenuItem item) {
		this.menu = menu;
		this.item = item;
	}

	public void onClose() {
		item.setText(LanguageManager.getInstance().translate("Group by Category"));
	}
	
}
