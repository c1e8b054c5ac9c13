/*
 * Wraps the add button in a panel sized to the button's preferred size. It keeps reporting that
 * size while the button is hidden, so the header's width stays the same as the button shows and
 * hides.
 */
package app.editor2;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import app.icons.IconButton;

class AddButtonPanel extends JPanel
{
	final IconButton button;
	final TaggedValuesEditor owner;

	
	AddButtonPanel(TaggedValuesEditor owner, LayoutManager layout, IconButton button)
	{
		super(layout);
		
		this.owner = owner;
		this.button = button;
	}
	
	public Dimension getPreferredSize()
	{
		return button.getPreferredSize();
	}
	
	public Dimension getMinimumSize()
	{
		return button.getPreferredSize();
	}
}
