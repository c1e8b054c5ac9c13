/*
 * Runnable queued by onOk that calls the panel's submit on the event thread.
 */
package app.project.ui;

class SubmitTask implements Runnable {

	final AddProjectPanel addProjectPanel;

	SubmitTask(AddProjectPanel addProjectPanel) {
		this.addProjectPanel = addProjectPanel;
	}

	public void run() {
		addProjectPanel.submit();
	}

}
