package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.editor.view.CanvasControl;

class InsertAction implements ActionListener {
	
	final EditorFrame owner;
	
	final CanvasControl target;
	
	InsertAction(EditorFrame owner, CanvasControl target) {
		this.owner = owner;
		this.target = target;
	}
	
	public void actionPerformed(ActionEvent ignore) {

		// Moves the pointer to 103, 0.
		target.setPointerPosition(103, 0);
	}
}
