/*
 * Task that forwards a name to listUsers on the service and returns the users result data;
 * SelritiaClient.listUsers queues it on the pool thread.
 */
package app.selritia.request;

import com.vp.selritia.model.TWKSelritiaListUsersResultData;

import app.teamwork3.TWKSelritiaService;

class ListUsersTask implements Task {

	final SelritiaClient owner;
	final TWKSelritiaService service;
	final String name;

	ListUsersTask(SelritiaClient owner, TWKSelritiaService service, String name) {
		this.owner = owner;
		this.service = service;
		this.name = name;
	}

	public TWKSelritiaListUsersResultData execute() throws Throwable {
		return service.listUsers(name);
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
