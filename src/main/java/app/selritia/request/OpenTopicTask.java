/*
 * Task that passes a topic index and a boxed topic id to openTopic on the service and returns the
 * open-topic data. SelritiaClient.openTopic queues it, loadTopic reaches it through openTopic, and
 * a null topicId is forwarded unchanged.
 */
package app.selritia.request;

import com.vp.selritia.model.TWKSelritiaOpenTopicResultData;

import app.teamwork3.InvalidSessionException;
import app.teamwork3.ServerException;
import app.teamwork3.TWKSelritiaService;

class OpenTopicTask implements Task {

	final SelritiaClient owner;
	final TWKSelritiaService service;
	final int topicIndex;
	final Long topicId;

	OpenTopicTask(SelritiaClient owner, TWKSelritiaService service, int topicIndex, Long topicId) {
		this.owner = owner;
		this.service = service;
		this.topicIndex = topicIndex;
		this.topicId = topicId;
	}

	public TWKSelritiaOpenTopicResultData execute() throws ServerException, InvalidSessionException {
		return service.openTopic(topicIndex, topicId);
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
