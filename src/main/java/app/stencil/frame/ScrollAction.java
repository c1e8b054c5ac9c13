/*
 * When fired, calls apply(100, 0) on the owner editor's shape handler, passing the same fixed
 * arguments every time.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScrollAction implements ActionListener {
	
	final EditorFrame owner;
	
	ScrollAction(EditorFrame owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent ignore) {
		owner.editor.getShapeHandler().apply(100, 0);
	}
}
