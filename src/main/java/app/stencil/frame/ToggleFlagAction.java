/*
 * Flips grid visibility on the target canvas control each time it fires, reading the current state
 * first so repeated activations alternate between shown and hidden.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.editor.view.CanvasControl;

class ToggleFlagAction implements ActionListener {
	
	final EditorFrame owner;
	
	final CanvasControl target;
	
	ToggleFlagAction(EditorFrame owner, CanvasControl target) {
		this.owner = owner;
		this.target = target;
	}
	
	public void actionPerformed(ActionEvent ignore) {

		target.setGridVisible(!target.isGridVisible());
	}
}
