/*
 * Each time it fires, adds a stroke through the owner editor's controller with the fixed arguments
 * 0x0003, black and 3.0F.
 */
package app.stencil.frame;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetLineBlackAction implements ActionListener {
	
	final EditorFrame owner;
	
	SetLineBlackAction(EditorFrame owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent ignore) {
		Color black = Color.BLACK;
		owner.editor.getController().addStroke(0x0003, black, 3.0F);
	}
}
