/*
 * Keeps the path controls in step with a toggle button. On each state change, the path label,
 * field, browse button and Default button are enabled exactly when the button is selected.
 */
package apk.project;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class OptionToggleListener implements ChangeListener {
	OptionToggleListener(JLabel pathLabel, JTextField pathField, JButton dotdotdot, JButton defaultBtn) {
		this.pathLabel = pathLabel;
		this.pathField = pathField;
		this.dotdotdot = dotdotdot;
		this.defaultBtn = defaultBtn;
	}

	public void stateChanged(ChangeEvent e) {
		// The selection is read from the event source, so the listener must be registered on an
		// AbstractButton or the cast fails. Unrelated state changes such as rollover only re-apply
		// the same value.
		boolean enabled = ((AbstractButton) e.getSource()).isSelected();
		pathLabel.setEnabled(enabled);
		pathField.setEnabled(enabled);
		dotdotdot.setEnabled(enabled);
		defaultBtn.setEnabled(enabled);
	} // end method

	final JLabel pathLabel;

	final JTextField pathField;

	final JButton dotdotdot;

	final JButton defaultBtn;

}
