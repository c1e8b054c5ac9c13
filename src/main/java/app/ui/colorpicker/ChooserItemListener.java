/*
 * Passes a colour chosen in the chooser to its ColorButton. Deselect events are ignored, and
 * updateColor drops a colour equal to the current one.
 */
package app.ui.colorpicker;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ChooserItemListener implements ItemListener {
	final ColorButton owner;
	ChooserItemListener(ColorButton owner) { this.owner=owner; }
	public void itemStateChanged(ItemEvent itemevent) {
		if (itemevent.getStateChange() == ItemEvent.SELECTED) {
			owner.updateColor(owner.chooser.getSelectedColor());
		}
	}
}
