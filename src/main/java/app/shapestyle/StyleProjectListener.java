package app.shapestyle;

import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;

/**
 * Refreshes the style manager's list when a style of the repository it watches is added, removed
 * or changed.
 */
class StyleProjectListener implements ProjectListener, ModelListener {

	final StyleManagerPanel owner;
	private ModelRepository2 repository;

	StyleProjectListener(StyleManagerPanel owner, ModelRepository2 repository) {
		this.owner = owner;
		setRepository(repository, false);
	}

	public void setRepository(ModelRepository2 repository, boolean refresh) {
		if (this.repository != null) {
			this.repository.removeModelListener(this);
		}
		this.repository = repository;
		if (repository != null) {
			repository.addModelListener(this);
			if (refresh) {
				owner.refreshStyleList();
			}
		}
	}

	private void changed(ModelElement3 element) {
		if (StyleDialogs.MODEL_TYPE.equals(element.getModelType()) && owner.getProject() != null) {
			owner.refreshStyleList();
		}
	}

	public void elementAdded(ModelRepository2 source, ModelElement3 element) {
		changed(element);
	}

	public void elementRemoved(ModelRepository2 source, ModelElement3 element) {
		changed(element);
	}

	public void elementUpdated(ModelRepository2 source, ModelElement3 element) {
		changed(element);
	}
}
