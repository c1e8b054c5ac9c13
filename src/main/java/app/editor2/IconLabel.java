package app.editor2;

import java.awt.Dimension;

import javax.swing.Icon;

import app.icons.IconButton;

/**
 * Icon button belonging to a span that uses its preferred size as
 * its minimum.
 */
class IconLabel extends IconButton
{
	IconLabel(SpanNode input, Icon icon, ConfirmationPanel owner)
	{
		super(icon);
		this.input = input;
		this.owner = owner;
	}

	@Override
	public Dimension getMinimumSize()
	{
		// Keeps the button at its preferred size when space is short.
		return super.getPreferredSize();
	}

	final ConfirmationPanel owner;
	final SpanNode input;
}
