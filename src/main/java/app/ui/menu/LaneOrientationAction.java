package app.ui.menu;

import java.awt.event.ActionEvent;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import app.actions.ActionBase;
import app.command.CreateCommand;

/**
 * Sets the option chosen in the pool menu (its action command) on the selected pools, as one undo
 * step. The orientation of the pool: 0 horizontal, 1 vertical.
 */
class LaneOrientationAction extends ActionBase {
	final ChoreographyContainerMenu menu;

	LaneOrientationAction(ChoreographyContainerMenu menu) {
		this.menu = menu;
	}

	public void performAction(VPAction action, VPContext context, ActionEvent event) {
		menu.register(new CreateCommand(menu.element, 6, "Orientation", 1),
				new LanePropertyHandler("orientation", Integer.parseInt(event.getActionCommand()), false), "orientation", int.class);
	}
}
