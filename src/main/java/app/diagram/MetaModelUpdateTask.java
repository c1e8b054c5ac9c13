package app.diagram;

import app.config.ViewMode;
import app.diagram.DiagramElement;
import app.model.ModelElement3;

/**
 * Deferred task wrapper that re-applies a single meta-model update later on the EDT.
 */
class MetaModelUpdateTask implements Runnable {
	
	final ViewMode model;
	final ModelElement3 metaModel;
	final DiagramElement elements;
	final DiagramHost host;
	
	/**
	 * Creates the deferred single-model task.
	 */
	MetaModelUpdateTask(DiagramHost host, ViewMode model, ModelElement3 metaModel, DiagramElement elements) {
		this.host = host;
		this.model = model;
		this.metaModel = metaModel;
		this.elements = elements;
	}
	
	/**
	 * Executes the single-model update when this task is still the current pending request.
	 */
	public void run() {
		// Runs only when still current. pendingUpdate is cleared after setMetaModel, which also
		// drops any task that call queued.
		if (host.pendingUpdate == this) {
			host.setMetaModel(model, metaModel, elements);
			host.pendingUpdate = null;
		}
	}
}
