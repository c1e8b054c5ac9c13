/*
 * On each state change, enables resident levels to match the residents checkbox, then
 * reinitializes the dialog, passing the dialog itself.
 */
package app.zalvevel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class CheckBoxStateListener implements ChangeListener {
	final ZalveVelDialog owner;

	CheckBoxStateListener(ZalveVelDialog owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent event) {
		this.owner.setResidentLevelsEnabled(this.owner.residentsBox
				.isSelected());
		this.owner.initialize(this.owner);
	}
}
