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

		// Puts the mouse in the fill colour handler's state (103, as cmd.graph.fillcolor.handler).
		target.setPointerPosition(103, 0);
	}
}
