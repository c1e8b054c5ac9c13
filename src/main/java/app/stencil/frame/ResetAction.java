/*
 * When fired, calls reset on the owner editor's controller, ignoring the event details.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetAction implements ActionListener {
	
	final EditorFrame owner;
	
	ResetAction(EditorFrame owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent ignore) {
		owner.editor.getController().reset();
	}
}
