/*
 * Starts text entry on the given ShapeRenderer2 each time the action fires; the event itself is
 * ignored.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.editor.view.ShapeRenderer2;

class ApplyStyleAction implements ActionListener {
	
	final ShapeRenderer2 target;
	final EditorFrame owner;
	
	ApplyStyleAction(EditorFrame owner, ShapeRenderer2 target) {
		this.owner = owner;
		this.target = target;
	}
	
	public void actionPerformed(ActionEvent ignore) {
		target.beginText();
	}
}
