/*
 * Scroll pane that returns its preferred size as the minimum size, so layouts keep the full size
 * its view asks for.
 */
package app.model.editor;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;

class PreferredSizeScrollPane extends JScrollPane
{
	private final PropertyPanel owner;
	
	PreferredSizeScrollPane(PropertyPanel owner0, Component view0)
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
