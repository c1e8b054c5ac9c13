package app.ui.menu;

import java.awt.event.ActionEvent;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import app.actions.ActionBase;
import app.command.CreateCommand;

/**
 * Sets the option chosen in the pool menu (its action command) on the selected pools, as one undo
 * step. How the pool stretches to hold its shapes: 0 follows the diagram, 1 on, 2 off.
 */
class AutoStretchAction extends ActionBase {
	final ChoreographyContainerMenu menu;

	AutoStretchAction(ChoreographyContainerMenu menu) {
		this.menu = menu;
	}

	public void performAction(VPAction action, VPContext context, ActionEvent event) {
		menu.register(new CreateCommand(menu.element, 6, "Auto Stretch", 1),
				new LanePropertyHandler("autoStretch", Integer.parseInt(event.getActionCommand()), false), "autoStretch", int.class);
	}
}
