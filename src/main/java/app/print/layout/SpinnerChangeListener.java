package app.print.layout;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Moves the preview's margin line of one index to the value of its spinner.
 */
class SpinnerChangeListener implements ChangeListener {

	final MarginPanel owner;

	final int index;

	SpinnerChangeListener(MarginPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	public void stateChanged(ChangeEvent e) {
		double value = ((Double) ((JSpinner) e.getSource()).getValue()).doubleValue();
		owner.preview.setHandleValue(index, owner.fromDisplayUnit(value));
		owner.preview.refreshHandle(index);
	}
}
