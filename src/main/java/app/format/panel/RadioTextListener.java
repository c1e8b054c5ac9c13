/*
 * Writes one ring button's translated position text into the LabelPositionPanel's caption whenever
 * that button is selected. It checks its stored button rather than the event source.
 */
package app.format.panel;

import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RadioTextListener implements ChangeListener {
	final JRadioButton button;
	final String text;
	
	final LabelPositionPanel owner;
	
	RadioTextListener(LabelPositionPanel owner, JRadioButton button, String text) {
		this.owner = owner;
		this.button = button;
		this.text = text;
	}
	
	public void stateChanged(ChangeEvent evt) {
		if (button.isSelected()) {
			owner.captionLabel.setText(text);
		}
	}
}
