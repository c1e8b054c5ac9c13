package app.print.layout;

import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Bottom spinner: keeps the footer margin below the bottom position, and the top position 20 points above it.
 */
class BottomSpinnerChangeListener implements ChangeListener {

	final MarginPanel owner;

	BottomSpinnerChangeListener(MarginPanel owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		// applyUnit rewrites every model itself.
		if (!owner.updating) {
			return;
		}
		// Points per display unit, to keep the bounds in the spinners' unit.
		double k = owner.fromDisplayUnit(1.0);
		double value = ((Double) owner.bottomSpinner.getValue()).doubleValue();
		((SpinnerNumberModel) owner.footerSpinner.getModel()).setMaximum(new Double(value));
		((SpinnerNumberModel) owner.topSpinner.getModel()).setMaximum(new Double((owner.paperHeight - 20.0) / k - value));
	}
}
