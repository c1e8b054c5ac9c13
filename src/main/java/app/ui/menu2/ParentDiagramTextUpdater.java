/*
 * On a language callback, resets the menu's parent-model item to the translated text of its fixed
 * key.
 */
package app.ui.menu2;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class ParentDiagramTextUpdater implements LanguageListener
{
	final TreeContextMenu menu;
	
	ParentDiagramTextUpdater(TreeContextMenu menu) {
		this.menu = menu;
	}

	public void onClose() {
		menu.showParentDiagramItem.setText(LanguageManager.getInstance().
				translate("Show Parent Model as Diagram"));
	}
	
}
