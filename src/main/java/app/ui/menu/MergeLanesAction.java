/*
 * Menu action that runs a command on the lane menu's diagram element, inside one compound undo
 * edit labeled "Merge Selected Lanes", only when the menu allows merging.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.command.CreateCommand;
import app.undo.CompoundEdit;

class MergeLanesAction extends ActionBase
{
	@Override
	public void performAction(VPAction action, VPContext context, ActionEvent ae)
	{
		if (menu.canMergeLanes())
		{
			CompoundEdit ce = new CompoundEdit();
			ce.addCommand(new CreateCommand(menu.diagramElement, 6,
					"Merge Selected Lanes", 0));
			ce.start(0);
			menu.diagramElement.execute("4MgSlLns");
			ce.end();

		}
	}

	final LaneMenu menu;

	MergeLanesAction(final LaneMenu laneMenu)
	{
		super();
		menu = laneMenu;
	}

}
