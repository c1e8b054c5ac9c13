/*
 * Button listener that calls translate(0.5, 0.5) on the ShapeRenderer2 captured at construction,
 * so every click sends the same request.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.editor.view.ShapeRenderer2;

class ResizeAction implements ActionListener
{
	final ShapeRenderer2 controller;
	final EditorFrame frame;

	ResizeAction(EditorFrame frame, ShapeRenderer2 controller)
	{
		this.frame = frame;
		this.controller = controller;
	}

	public void actionPerformed(ActionEvent e)
	{
		controller.translate(0.5, 0.5);
	}
}
