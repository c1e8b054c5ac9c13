/*
 * Runs the triggering event's action command on one lane element, inside a compound undo edit,
 * only when the lane menu allows lane editing.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.command.CreateCommand;
import app.shapes.LaneElement;
import app.undo.CompoundEdit;

class MoveLeftOrUpAction extends BaseElementAction
{
	@Override
	public void performAction(VPAction action, VPContext context, ActionEvent ae)
	{
		if (menu.canEditLanes())
		{
			CompoundEdit ce = new CompoundEdit();
			// When vertical is true the undo label stays "Move Up"; otherwise it becomes "Move
			// Left".
			String name = "Move Up";
			if (!vertical)
			{
				name = "Move Left";
			}
			ce.addCommand(new CreateCommand(menu.diagramElement,
					name, 0));
			ce.start(0);
			// The command string comes from the event, so the menu item must carry the element
			// command to run as its action command.
			getElement().execute(ae.getActionCommand());
			ce.end();

		}
	}

	final boolean vertical;
	final LaneMenu menu;

	MoveLeftOrUpAction(final LaneMenu laneMenu, final LaneElement laneElem, final boolean vert)
	{
		super(laneMenu, laneElem);
		menu = laneMenu;
		vertical = vert;
	}
}
