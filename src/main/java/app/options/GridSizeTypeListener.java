/*
 * Stores the combo's selected item object as is; a combo change fires deselect and select events,
 * both storing the current selection.
 */
package app.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GridSizeTypeListener implements ItemListener {

	final AppearancePanel owner;

	GridSizeTypeListener(AppearancePanel appearancePanel) {
		owner = appearancePanel;
	}

	public void itemStateChanged(ItemEvent e) {
		owner.setValue("KEY_INT_GRID_SIZE_TYPE", owner.gridSizeTypeCombo
				.getSelectedItem());
	}
}
