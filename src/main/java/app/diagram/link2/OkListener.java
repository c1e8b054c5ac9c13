/*
 * Sends the OK button action to applyAndClose, which closes the border dialog only when applying
 * succeeds.
 */
package app.diagram.link2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener
	implements ActionListener
{
	final BorderChooserDialog owner;

	OkListener(BorderChooserDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.owner.applyAndClose();
	}
}
