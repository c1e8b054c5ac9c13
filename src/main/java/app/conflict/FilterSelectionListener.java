/*
 * Re-applies the element filter when the element name combo selects an entry. The updating flag
 * drops any selection events fired while the filter is being applied, so a provider reset that
 * changes the combo cannot loop back into itself.
 */
package app.conflict;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FilterSelectionListener implements ItemListener {

	private boolean updating;
	final FilterPanel owner;
	
	FilterSelectionListener(FilterPanel filterPanel) {
		owner = filterPanel;
	}

	public void itemStateChanged(ItemEvent e) {
		if (updating) {
			return;
		}
		if (e.getStateChange() == ItemEvent.SELECTED) {
			updating = true;
			owner.applyElementFilter();
			updating = false;
		}
	}

}
