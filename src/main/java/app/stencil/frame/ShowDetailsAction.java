/*
 * When fired, ends a group through the owner editor's controller; HideAction makes the matching
 * beginGroup call.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDetailsAction implements ActionListener {
	
	final EditorFrame owner;
	
	ShowDetailsAction(EditorFrame owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent ignore) {
		owner.editor.getController().endGroup();
	}
}
