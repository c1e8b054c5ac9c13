/*
 * Panel tied to a confirmation item with a given layout manager. Its minimum size equals its
 * preferred size, so layouts that honour minimums keep it full size.
 */
package app.editor2;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class ParagraphPanel extends JPanel
{
	ParagraphPanel(
		ConfirmationItem input, LayoutManager layout, ConfirmationPanel owner)
	{
		super(layout);
		this.input = input;
		this.owner = owner;
	}

	@Override
	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	final ConfirmationPanel owner;
	final ConfirmationItem input;

}
