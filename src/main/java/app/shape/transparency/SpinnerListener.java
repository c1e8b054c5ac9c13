/*
 * Pushes spinner changes into the slider and the model. The slider event this triggers ends at the
 * equal-value checks, so the two listeners do not loop.
 */
package app.shape.transparency;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SpinnerListener implements ChangeListener {
	final TransparencyPanel owner;

	SpinnerListener(TransparencyPanel owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		int value = owner.spinnerModel.getNumber().intValue();

		owner.slider.setValue(value);
		owner.applyTransparency(value);
	}
}
