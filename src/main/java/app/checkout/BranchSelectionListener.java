/*
 * Forwards presenter lifecycle events to the owning TeamworkPanel: open reloads repositories,
 * refresh and error both update tool states, and close refreshes the project list's model.
 */
package app.checkout;

import app.listener.Presenter;
import app.listener.PresenterListener;

class BranchSelectionListener implements PresenterListener {
	final TeamworkPanel owner;

	BranchSelectionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	/**
	 * On open the panel reloads the repositories the controller lists.
	 */
	public void onOpen(Presenter p) {
		this.owner.reloadRepositories();
	}

	public void onRefresh(Presenter p) {
		this.owner.updateToolStates();
		
	}

	public void onError(Presenter p) {
		this.owner.updateToolStates();
	}

	/**
	 * The list model is cast to ProjectListModel2, so any other model type throws
	 * ClassCastException here.
	 */
	public void onClose(Presenter p) {
		((ProjectListModel2) this.owner.projectList.getModel()).refresh();
	}
}
