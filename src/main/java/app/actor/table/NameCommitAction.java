/*
 * Runs after the name field's binding commits, and passes the panel's current actor to the
 * SelectionListener's onNameChanged.
 */
package app.actor.table;

import app.binding.ActionCallback;

class NameCommitAction implements ActionCallback {
	final SelectionListener callback;
	final ActorListPanel owner;

	NameCommitAction(ActorListPanel owner, SelectionListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public void execute() {
		callback.onNameChanged(owner.element);
	}
}
