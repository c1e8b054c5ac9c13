package app.diagram;

import app.config.ViewMode;
import app.diagram.Diagram2;

/**
 * Deferred task that re-applies a queued UI-model update from the EDT.
 */
class UiModelUpdateTask implements Runnable {
	
	final ViewMode model;
	final Diagram2 uiModel;
	final DiagramHost host;
	
	/**
	 * Creates the deferred single-model task.
	 */
	UiModelUpdateTask(DiagramHost host, ViewMode model, Diagram2 uiModel) {
		this.host = host;
		this.model = model;
		this.uiModel = uiModel;
	}
	
	/**
	 * Executes the queued single-model update.
	 */
	public void run() {
		// A superseded task does nothing. Only the latest queued model is applied.
		if (host.pendingUpdate == this) {
			host.setUiModel(model, uiModel);
			host.pendingUpdate = null;
		}
	}
}
