package app.diagram.link2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates to the static ExternalActionOwner.runAction, passing the stored owner.
 */
class ExternalActionListener
	implements ActionListener
{
	final ExternalActionOwner owner;

	ExternalActionListener(ExternalActionOwner owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		ExternalActionOwner.runAction(this.owner);
	}
}
