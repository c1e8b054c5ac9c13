/*
 * Button listener that calls scaleBy with both factors zero on the ShapeRenderer2 captured at
 * construction, once per click.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.editor.view.ShapeRenderer2;

class RemovePortAction implements ActionListener
{
	final ShapeRenderer2 controller;
	final EditorFrame frame;

	RemovePortAction(EditorFrame frame, ShapeRenderer2 controller)
	{
		this.frame = frame;
		this.controller = controller;
	}

	public void actionPerformed(ActionEvent e)
	{
		controller.scaleBy(0.0, 0.0);
	}
}
