/*
 * Button listener that calls translateTo with both coordinates zero on the ShapeRenderer2 captured
 * at construction, so every click sends the same request.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.editor.view.ShapeRenderer2;

class AddPortAction implements ActionListener
{
	final ShapeRenderer2 controller;
	final EditorFrame frame;

	AddPortAction(EditorFrame frame, ShapeRenderer2 controller)
	{
		this.frame = frame;
		this.controller = controller;
	}

	public void actionPerformed(ActionEvent e)
	{
		controller.translateTo(0.0, 0.0);
	}
}
