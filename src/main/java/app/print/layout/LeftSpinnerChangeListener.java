package app.print.layout;

import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the right margin at most the paper width less the left margin and 20 points.
 */
class LeftSpinnerChangeListener implements ChangeListener {

	final MarginPanel owner;

	LeftSpinnerChangeListener(MarginPanel owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		// applyUnit rewrites every model itself.
		if (!owner.updating) {
			return;
		}
		// Points per display unit, to keep the bounds in the spinners' unit.
		double k = owner.fromDisplayUnit(1.0);
		double value = ((Double) owner.leftSpinner.getValue()).doubleValue();
		((SpinnerNumberModel) owner.rightSpinner.getModel()).setMaximum(new Double((owner.paperWidth - 20.0) / k - value));
	}
}
