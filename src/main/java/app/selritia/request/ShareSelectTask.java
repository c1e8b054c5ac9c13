/*
 * Task that calls selectDiagramElement on the service with no element id and returns the selection
 * data; SelritiaClient.selectCurrentElement queues it, while SelectElementTask selects by id.
 */
package app.selritia.request;

import com.vp.selritia.model.TWKSelriTiaSelectDiagramElementResultData;

import app.teamwork3.InvalidSessionException;
import app.teamwork3.ServerException;
import app.teamwork3.TWKSelritiaService;

class ShareSelectTask implements Task {

	final SelritiaClient owner;
	final TWKSelritiaService service;

	ShareSelectTask(SelritiaClient owner, TWKSelritiaService service) {
		this.owner = owner;
		this.service = service;
	}

	public TWKSelriTiaSelectDiagramElementResultData execute() throws ServerException, InvalidSessionException {
		return service.selectDiagramElement();
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
