/*
 * Scroll pane that reports its preferred size as its minimum, so a layout never squeezes it below
 * what its view requests.
 */
package app.model.editor;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;

class MergeScrollPane extends JScrollPane
{
	private final PropertyPanel owner;
	
	MergeScrollPane(PropertyPanel owner0, Component view0)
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
