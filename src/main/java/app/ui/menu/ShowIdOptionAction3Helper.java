package app.ui.menu;

import java.awt.event.ActionEvent;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import app.actions.ActionBase;
import app.model.Operation;

/**
 * Open Called Operation: shows the operation the action calls, in the diagram that shows its
 * class, else in its own window.
 */
class ShowIdOptionAction3Helper extends ActionBase {
	final CallBehaviorMenu owner;
	final Operation operation;

	ShowIdOptionAction3Helper(CallBehaviorMenu owner, Operation operation) {
		this.owner = owner;
		this.operation = operation;
	}

	public void performAction(VPAction action, VPContext context, ActionEvent e) {
		owner.addOpenBehaviorItem(operation);
	}
}
