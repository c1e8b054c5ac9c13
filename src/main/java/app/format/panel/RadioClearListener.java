/*
 * Blanks the LabelPositionPanel's caption whenever the side radio button it listens to is
 * selected. Other change events, such as rollover, do nothing.
 */
package app.format.panel;

import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RadioClearListener implements ChangeListener {
	
	final LabelPositionPanel panel;
	
	RadioClearListener(LabelPositionPanel panel) {
		this.panel = panel;
	}

	public void stateChanged(ChangeEvent evt) {
		JRadioButton button = (JRadioButton)evt.getSource();
		if (button.isSelected()) {
			panel.captionLabel.setText("");
		}
	}
}
