/*
 * Scroll pane whose minimum size equals its preferred size, so layout managers cannot shrink it
 * below what its view asks for.
 */
package app.model.editor;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;

class DiffScrollPane extends JScrollPane 
{
	private final PropertyPanel owner;
	
	DiffScrollPane(PropertyPanel owner0, Component view0)
	{
		super(view0);
		
		owner = owner0;
	}	
	
	@Override
	public Dimension getMinimumSize()
	{
		return super.getPreferredSize();
	}

}
