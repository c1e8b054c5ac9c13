package app.print.layout;

import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the top position at least 10 points below the header margin.
 */
class HeaderSpinnerChangeListener implements ChangeListener {

	final MarginPanel owner;

	HeaderSpinnerChangeListener(MarginPanel owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		// applyUnit rewrites every model itself.
		if (!owner.updating) {
			return;
		}
		// Points per display unit, to keep the bounds in the spinners' unit.
		double k = owner.fromDisplayUnit(1.0);
		double value = ((Double) owner.headerSpinner.getValue()).doubleValue();
		((SpinnerNumberModel) owner.topSpinner.getModel()).setMinimum(new Double(value + 10.0 / k));
	}
}
