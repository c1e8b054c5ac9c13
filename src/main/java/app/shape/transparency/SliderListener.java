/*
 * Copies slider moves into the spinner and the model. With liveUpdate off, positions reported
 * while the slider is still adjusting are skipped, and only the value it settles on is applied.
 */
package app.shape.transparency;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SliderListener implements ChangeListener {
	final TransparencyPanel owner;

	SliderListener(TransparencyPanel owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		if(owner.liveUpdate || !owner.slider.getValueIsAdjusting()) {
			int value = owner.slider.getValue();

			owner.spinnerModel.setValue(new Integer(value));
			owner.applyTransparency(value);
		}
	}
}
