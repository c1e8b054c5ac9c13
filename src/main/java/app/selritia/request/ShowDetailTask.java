/*
 * Task that passes an index to showNotificationDetail on the service and returns the detail data;
 * SelritiaClient.showNotificationDetail queues it on the pool thread.
 */
package app.selritia.request;

import com.vp.selritia.model.TWKSelriTiaShowNotificationDetailResultData;

import app.teamwork3.TWKSelritiaService;

class ShowDetailTask implements Task {

	final SelritiaClient owner;
	final TWKSelritiaService service;
	final int index;

	ShowDetailTask(SelritiaClient owner, TWKSelritiaService service, int index) {
		this.owner = owner;
		this.service = service;
		this.index = index;
	}

	public TWKSelriTiaShowNotificationDetailResultData execute() throws Throwable {
		return service.showNotificationDetail(index);
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
