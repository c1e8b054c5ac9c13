/*
 * Task that passes a boxed topic id, null included, to showTopics on the service and returns the
 * topics data. SelritiaClient.showTopics queues it, and server or session exceptions reach
 * onFailure.
 */
package app.selritia.request;

import com.vp.selritia.model.TWKSelritiaShowTopicsResultData;

import app.teamwork3.InvalidSessionException;
import app.teamwork3.ServerException;
import app.teamwork3.TWKSelritiaService;

class ShowTopicsTask implements Task {

	final SelritiaClient owner;
	final TWKSelritiaService service;
	final Long topicId;

	ShowTopicsTask(SelritiaClient owner, TWKSelritiaService service, Long topicId) {
		this.owner = owner;
		this.service = service;
		this.topicId = topicId;
	}

	public TWKSelritiaShowTopicsResultData execute() throws ServerException, InvalidSessionException {
		return service.showTopics(topicId);
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
