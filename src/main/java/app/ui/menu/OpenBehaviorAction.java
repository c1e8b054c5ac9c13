package app.ui.menu;

import java.awt.event.ActionEvent;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import app.actions.ActionBase;
import app.model.ModelElement3;

/**
 * Open "behavior": opens the diagram of the behavior the action calls (made where it has none).
 */
class OpenBehaviorAction extends ActionBase {
	final CallBehaviorMenu owner;

	OpenBehaviorAction(CallBehaviorMenu owner) {
		this.owner = owner;
	}

	public void performAction(VPAction action, VPContext context, ActionEvent e) {
		ModelElement3 behavior = owner.getActionBehavior();
		if (behavior != null) {
			owner.openModelElement(behavior, false);
		}
	}
}
