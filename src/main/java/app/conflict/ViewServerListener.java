/*
 * Button listener that opens the server revision of the panel's current item on each click.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewServerListener implements ActionListener
{
	final ConflictPanel3 owner;

	ViewServerListener(ConflictPanel3 owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.viewServerRevision();
	}
}
