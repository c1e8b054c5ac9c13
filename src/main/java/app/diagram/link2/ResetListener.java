/*
 * Reselects the combo entry matching the first item's current style, which also rebuilds the
 * border dialog's editor panel.
 */
package app.diagram.link2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetListener
	implements ActionListener
{
	final BorderChooserDialog owner;

	ResetListener(BorderChooserDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.owner.syncComboToItem();
	}
}
