/*
 * When fired, calls apply(1, 9097) on the owner editor's shape handler with those fixed arguments.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomAction implements ActionListener {
	
	final EditorFrame owner;
	
	ZoomAction(EditorFrame owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent ignore) {
		owner.editor.getShapeHandler().apply(1, 9097);
	}
}
