/*
 * Parses the option number from the event's action command. It then passes the option, a
 * ShowIdOptionApplier and an undo command to the lane menu's register method.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.command.CreateCommand;
import app.dependents.ElementHandler;

class ShowIdOptionAction3 extends ActionBase
{
	@Override
	public void performAction(VPAction action, VPContext context, ActionEvent ae)
	{
		CreateCommand cmd = new CreateCommand(menu.diagramElement, 6,
				"Show ID Option", 1);

		// An action command that is not a number throws NumberFormatException here, before
		// anything is registered.
		int option = Integer.parseInt(ae.getActionCommand());

		ElementHandler eph = new ShowIdOptionApplier(this, option);
		menu.register(cmd, eph, "showIdOption", int.class);
	}

	final LaneMenu menu;

	ShowIdOptionAction3(final LaneMenu laneMenu)
	{
		super();
		menu = laneMenu;
	}
}
