package app.print.layout;

import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the header margin above the top position, and the bottom position 20 points below it.
 */
class TopSpinnerChangeListener implements ChangeListener {

	final MarginPanel owner;

	TopSpinnerChangeListener(MarginPanel owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		// applyUnit rewrites every model itself.
		if (!owner.updating) {
			return;
		}
		// Points per display unit, to keep the bounds in the spinners' unit.
		double k = owner.fromDisplayUnit(1.0);
		double value = ((Double) owner.topSpinner.getValue()).doubleValue();
		((SpinnerNumberModel) owner.headerSpinner.getModel()).setMaximum(new Double(value));
		((SpinnerNumberModel) owner.bottomSpinner.getModel()).setMaximum(new Double((owner.paperHeight - 20.0) / k - value));
	}
}
