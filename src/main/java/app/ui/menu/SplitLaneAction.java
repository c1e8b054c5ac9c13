/*
 * Menu action that runs a command on the lane menu's diagram element, inside one compound undo
 * edit labeled "Split Lane", only when the menu allows lane editing.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.command.CreateCommand;
import app.undo.CompoundEdit;

class SplitLaneAction extends ActionBase
{
	@Override
	public void performAction(VPAction action, VPContext context, ActionEvent ae)
	{
		if (menu.canEditLanes())
		{
			CompoundEdit ce = new CompoundEdit();
			ce.addCommand(new CreateCommand(menu.diagramElement, 6,
					"Split Lane", 0));
			ce.start(0);
			menu.diagramElement.execute("5SptLn");
			ce.end();

		}
	}

	final LaneMenu menu;

	SplitLaneAction(final LaneMenu laneMenu)
	{
		super();
		menu = laneMenu;
	}

}
