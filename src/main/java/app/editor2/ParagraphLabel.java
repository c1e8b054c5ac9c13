/*
 * Icon button tied to a confirmation item and panel. Its minimum size equals its preferred size,
 * so layouts that honour minimums keep it full size.
 */
package app.editor2;

import java.awt.Dimension;

import javax.swing.Icon;

import app.icons.IconButton;

class ParagraphLabel extends IconButton
{
	ParagraphLabel(
		ConfirmationItem input, Icon icon, ConfirmationPanel owner)
	{
		super(icon);
		this.input = input;
		this.owner = owner;
	}

	@Override
	public Dimension getMinimumSize()
	{
		return super.getPreferredSize();
	}

	final ConfirmationPanel owner;
	final ConfirmationItem input;
}
