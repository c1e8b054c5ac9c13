/*
 * Re-applies the element filter whenever the change filter combo selects an entry. Deselect events
 * are ignored, so each switch triggers only one reset.
 */
package app.conflict;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FilterChangeListener implements ItemListener {

	final FilterPanel owner;
	FilterChangeListener(FilterPanel filterPanel) {
		owner = filterPanel;
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			owner.applyElementFilter();
		}
	}

}
