/*
 * Alternates the owner editor's shape handler size between 400x300 and 600x400 on each activation.
 */
package app.stencil.frame;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleSizeAction implements ActionListener {
	
	final EditorFrame owner;
	
	ToggleSizeAction(EditorFrame owner) {
		this.owner = owner;
	}
	
	/**
	 * Starts false, so the first activation picks 400x300 and the second 600x400.
	 */
	boolean toggled;
	
	public void actionPerformed(ActionEvent ignore) {

		if (toggled) {
			owner.editor.getShapeHandler().changeSize(new Dimension(600, 400));
		} else {
			owner.editor.getShapeHandler().changeSize(new Dimension(400, 300));
		}
		toggled = !toggled;
	}
}
