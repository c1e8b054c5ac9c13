package app.ui.usecase;

import app.model.ModelRepository2;

/**
 * Applies the selection using
 * {@code UseCaseListPanel#applySelection(UseCaseSelection)} if the project's
 * model didn't change in the mean time.
 */
class RefreshTask implements Runnable {

	final ModelRepository2 model;
	final UseCaseSelection state;
	final UseCaseListPanel panel;

	RefreshTask(UseCaseListPanel panel,ModelRepository2 model,UseCaseSelection state) {
		this.panel=panel;
		this.model=model;
		this.state=state;
	}

	@Override
	public void run() {
		// A task queued before the project's model was replaced does nothing, so the selection is
		// not applied to another model.
		if (panel.project.getModel()==model)
			panel.refresh(state);
	}

}
