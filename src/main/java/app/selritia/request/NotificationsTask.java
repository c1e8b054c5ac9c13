/*
 * Task that passes sinceId to fetchNotifications on the service and returns the notifications
 * data. SelritiaClient.getNotifications queues it; fetchBefore reaches it through getNotifications
 * and passes its lastRow value as sinceId.
 */
package app.selritia.request;

import com.vp.selritia.model.TWKSelritiaNotificationsResultData;

import app.teamwork3.InvalidSessionException;
import app.teamwork3.ServerException;
import app.teamwork3.TWKSelritiaService;

class NotificationsTask implements Task {

	final SelritiaClient owner;
	final TWKSelritiaService service;
	final long sinceId;

	NotificationsTask(SelritiaClient owner, TWKSelritiaService service, long sinceId) {
		this.owner = owner;
		this.service = service;
		this.sinceId = sinceId;
	}

	public TWKSelritiaNotificationsResultData execute() throws ServerException, InvalidSessionException {
		return service.fetchNotifications(sinceId);
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
