/*
 * Menu action that opens the viewer list dialog for the current view's diagram element, passing
 * its diagram name, id and label.
 */
package app.notify;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import diagram.share.ViewerListDialog;

class ViewerListListener implements ActionListener
{
	final ShowMenuListener	menuListener;

	ViewerListListener(ShowMenuListener menuListener)
	{
		this.menuListener = menuListener;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The current view is cast without a type check, so it must be an ElementItem when this
		// menu entry is used.
		ElementItem viewItem = (ElementItem) menuListener.panel.owner.currentView;
		ViewerListDialog.show(menuListener.panel.owner, menuListener.panel.owner.host.getConnection(), viewItem.getDiagramName(),
				viewItem.getElementId(), viewItem.getLabel());
	}
}
