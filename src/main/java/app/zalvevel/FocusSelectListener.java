/*
 * When the diagram name field gains focus, selects its whole text from 0 to its length. A null
 * text is left alone, and losing focus changes nothing.
 */
package app.zalvevel;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Focus listener for the diagram name field of ZalveVelDialog.
 */
class FocusSelectListener implements FocusListener {
	final ZalveVelDialog owner;

	FocusSelectListener(ZalveVelDialog owner) {
		this.owner = owner;
	}

	public void focusGained(FocusEvent event) {
		String text = this.owner.diagramNameField.getText();
		if (text != null) {
			this.owner.diagramNameField.setSelectionStart(0);
			this.owner.diagramNameField.setSelectionEnd(text.length());
		}
	}

	public void focusLost(FocusEvent event) {
	}
}
