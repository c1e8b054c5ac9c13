package app.diagram.link2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates to the static CvsClient.runAction, passing the stored owner.
 */
class ExternalActionListener
	implements ActionListener
{
	final CvsClient owner;

	ExternalActionListener(CvsClient owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		CvsClient.runAction(this.owner);
	}
}
