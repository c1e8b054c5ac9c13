/*
 * When fired, calls skewBy with zero on both axes on the given ShapeRenderer2, whatever the event
 * carries.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.editor.view.ShapeRenderer2;

class ResetZoomAction implements ActionListener {
	
	final EditorFrame owner;
	
	final ShapeRenderer2 target;
	
	ResetZoomAction(EditorFrame owner, ShapeRenderer2 target) {
		this.owner = owner;
		this.target = target;
	}
	
	public void actionPerformed(ActionEvent ignore) {
		target.skewBy(0.0, 0.0);
	    
	}
}
