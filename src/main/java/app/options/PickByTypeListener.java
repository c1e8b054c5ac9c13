/*
 * Maps the pick radio pair to a stored code: 1 when Contain is selected, 0 otherwise. It is
 * registered only on Contain but still sees both directions of a switch.
 */
package app.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PickByTypeListener
implements ItemListener {

	final EnvironmentPanel owner;

	PickByTypeListener(EnvironmentPanel owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent e) {
		// 0 = intersect, 1 = contain
		int pickSetting = 0;

		if (owner.pickContainButton.isSelected()) {
			pickSetting = 1;
		}

		owner.setValue("KEY_INT_PICK_BY_TYPE", new Integer(pickSetting));
	}
}
