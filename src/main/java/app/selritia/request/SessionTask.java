/*
 * Task that calls fetchDiagramInfo on the session service and returns the DiagramInfo;
 * SelritiaClient.getSession queues it, and a ServerException reaches onFailure.
 */
package app.selritia.request;

import app.diagram.DiagramInfo;
import app.teamwork3.ServerException;
import app.teamwork3.SessionService;

class SessionTask implements Task {

	final SelritiaClient owner;
	final SessionService service;

	SessionTask(SelritiaClient owner, SessionService service) {
		this.owner = owner;
		this.service = service;
	}

	public DiagramInfo execute() throws ServerException {
		return service.fetchDiagramInfo();
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
