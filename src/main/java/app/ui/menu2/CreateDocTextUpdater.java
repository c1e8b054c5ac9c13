/*
 * On a language callback, resets the given item to the translated "Create Doc from Scratch" text;
 * the owner reference is stored but not read here.
 */
package app.ui.menu2;

import javax.swing.JMenuItem;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class CreateDocTextUpdater implements LanguageListener {

	final DiagramCreationMenu2 owner;
	final JMenuItem item;
	
	CreateDocTextUpdater(DiagramCreationMenu2 owner, JMenuItem item) {
		this.owner = owner;
		this.item = item;
	}
	
	public void onClose() {
		item.setText(LanguageManager.getInstance().translate("Create Doc from Scratch"));
	}
	
}
