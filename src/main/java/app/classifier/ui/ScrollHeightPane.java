package app.classifier.ui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;

/**
 * A scroll pane that takes its preferred height from the editor's label
 */
class ScrollHeightPane extends JScrollPane
{
	final TextAreaEditor owner;


	ScrollHeightPane( TextAreaEditor parent, Component component)
	{
		super( component);
		this.owner = parent;
	}


	/**
	 * Makes the scroll pane's preferred height match the label's current height, so a collapsed
	 * editor takes one label row. The height is 0 before the label is laid out.
	 */
	@Override
	public Dimension getPreferredSize()
	{
		Dimension size;
		// Adjust the height for the label
		size = super.getPreferredSize();
		size.height = owner.label.getHeight();
		return size;
	}
}
