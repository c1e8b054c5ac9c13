/*
 * Button listener that asks the owning panel's model to add formats chosen from the panel's brush
 * collection.
 */
package ui.formatdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddFromBrushListener implements ActionListener{

	final BrushFormatPanel owner;

	AddFromBrushListener(BrushFormatPanel owner) {
		this.owner = owner;
	}// end ctor

	public void actionPerformed(ActionEvent event) {
		owner.model.addFromBrush(owner.brushes);
	}// end method
}// end class
