/*
 * Task that calls listNotifications on the service with no arguments and returns the list data.
 * SelritiaClient.listNotifications and fetch queue it, and its server or session exceptions reach
 * onFailure.
 */
package app.selritia.request;

import com.vp.selritia.model.TWKSelritiaListNotificationsResultData;

import app.teamwork3.InvalidSessionException;
import app.teamwork3.ServerException;
import app.teamwork3.TWKSelritiaService;

class ListNotificationsTask implements Task {

	final SelritiaClient owner;
	final TWKSelritiaService service;

	ListNotificationsTask(SelritiaClient owner, TWKSelritiaService service) {
		this.owner = owner;
		this.service = service;
	}

	public TWKSelritiaListNotificationsResultData execute() throws ServerException, InvalidSessionException {
		return service.listNotifications();
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
