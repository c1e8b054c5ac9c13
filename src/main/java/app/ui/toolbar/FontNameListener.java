package app.ui.toolbar;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listens for changes to the font name combo box and updates the format.
 */
class FontNameListener implements ItemListener {

	final GarneLix owner;

	FontNameListener(GarneLix owner) {
		this.owner = owner;
	}
	public void itemStateChanged(ItemEvent e) {
		// Also runs for the item's deselect event, and format still takes the current selection.
		owner.format.setName("" + owner.fontNameCombo.getSelectedItem());
		// 2 fires the font name format action
		owner.fireFormatAction(e, 2);
	}
}
