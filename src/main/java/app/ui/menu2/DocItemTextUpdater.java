/*
 * On a language callback, relabels the menu's document item with the shared diagram-view label,
 * passing no further updater.
 */
package app.ui.menu2;

import app.i18n.LanguageListener;
import app.galriza.MenuLabels;

class DocItemTextUpdater implements LanguageListener 
{
	final TreeContextMenu menu;

	DocItemTextUpdater(TreeContextMenu menu) {
		this.menu = menu;
	}

	public void onClose() {
		menu.createDocItem.setText(MenuLabels.getShowDiagramViewLabel(null));
	}
	
}
