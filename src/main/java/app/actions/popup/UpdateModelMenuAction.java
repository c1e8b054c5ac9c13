/*
 * Menu action that wraps a new UpdateModelAction2; the no-argument constructor passes false as
 * isCheckout.
 */
package app.actions.popup;

import app.teamwork.actions.UpdateModelAction2;

public class UpdateModelMenuAction extends app.dalvatro.GuardedAction {

	public UpdateModelMenuAction() {
		this(false);
	}

	public UpdateModelMenuAction(boolean isCheckout) {
		super(new UpdateModelAction2(isCheckout));
	}
}
