/*
 * Popup action for Delete. When the editor has a selection, every selected item goes to the
 * owner's delete confirmation; otherwise only the item the popup belongs to does.
 */
package app.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteItemAction implements ActionListener {
	final ItemPopupListener menu;

	DeleteItemAction(ItemPopupListener itemPopupListener) {
		this.menu = itemPopupListener;
	}

	public void actionPerformed(ActionEvent e) {
		if (menu.owner.selection.hasSelection())
			menu.owner.confirmDelete(menu.owner.getSelectedItems());
		else
			menu.owner.confirmDelete(new ItemTextArea[] {menu.item});					
	}
}
