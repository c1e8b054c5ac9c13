/*
 * When fired, tells the owner editor's controller to push its state; the event is ignored.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearAction implements ActionListener {
	
	final EditorFrame owner;
	
	ClearAction(EditorFrame owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent ignore) {
		owner.editor.getController().pushState();
	}
}
