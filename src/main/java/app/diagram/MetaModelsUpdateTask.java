package app.diagram;

import app.config.ViewMode;
import app.diagram.DiagramElement;
import app.model.ModelElement3;

/**
 * Deferred task wrapper that re-applies a queued multi-model update later on the EDT.
 */
class MetaModelsUpdateTask implements Runnable {
	
	final ViewMode model;
	final ModelElement3[] metaModels;
	final DiagramElement elements;
	final DiagramHost host;
	
	/**
	 * Creates the deferred multi-model task.
	 */
	MetaModelsUpdateTask(DiagramHost host, ViewMode model, ModelElement3[] metaModels, DiagramElement elements3) {
		this.host = host;
		this.model = model;
		this.metaModels = metaModels;
		this.elements = elements3;
	}
	
	/**
	 * Executes the multi-model update if no newer request superseded this one.
	 */
	public void run() {
		// Runs only when still current. pendingUpdate is cleared after the call, which also drops
		// any task the call itself queued.
		if (host.pendingUpdate == this) {
			host.setMetaModels(model, metaModels, elements);
			host.pendingUpdate = null;
		}
	}
}
