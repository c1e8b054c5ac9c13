/*
 * Keeps the owner's charset combo enabled only while its Other button is selected, checking again
 * on every select and deselect event from that button.
 */
package app.instant.preview;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EncodingToggleListener implements ItemListener {

	final EncodingPanel owner;

    EncodingToggleListener(EncodingPanel owner ) {
        this.owner = owner;
    }

	public void itemStateChanged(ItemEvent e) {
		this.owner.charsetCombo.setEnabled(this.owner.otherButton.isSelected());
	}

}
