/*
 * Switches the target canvas model's mode between 1 and 0 on alternate activations, then repaints
 * the owner editor.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.editor.view.CanvasControl;

class ToggleOptionAction implements ActionListener {
	
	final EditorFrame owner;
	
	final CanvasControl target;
	
	ToggleOptionAction(EditorFrame owner, CanvasControl target) {
		this.owner = owner;
		this.target = target;
	}
	
	/**
	 * Starts false, so the first activation sets mode 1, the second sets mode 0, and so on.
	 */
	boolean toggled;
	
	public void actionPerformed(ActionEvent ignore) {

		if (toggled) {
			target.getModel().setMode(0);
		} else {
			target.getModel().setMode(1);
		}
		owner.editor.repaint();
		toggled = !toggled;
	}
}
