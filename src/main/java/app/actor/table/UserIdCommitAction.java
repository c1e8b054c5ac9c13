/*
 * Runs after the user-ID field's binding commits, and passes the panel's current actor to the
 * SelectionListener's onUserIdChanged.
 */
package app.actor.table;

import app.binding.ActionCallback;

class UserIdCommitAction implements ActionCallback {
	final SelectionListener callback;
	final ActorListPanel owner;

	UserIdCommitAction(ActorListPanel owner, SelectionListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public void execute() {
		callback.onUserIdChanged(owner.element);
	}
}
