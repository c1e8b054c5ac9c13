package app.ui.menu;

import java.awt.event.ActionEvent;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import app.actions.ActionBase;
import app.command.CreateCommand;

/**
 * Sets the option chosen in the pool menu (its action command) on the selected pools, as one undo
 * step. The pool's show ID option: 0 follows the diagram, 15 below the caption, 1 hidden.
 */
class LaneShowIdOptionAction extends ActionBase {
	final ChoreographyContainerMenu menu;

	LaneShowIdOptionAction(ChoreographyContainerMenu menu) {
		this.menu = menu;
	}

	public void performAction(VPAction action, VPContext context, ActionEvent event) {
		menu.register(new CreateCommand(menu.element, 6, "Show ID Option", 1),
				new LanePropertyHandler("showIdOption", Integer.parseInt(event.getActionCommand()), false), "showIdOption", int.class);
	}
}
