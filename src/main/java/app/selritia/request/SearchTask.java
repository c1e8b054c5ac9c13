/*
 * Task that forwards a query string to search on the service and returns the search data; the
 * SelritiaClient.search overload that takes a query queues it.
 */
package app.selritia.request;

import com.vp.selritia.model.TWKSelritiaSearchResultData;

import app.teamwork3.TWKSelritiaService;

class SearchTask implements Task {

	final SelritiaClient owner;
	final TWKSelritiaService service;
	final String query;

	SearchTask(SelritiaClient owner, TWKSelritiaService service, String query) {
		this.owner = owner;
		this.service = service;
		this.query = query;
	}

	public TWKSelritiaSearchResultData execute() throws Throwable {
		return service.search(query);
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
