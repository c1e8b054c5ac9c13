package app.layout.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Ensures the change in style layout is triggered.
 */
class CircularStyleListener implements ItemListener {

	final CircularLayoutSettings owner;
	
	CircularStyleListener(CircularLayoutSettings owner) {
		this.owner = owner;
	}
	
	public void itemStateChanged(ItemEvent e) {
		// Fired on both the deselect and the select event of a style change, so listeners receive
		// the image path twice.
		owner.fireChange(owner.buildLayout());
		
	}
}
