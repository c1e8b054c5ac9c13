/*
 * Task that calls closeNotifications on the service and returns its result data;
 * SelritiaClient.hide queues it, and this file only stores owner.
 */
package app.selritia.request;

import com.vp.selritia.model.TWKSelritiaResultData;

import app.teamwork3.TWKSelritiaService;

class HideTask implements Task {

	final SelritiaClient owner;
	final TWKSelritiaService service;

	HideTask(SelritiaClient owner, TWKSelritiaService service) {
		this.owner = owner;
		this.service = service;
	}

	public TWKSelritiaResultData execute() throws Throwable {
		return service.closeNotifications();
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
