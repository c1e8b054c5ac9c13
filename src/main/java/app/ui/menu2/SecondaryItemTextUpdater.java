/*
 * On a language callback, relabels the owner's up item with the shared move-up label, passing no
 * further updater.
 */
package app.ui.menu2;

import app.i18n.LanguageListener;
import app.galriza.MenuLabels;

class SecondaryItemTextUpdater implements LanguageListener {

	final TreeContextMenu2 owner;

	SecondaryItemTextUpdater(TreeContextMenu2 owner) {
		this.owner = owner;
	}

	public void onClose() {
		owner.upItem.setText(MenuLabels.getMoveUpLabel(null));
	}
}
