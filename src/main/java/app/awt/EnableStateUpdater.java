package app.awt;

import app.binding.ActionCallback;

/**
 * After a status was written: Next is enabled only while a later status follows, and persistence
 * is told.
 */
class EnableStateUpdater implements ActionCallback {

	final TaskPoolEditor owner;
	final Persistence persistence;

	EnableStateUpdater(TaskPoolEditor owner, Persistence persistence) {
		this.owner = owner;
		this.persistence = persistence;
	}

	@Override
	public void onCommit() {
		owner.nextButton.setEnabled(UseCasePanel.isEditable() && owner.currentModel != null
				&& owner.statusCombo.getSelectedIndex() < owner.statusCombo.getItemCount() - 1);
		persistence.statusChanged(owner.currentModel);
	}
}
