/*
 * Stores the grid type combo's selected item object as is; the deselect and select events of one
 * change store the same selection.
 */
package app.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GridTypeListener implements ItemListener {

	final AppearancePanel owner;

	GridTypeListener(AppearancePanel appearancePanel) {
		owner = appearancePanel;
	}

	public void itemStateChanged(ItemEvent e) {
		owner.setValue("KEY_INT_GRID_TYPE", owner.gridTypeCombo
				.getSelectedItem());
	}
}
