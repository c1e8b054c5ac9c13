/*
 * Task that asks the owner's session handler for a project item's SyncOptions. It reads the
 * owner's session field when the task runs, not when it is queued.
 */
package app.selritia.request;

import app.net.session.SyncOptions;
import teamwork.ui.ProjectItem;

class ReadDiagramTask implements Task {

	final SelritiaClient owner;
	final ProjectItem request;

	ReadDiagramTask(SelritiaClient owner, ProjectItem request) {
		this.owner = owner;
		this.request = request;
	}

	public SyncOptions execute() {
		return owner.session.getHandler().optionsFor(request);
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
