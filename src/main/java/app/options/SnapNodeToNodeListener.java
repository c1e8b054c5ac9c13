/*
 * Records the snap-node-to-node checkbox's state as a pending Boolean on the appearance panel each
 * time it is toggled.
 */
package app.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SnapNodeToNodeListener implements ItemListener {

	final AppearancePanel owner;

	SnapNodeToNodeListener(AppearancePanel appearancePanel) {
		owner = appearancePanel;
	}

	public void itemStateChanged(ItemEvent e) {
		owner.setValue("KEY_BOOLEAN_SNAP_NODE_TO_NODE", new Boolean(
				owner.snapNodeNodeBox.isSelected()));
	}
}
