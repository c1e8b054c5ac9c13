package app.diagram;

import app.config.ViewMode;
import app.diagram.Diagram2;

/**
 * Second-stage single-model update task that runs after moving execution onto the EDT.
 */
class UiModelInvokeTask implements Runnable {
	
	final ViewMode model;
	final Diagram2 uiModel;
	final DiagramHost host;
	
	/**
	 * Creates the invoke task wrapper.
	 */
	UiModelInvokeTask(DiagramHost host, ViewMode model, Diagram2 uiModel) {
		this.host = host;
		this.model = model;
		this.uiModel = uiModel;
	}
	
	/**
	 * Applies the single UI model update.
	 */
	public void run() {
		// Has no pendingUpdate check, so it always runs, even after a newer update.
		host.setUiModel(model, uiModel);
	}
}
