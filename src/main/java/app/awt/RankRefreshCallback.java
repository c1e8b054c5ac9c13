/*
 * Commit callback for the rank binding. It enables the up and down buttons from the new selection
 * and the panel's editability, then reports the rank to persistence.
 */
package app.awt;

import app.binding.ActionCallback;

class RankRefreshCallback implements ActionCallback
{
	final Persistence persistence;
	final TaskPoolEditor owner;
	RankRefreshCallback(TaskPoolEditor owner, Persistence persistence) {
		this.owner = owner;
		this.persistence = persistence;
	}

	@Override
	public void onCommit() {
		boolean ok = UseCasePanel.isEditable() && owner.currentModel != null,
			ps = ok && owner.rankCombo.getSelectedIndex()>0;
		owner.rankUpButton.setEnabled(ps);
		ps = ok && owner.rankCombo.getSelectedIndex()<owner.rankCombo.getItemCount()-1;
		owner.rankDownButton.setEnabled(ps);
    	persistence.rankChanged(owner.currentModel);

	}


}
