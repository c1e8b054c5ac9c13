/*
 * Item listener that makes the look-and-feel panel recompute which combo boxes are enabled on
 * every item change.
 */
package app.lookandfeel2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemUpdateListener implements ItemListener {
	final LookAndFeelPanel panel;

	ItemUpdateListener(LookAndFeelPanel lookandfeelpanel) {
		super();
		panel = lookandfeelpanel;
	}

	public void itemStateChanged(ItemEvent e) {
		panel.updateEnabledState();
	}
}
