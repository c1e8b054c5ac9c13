/*
 * Task that forwards an index and a key to SessionService.saveTopicContent and returns the
 * DiagramTopic; SelritiaClient.fetchItem queues it on the pool thread.
 */
package app.selritia.request;

import app.diagram.DiagramTopic;
import app.teamwork3.SessionService;

class ItemLookupTask implements Task {

	final SelritiaClient owner;
	final SessionService service;
	final int index;
	final String key;

	ItemLookupTask(SelritiaClient owner, SessionService service, int index, String key) {
		this.owner = owner;
		this.service = service;
		this.index = index;
		this.key = key;
	}

	public DiagramTopic execute() throws Throwable {
		return service.saveTopicContent(index, key);
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
