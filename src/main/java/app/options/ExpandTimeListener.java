/*
 * Converts the spinner's seconds back to integer milliseconds on each change. The cast truncates,
 * so 1.2345 seconds becomes 1234.
 */
package app.options;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ExpandTimeListener
implements ChangeListener {

	final EnvironmentPanel owner;

	ExpandTimeListener(EnvironmentPanel owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		owner.setValue("KEY_INT_EDIT_MODE_EXPAND_TIME",
				new Integer((int) (owner.editDelayModel.getNumber().doubleValue() * 1000)));
	}
}
