package app.diagram;

import app.config.ViewMode;
import app.diagram.DiagramElement;

/**
 * Deferred task that applies a queued element-array update once the editor is allowed to swap
 * models again.
 */
class ElementsUpdateTask implements Runnable {
	
	final ViewMode model;
	final DiagramElement[] elements;
	final DiagramHost host;
	
	/**
	 * Creates a deferred task for the supplied payload.
	 */
	ElementsUpdateTask(DiagramHost host, ViewMode model, DiagramElement[] elements) {
		this.host = host;
		this.model = model;
		this.elements = elements;
	}
	
	/**
	 * Executes the deferred task if it is still the host's current pending update.
	 */
	public void run() {
		// Runs only if no newer update has replaced this one. Calling setElements again may queue
		// a new task if updates are still deferred.
		if (host.pendingUpdate == this) {
			host.setElements(model, elements);
			// Cleared after the call, so a task that setElements has just queued is also wiped
			// from pendingUpdate.
			host.pendingUpdate = null;
		}
	}
}
