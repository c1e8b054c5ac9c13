/*
 * Item listener on the Other encoding radio button: selecting it enables the dialog's encoding
 * combo box, and deselecting it disables the combo again.
 */
package app.excelimport;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EncodingToggleListener implements ItemListener {
	final ImportDialog dialog;
	
	EncodingToggleListener(ImportDialog dialog) {
		this.dialog = dialog;
	}
	
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			dialog.encodingCombo.setEnabled(true);
		} else if (e.getStateChange() == ItemEvent.DESELECTED) {
			dialog.encodingCombo.setEnabled(false);
		}	
	}
}
