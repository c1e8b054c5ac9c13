/*
 * Menu action that runs the target diagram's show-ID configuration for the lane menu's diagram
 * element, only when the menu allows it, inside one compound undo edit labeled "Configure Show ID
 * Options".
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.command.CreateCommand;
import app.diagram.BusinessProcessDiagramUI;
import app.undo.CompoundEdit;

class ConfigureShowIdOptionsAction2 extends ActionBase
{
	@Override
	public void performAction(VPAction action, VPContext context, ActionEvent ae)
	{
		if (menu.canConfigureShowIdOptions())
		{
			// The command is added and the edit started before the configuration runs, and the
			// edit is ended after it, so the change forms one undo step.
			CompoundEdit ce = new CompoundEdit();
			ce.addCommand(new CreateCommand(menu.diagramElement, "Configure Show ID Options",
					0));
			ce.start(0);
			target.configureShowIdOptions("5CfSoIdOps", menu.diagramElement);
			ce.end();
		}
	}

	final BusinessProcessDiagramUI target;
	final LaneMenu menu;

	ConfigureShowIdOptionsAction2(final LaneMenu laneMenu,
			final BusinessProcessDiagramUI configureIdOptionsTarget)
	{
		super();
		menu = laneMenu;
		target = configureIdOptionsTarget;
	}
}
