/*
 * Shows a color chooser over the owner frame, starting at white with an empty title, and passes
 * the picked color to the controller as the stroke color.
 */
package app.stencil.frame;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;

class PickColorAction implements ActionListener {
	
	final EditorFrame owner;
	
	PickColorAction(EditorFrame owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent ignore) {
		// JColorChooser.showDialog returns null when the user cancels, and that null is passed on
		// as it is.
		Color color = JColorChooser.showDialog(owner, "", Color.WHITE);
		owner.editor.getController().setStrokeColor(color);
	}
}
