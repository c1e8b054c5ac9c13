/*
 * Button listener that calls saveState() on the ShapeRenderer2 captured at construction, once per
 * click.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.editor.view.ShapeRenderer2;

class ImageInvertAction implements ActionListener
{
	final ShapeRenderer2 controller;
	final EditorFrame frame;

	ImageInvertAction(EditorFrame frame, ShapeRenderer2 controller)
	{
		this.frame = frame;
		this.controller = controller;
	}

	public void actionPerformed(ActionEvent e)
	{
		controller.saveState();
	}
}
