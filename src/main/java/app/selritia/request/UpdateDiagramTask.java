/*
 * Task that passes name, key, a short level and tags to updateShareLayerOption on the service and
 * returns the result data. SelritiaClient.updateDiagram queues it, and the tags array is kept by
 * reference until the task runs.
 */
package app.selritia.request;

import com.vp.selritia.model.TWKSelritiaResultData;

import app.teamwork3.TWKSelritiaService;

class UpdateDiagramTask implements Task {

	final SelritiaClient owner;
	final TWKSelritiaService service;
	final String name;
	final String key;
	final short level;
	final String[] tags;

	UpdateDiagramTask(SelritiaClient owner, TWKSelritiaService service, String name, String key, short level, String[] tags) {
		this.owner = owner;
		this.service = service;
		this.name = name;
		this.key = key;
		this.level = level;
		this.tags = tags;
	}

	public TWKSelritiaResultData execute() throws Throwable {
		return service.updateShareLayerOption(name, key, level, tags);
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
