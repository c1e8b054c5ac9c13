/*
 * Routes the Apply button's action to the border dialog, which applies the chosen style without
 * closing it.
 */
package app.diagram.link2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener
	implements ActionListener
{
	final BorderChooserDialog owner;

	ApplyListener(BorderChooserDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.owner.applyChanges();
	}
}
