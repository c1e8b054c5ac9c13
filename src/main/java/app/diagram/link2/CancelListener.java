/*
 * Closes the border dialog without applying anything, by disposing it through closeDialog.
 */
package app.diagram.link2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener
	implements ActionListener
{
	final BorderChooserDialog owner;

	CancelListener(BorderChooserDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.owner.closeDialog();
	}
}
