/*
 * Commit callback on the userID field binding; each commit passes the editor's current use case to
 * persistence.userIdChanged.
 */
package app.awt;

import app.binding.ActionCallback;

class ApplyCallback implements ActionCallback
{
	final Persistence persistence;
	final TaskPoolEditor owner;
	ApplyCallback(TaskPoolEditor owner, Persistence persistence) {
		this.owner = owner;
		this.persistence = persistence;
	}

	@Override
	public void onCommit() {
		persistence.userIdChanged(owner.currentModel);
	}


}
