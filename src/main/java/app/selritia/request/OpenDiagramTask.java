/*
 * Task that passes name, path, code, the readOnly flag and version to openDiagramWithOptions on
 * the service and returns the open-diagram data; SelritiaClient.openDiagram queues it.
 */
package app.selritia.request;

import com.vp.selritia.model.TWKSelritiaOpenDiagramResultData;

import app.teamwork3.InvalidSessionException;
import app.teamwork3.ServerException;
import app.teamwork3.TWKSelritiaService;

class OpenDiagramTask implements Task {

	final SelritiaClient owner;
	final TWKSelritiaService service;
	final String name;
	final String path;
	final String code;
	final boolean readOnly;
	/**
	 * Boxed Long, so a null given to SelritiaClient.openDiagram is stored here and forwarded to
	 * the service unchanged.
	 */
	final Long version;

	OpenDiagramTask(SelritiaClient owner, TWKSelritiaService service, String name, String path, String code, boolean readOnly, Long version) {
		this.owner = owner;
		this.service = service;
		this.name = name;
		this.path = path;
		this.code = code;
		this.readOnly = readOnly;
		this.version = version;
	}

	public TWKSelritiaOpenDiagramResultData execute() throws ServerException, InvalidSessionException {
		return service.openDiagramWithOptions(name, path, code, readOnly, version);
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
