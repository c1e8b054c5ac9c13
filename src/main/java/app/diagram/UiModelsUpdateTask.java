package app.diagram;

import app.config.ViewMode;
import app.diagram.Diagram2;

/**
 * Deferred task that re-applies a queued multi-model UI update from the EDT.
 */
class UiModelsUpdateTask implements Runnable {
	
	final ViewMode model;
	final Diagram2[] uiModels;
	final DiagramHost host;
	
	/**
	 * Creates the deferred multi-model task.
	 */
	UiModelsUpdateTask(DiagramHost host, ViewMode model, Diagram2[] uiModels) {
		this.host = host;
		this.model = model;
		this.uiModels = uiModels;
	}
	
	/**
	 * Executes the queued multi-model update.
	 */
	public void run() {
		if (host.pendingUpdate == this) {
			host.setUiModels(model, uiModels);
			host.pendingUpdate = null;
		}
	}
}
