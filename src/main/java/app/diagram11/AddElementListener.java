/*
 * Receives clicks from the Add Element popup's buttons and hands each button's action command
 * string, unchanged, to the route method of the ActionRouter singleton.
 */
package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.actions.ActionRouter;

class AddElementListener implements ActionListener
{
	AddElementListener(AddElementPopup component) { this.owner = component; }
	final AddElementPopup owner;
	public void actionPerformed(ActionEvent event)
	{
		// Pass the chosen command on to the ActionRouter.
		ActionRouter.getInstance().route(event.getActionCommand());
	}
}
