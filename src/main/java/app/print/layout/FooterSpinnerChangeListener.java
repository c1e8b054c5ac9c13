package app.print.layout;

import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the bottom position at least 10 points above the footer margin.
 */
class FooterSpinnerChangeListener implements ChangeListener {

	final MarginPanel owner;

	FooterSpinnerChangeListener(MarginPanel owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		// applyUnit rewrites every model itself.
		if (!owner.updating) {
			return;
		}
		// Points per display unit, to keep the bounds in the spinners' unit.
		double k = owner.fromDisplayUnit(1.0);
		double value = ((Double) owner.footerSpinner.getValue()).doubleValue();
		((SpinnerNumberModel) owner.bottomSpinner.getModel()).setMinimum(new Double(value + 10.0 / k));
	}
}
