/*
 * Forwards repository child-added and child-removed events to a HandleModelManager after the base
 * listener has processed them, keeping the handled lists and parent listeners in step with the
 * model tree.
 */
package teamwork.handles;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ModelRepositoryListener;

public class ModelTreeListener extends ModelRepositoryListener {
	private HandleModelManager handleManager;
	public ModelTreeListener(HandleModelManager handleManager) {
		super();
		this.handleManager = handleManager;
	}

	public HandleModelManager getHandleManager() {
		return handleManager;
	}
	
	@Override
	public void childAdded(ModelRepository2 repository, ModelElement3 element) {
		super.childAdded(repository, element);
		getHandleManager().onModelAdded(element);
	}

	@Override
	public void childRemoved(ModelRepository2 repository, ModelElement3 element) {
		super.childRemoved(repository, element);
		getHandleManager().onModelRemoved(element);
	}
}
