/*
 * Commit callback on the name field binding; each commit passes the editor's current use case to
 * persistence.nameChanged.
 */
package app.awt;

import app.binding.ActionCallback;

class PersistCallback implements ActionCallback 
{
	final Persistence persistence;
	final TaskPoolEditor owner;
	PersistCallback(TaskPoolEditor owner, Persistence persistence) {
		this.owner = owner;
		this.persistence = persistence;
	}

	@Override
    public void onCommit() {
		persistence.nameChanged(owner.currentModel);
	}


}
