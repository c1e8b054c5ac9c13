/*
 * Holder panel for a boolean combo whose minimum size equals its preferred size, so GridBagLayout
 * won't squeeze it below that.
 */
package app.editor2;

import java.awt.Dimension;

import javax.swing.JPanel;

class ComboPanel extends JPanel
{
	final ComboRowEditor row;
	final TaggedValuesEditor owner;
	
	
	ComboPanel(ComboRowEditor row, TaggedValuesEditor owner)
	{
		this.row = row;
		this.owner = owner;
	}
	

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}
}
