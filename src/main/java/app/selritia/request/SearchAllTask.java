/*
 * Task that calls fetchSearchResults on the service with no query and returns the search data;
 * SelritiaClient.searchAll and the two-argument search queue it.
 */
package app.selritia.request;

import com.vp.selritia.model.TWKSelritiaSearchResultData;

import app.teamwork3.TWKSelritiaService;

class SearchAllTask implements Task {

	final SelritiaClient owner;
	final TWKSelritiaService service;

	SearchAllTask(SelritiaClient owner, TWKSelritiaService service) {
		this.owner = owner;
		this.service = service;
	}

	public TWKSelritiaSearchResultData execute() throws Throwable {
		return service.fetchSearchResults();
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
