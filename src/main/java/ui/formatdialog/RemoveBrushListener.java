package ui.formatdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes every selected brush through the owner's model.
 */
class RemoveBrushListener implements ActionListener {
//listener to remove a textBrush from the BrushFormatCollection
	final TextBrushPanel owner;

	RemoveBrushListener(TextBrushPanel owner) {
		this.owner = owner;
	}// end ctor

	public void actionPerformed(ActionEvent event) {
		owner.model.removeSelected();
	}// end method
}// end class
