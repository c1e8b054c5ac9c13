/*
 * When fired, first selects everything on the target canvas control and then selects by the fixed
 * name layer123, in that order.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.editor.view.CanvasControl;

class SelectLayerAction implements ActionListener {
	
	final EditorFrame owner;
	
	final CanvasControl target;
	
	SelectLayerAction(EditorFrame owner, CanvasControl target) {
		this.owner = owner;
		this.target = target;
	}
	
	public void actionPerformed(ActionEvent ignore) {
		
		target.selectAll();
		target.selectByName("layer123");
	}
}
