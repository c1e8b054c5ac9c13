/*
 * Rebuilds the border dialog's editor panel to match the combo's selected index on every combo
 * action event.
 */
package app.diagram.link2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StyleChangeListener
	implements ActionListener
{
	final BorderChooserDialog owner;

	StyleChangeListener(BorderChooserDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.owner.updateContent();
	}
}
