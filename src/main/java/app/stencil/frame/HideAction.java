/*
 * When fired, asks the owner editor's controller to begin a group; the event is ignored.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideAction implements ActionListener {
	
	final EditorFrame owner;
	
	HideAction(EditorFrame owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent ignore) {
		owner.editor.getController().beginGroup();
	}
}
