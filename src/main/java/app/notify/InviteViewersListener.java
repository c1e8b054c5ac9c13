/*
 * Menu action that opens the invite-viewers dialog for the diagram element currently shown,
 * passing the connection and the element's diagram name, id, label and primary diagram.
 */
package app.notify;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import diagram.share.InviteViewersDialog;

class InviteViewersListener implements ActionListener
{
	final ShowMenuListener	menuListener;

	InviteViewersListener(ShowMenuListener menuListener)
	{
		this.menuListener = menuListener;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Views other than an ElementItem have no diagram element, so the click then does nothing.
		if (menuListener.panel.owner.currentView instanceof ElementItem)
		{
			ElementItem viewItem = (ElementItem) menuListener.panel.owner.currentView;
			InviteViewersDialog.show(menuListener.panel.owner, menuListener.panel.owner.host.getConnection(), viewItem.getDiagramName(),
					viewItem.getElementId(), viewItem.getLabel(), viewItem.getPrimary());
		}
	}
}
