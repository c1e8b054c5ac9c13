/*
 * Task that passes projectId, name, key and type to createTopic on the session service and returns
 * the DiagramTopicRef. SelritiaClient.queryProject queues it, and a ServerException from the
 * service reaches onFailure.
 */
package app.selritia.request;

import app.diagram.DiagramTopicRef;
import app.teamwork3.ServerException;
import app.teamwork3.SessionService;

class ProjectQueryTask implements Task {

	final SelritiaClient owner;
	final SessionService service;
	final String projectId;
	final String name;
	final String key;
	final int type;

	ProjectQueryTask(SelritiaClient owner, SessionService service, String projectId, String name, String key, int type) {
		this.owner = owner;
		this.service = service;
		this.projectId = projectId;
		this.name = name;
		this.key = key;
		this.type = type;
	}

	public DiagramTopicRef execute() throws ServerException {
		return service.createTopic(projectId, name, key, type);
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
