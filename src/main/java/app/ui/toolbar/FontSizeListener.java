package app.ui.toolbar;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.format.DefaultFormat;
import app2.parsing.NumberParser;

/**
 * Listens for changes to the font size combo box and updates the format.
 */
class FontSizeListener implements ItemListener {

	final GarneLix owner;

	FontSizeListener(GarneLix owner) {
		this.owner = owner;
	}
	public void itemStateChanged(ItemEvent e) {
		// Size items are text, so the selection is parsed into a whole number.
		int size = NumberParser.parseInt("" + owner.fontSizeCombo.getSelectedItem());

		// Sizes outside DefaultFormat's limits are dropped, so they neither change format nor fire
		// a command.
		if (size < DefaultFormat.MIN_SIZE || size > DefaultFormat.MAX_SIZE)
			return;

		owner.format.setSize(size);
		// 4 fires the font size format action
		owner.fireFormatAction(e, 4);
	}
}
