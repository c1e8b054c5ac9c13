/*
 * Task that passes an index to openNotification on the service and returns the result data.
 * SelritiaClient.openNotification queues it, and loadNotification reaches it with its id argument
 * used as this index.
 */
package app.selritia.request;

import com.vp.selritia.model.TWKSelriTiaOpenNotificationResultData;

import app.teamwork3.InvalidSessionException;
import app.teamwork3.ServerException;
import app.teamwork3.TWKSelritiaService;

class OpenNotificationTask implements Task {

	final SelritiaClient owner;
	final TWKSelritiaService service;
	final int index;

	OpenNotificationTask(SelritiaClient owner, TWKSelritiaService service, int index) {
		this.owner = owner;
		this.service = service;
		this.index = index;
	}

	public TWKSelriTiaOpenNotificationResultData execute() throws ServerException, InvalidSessionException {
		return service.openNotification(index);
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
