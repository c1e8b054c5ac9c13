/*
 * Task that passes an element id to selectDiagramElementById on the service and returns the
 * selection data. SelritiaClient.selectDiagramElement queues it; selectCurrentElement queues
 * ShareSelectTask instead, which takes no id.
 */
package app.selritia.request;

import com.vp.selritia.model.TWKSelriTiaSelectDiagramElementResultData;

import app.teamwork3.InvalidSessionException;
import app.teamwork3.ServerException;
import app.teamwork3.TWKSelritiaService;

class SelectElementTask implements Task {

	final SelritiaClient owner;
	final TWKSelritiaService service;
	final String elementId;

	SelectElementTask(SelritiaClient owner, TWKSelritiaService service, String elementId) {
		this.owner = owner;
		this.service = service;
		this.elementId = elementId;
	}

	public TWKSelriTiaSelectDiagramElementResultData execute() throws ServerException, InvalidSessionException {
		return service.selectDiagramElementById(elementId);
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
