package app.editor2;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Panel belonging to a span that uses its preferred size as its minimum.
 */
class EditorPanel extends JPanel
{
	EditorPanel(SpanNode input, LayoutManager layout, ConfirmationPanel owner)
	{
		super(layout);
		this.input = input;
		this.owner = owner;
	}

	@Override
	public Dimension getMinimumSize()
	{
		// Makes layout managers never shrink the panel below its preferred size.
		return getPreferredSize();
	}

	final ConfirmationPanel owner;
	final SpanNode input;

}
