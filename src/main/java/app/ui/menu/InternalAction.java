package app.ui.menu;

import java.awt.event.ActionEvent;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import app.actions.ActionBase;
import javax.swing.AbstractButton;

import app.command.CreateCommand;
import app.shapes.LaneShape;

/**
 * Marks the pool as internal to the BPEL process (the process's own partner) or not, as the check
 * item says; one undo step.
 */
class InternalAction extends ActionBase {
	final ChoreographyContainerMenu menu;
	final LaneShape pool;

	InternalAction(ChoreographyContainerMenu menu, LaneShape pool) {
		this.menu = menu;
		this.pool = pool;
	}

	public void performAction(VPAction action, VPContext context, ActionEvent event) {
		boolean internal = ((AbstractButton) event.getSource()).isSelected();
		menu.register(new CreateCommand(pool, 6, "Internal", 1),
				new LanePropertyHandler("internal", internal ? 1 : 0, true), "internal", boolean.class);
	}
}
