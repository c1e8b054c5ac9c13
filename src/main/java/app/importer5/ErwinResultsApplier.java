/*
 * Shows each imported diagram in the project's diagram manager in array order; ErwinImportTask
 * posts it with invokeLater, so it runs on the Swing event thread.
 */
package app.importer5;

import app.diagram.Diagram2;

class ErwinResultsApplier implements Runnable {
	final ErwinImportTask task;
	final Diagram2[] results;
	ErwinResultsApplier(ErwinImportTask task, Diagram2[] results) {
		this.task = task;
		this.results = results;
	}
	public void run() {
		for (Diagram2 diagram : results) {
			task.project.getDiagramManager().showDiagram(diagram);
		}
	}
}
