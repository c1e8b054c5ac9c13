package app.diagram;

import app.config.ViewMode;
import app.diagram.DiagramElement;
import app.update.UpdateGuard;

/**
 * Passes an element-array update to the host's active view.
 */
class ElementsUpdateTaskOnEdt implements Runnable {
	
	final ViewMode model;
	final DiagramElement[] elements;
	final DiagramHost host;
	
	/**
	 * Creates the task wrapper.
	 */
	ElementsUpdateTaskOnEdt(DiagramHost host, ViewMode model, DiagramElement[] elements) {
		this.host = host;
		this.model = model;
		this.elements = elements;
	}
	
	/**
	 * Applies the queued element update.
	 */
	public void run() {
		// The active view is read when the task runs, which may be after the view has switched.
		Boolean previous1 = UpdateGuard.begin();
		try {
			host.getActiveView().setNodes(model, elements);
		} finally {
			UpdateGuard.end(previous1);
		}
	}
}
