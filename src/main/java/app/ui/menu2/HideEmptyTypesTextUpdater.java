/*
 * On a language callback, resets the given check box to the translated "Hide Empty Diagram Types"
 * text; the item is passed in because it is not a menu field.
 */
package app.ui.menu2;

import javax.swing.JCheckBoxMenuItem;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class HideEmptyTypesTextUpdater implements LanguageListener 
{
	final TreeContextMenu menu;
	final JCheckBoxMenuItem item;
	
	HideEmptyTypesTextUpdater(TreeContextMenu menu, JCheckBoxMenuItem item) 
	{
		this.menu = menu;
		this.item = item;
	}

	public void onClose() {
		item.setText(LanguageManager.getInstance().translate("Hide Empty Diagram Types"));
	}
	
}
