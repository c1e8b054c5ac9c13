package app.ui.menu;

import java.awt.event.ActionEvent;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import app.actions.ActionBase;
import javax.swing.AbstractButton;

import app.command.CreateCommand;

/**
 * Draws the selected pools as black boxes, their process hidden, or shows it again, as the check
 * item says; one undo step.
 */
class BlackBoxAction extends ActionBase {
	final ChoreographyContainerMenu menu;

	BlackBoxAction(ChoreographyContainerMenu menu) {
		this.menu = menu;
	}

	public void performAction(VPAction action, VPContext context, ActionEvent event) {
		boolean blackBox = ((AbstractButton) event.getSource()).isSelected();
		menu.register(new CreateCommand(menu.element, 6, "Black Box", 1),
				new LanePropertyHandler("blackBox", blackBox ? 1 : 0, true), "blackBox", boolean.class);
	}
}
