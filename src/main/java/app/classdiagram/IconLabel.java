/*
 * Icon button that holds its pane, and paints exactly as IconButton does.
 */
package app.classdiagram;

import java.awt.Graphics;

import javax.swing.Icon;

import app.icons.IconButton;

class IconLabel extends IconButton
{
	final CompartmentPane editor;

	IconLabel(CompartmentPane editor, Icon icon)
	{
		super(icon);
		this.editor = editor;
	}

	@Override
	public void paint(Graphics g)
	{
		super.paint(g);
	}
}
