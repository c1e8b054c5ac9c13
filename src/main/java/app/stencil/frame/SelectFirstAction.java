/*
 * When fired, selects index 0 on the given CanvasControl; the index is fixed, so each activation
 * picks the same first entry.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.editor.view.CanvasControl;

class SelectFirstAction implements ActionListener {
	
	final EditorFrame owner;
	
	final CanvasControl target;
	
	SelectFirstAction(EditorFrame owner, CanvasControl target) {
		this.owner = owner;
		this.target = target;
	}
	
	public void actionPerformed(ActionEvent ignore) {

		target.selectIndex(0);
	}
}
