/*
 * Turns project notifications into tree updates: a model change rebuilds the tree, a save repaints
 * the model node, and lock or unlock repaints the root. modelDirty makes repeated lock or unlock
 * calls repaint only once per change.
 */
package app.browser3;

import app.project.Project2;
import app.project.ProjectAdapter;
import app.model.ModelRepository2;

class ModelListener extends ProjectAdapter {

	final BrowserTree owner;

	private boolean modelDirty;

	ModelListener(BrowserTree owner) {
		modelDirty = false;
		this.owner = owner;
	}

	public void onModelChanged(Project2 project, ModelRepository2 repository) {
		owner.rebuildTree();
	}

	public void onModelSaved(Project2 project) {
		owner.nodeChanged(owner.root.getModelNode());
	}

	public void onModelLocked(Project2 project) {
		if (!modelDirty) {
			modelDirty = true;
			owner.nodeChanged(owner.root);
		}
	}

	public void onModelUnlocked(Project2 project) {
		if (modelDirty) {
			modelDirty = false;
			owner.nodeChanged(owner.root);
		}
	}
}
