/*
 * Task that forwards projectId, key and scope, in that order, to listProjectViewers on the service
 * and returns the viewers data. SelritiaClient.listViewers queues it, and listProjectViewers
 * reaches it through listViewers.
 */
package app.selritia.request;

import com.vp.selritia.model.TWKSelriTiaListProjectViewersResultData;

import app.teamwork3.TWKSelritiaService;

class ListViewersTask implements Task {

	final SelritiaClient owner;
	final TWKSelritiaService service;
	final String projectId;
	final String key;
	final String scope;

	ListViewersTask(SelritiaClient owner, TWKSelritiaService service, String projectId, String key, String scope) {
		this.owner = owner;
		this.service = service;
		this.projectId = projectId;
		this.key = key;
		this.scope = scope;
	}

	public TWKSelriTiaListProjectViewersResultData execute() throws Throwable {
		return service.listProjectViewers(projectId, key, scope);
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
