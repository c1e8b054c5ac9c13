/*
 * Task that passes projectId, name and scope to getDiagramShareCodeAll on the service and returns
 * the share-code data. SelritiaClient.getShareCode queues it, while loadShareLinks calls a method
 * of that name on the teamwork client through an anonymous task.
 */
package app.selritia.request;

import com.vp.selritia.model.TWKSelriTiaGetDiagramShareCodeResultData;

import app.teamwork3.TWKSelritiaService;

class ShareCodeTask implements Task {

	final SelritiaClient owner;
	final TWKSelritiaService service;
	final String projectId;
	final String name;
	final String scope;

	ShareCodeTask(SelritiaClient owner, TWKSelritiaService service, String projectId, String name, String scope) {
		this.owner = owner;
		this.service = service;
		this.projectId = projectId;
		this.name = name;
		this.scope = scope;
	}

	public TWKSelriTiaGetDiagramShareCodeResultData execute() throws Throwable {
		return service.getDiagramShareCodeAll(projectId, name, scope);
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
