/*
 * Task that calls closeDiagram on the service and returns its result data; SelritiaClient.release
 * queues it on the pool thread.
 */
package app.selritia.request;

import com.vp.selritia.model.TWKSelritiaResultData;

import app.teamwork3.TWKSelritiaService;

class ReleaseTask implements Task {

	final SelritiaClient owner;
	final TWKSelritiaService service;

	ReleaseTask(SelritiaClient owner, TWKSelritiaService service) {
		this.owner = owner;
		this.service = service;
	}

	public TWKSelritiaResultData execute() throws Throwable {
		return service.closeDiagram();
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
