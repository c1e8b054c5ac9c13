/*
 * When fired, sets the font size to 7 through the owner editor's controller, whatever the event.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetSizeSevenAction implements ActionListener {
	
	final EditorFrame owner;
	
	SetSizeSevenAction(EditorFrame owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent ignore) {
		owner.editor.getController().setFontSize(7);
	}
}
