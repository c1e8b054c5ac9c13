/*
 * Adds two units of work to the load monitor and marks it done. LoadDiagramRunnable runs it either
 * inline or on the UI thread.
 */
package app.diagram.editor;

class ProgressWorkedRunnable implements Runnable {
	final LoadDiagramRunnable outer;

	ProgressWorkedRunnable(LoadDiagramRunnable loader) {
		this.outer = loader;
	}

	public void run() {
		outer.monitor.worked(2);
		outer.monitor.done();
	}
}
