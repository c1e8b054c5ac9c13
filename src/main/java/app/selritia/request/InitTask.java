/*
 * Task that calls initialize on the service and returns the init result data. Its ServerException
 * or InvalidSessionException passes out of call and reaches the callback's onFailure through
 * AsyncRequest.
 */
package app.selritia.request;

import com.vp.selritia.model.TWKSelritiaInitResultData;

import app.teamwork3.InvalidSessionException;
import app.teamwork3.ServerException;
import app.teamwork3.TWKSelritiaService;

class InitTask implements Task {

	final SelritiaClient owner;
	final TWKSelritiaService service;

	InitTask(SelritiaClient owner, TWKSelritiaService service) {
		this.owner = owner;
		this.service = service;
	}

	public TWKSelritiaInitResultData execute() throws ServerException, InvalidSessionException {
		return service.initialize();
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
