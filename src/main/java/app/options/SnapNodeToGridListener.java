/*
 * Records the snap-node-to-grid checkbox's state as a pending Boolean on the appearance panel each
 * time it is toggled.
 */
package app.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SnapNodeToGridListener implements ItemListener {

	final AppearancePanel owner;

	SnapNodeToGridListener(AppearancePanel appearancePanel) {
		owner = appearancePanel;
	}

	public void itemStateChanged(ItemEvent e) {
		owner.setValue("KEY_BOOLEAN_SNAP_NODE_TO_GRID", new Boolean(
				owner.snapNodeGridBox.isSelected()));
	}
}
