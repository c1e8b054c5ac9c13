package ui.formatdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Asks for text and inserts a new text brush through the owner's model.
 */
class AddBrushListener implements ActionListener {
	//listener to add a new TextBrush to the BrushFormatCollection
	final TextBrushPanel owner;

	AddBrushListener(TextBrushPanel owner) {
		this.owner = owner;
	}// end ctor

	public void actionPerformed(ActionEvent event) {
		owner.model.addText();
	}// end method
}// end class
