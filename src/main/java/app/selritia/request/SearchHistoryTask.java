/*
 * Task that calls listSearchHistories on the service and returns the histories data;
 * SelritiaClient.searchHistories queues it, and loadSearchHistories reaches it through
 * searchHistories.
 */
package app.selritia.request;

import com.vp.selritia.model.TWKSelritiaListSearchHistoriesResultData;

import app.teamwork3.TWKSelritiaService;

class SearchHistoryTask implements Task {

	final SelritiaClient owner;
	final TWKSelritiaService service;

	SearchHistoryTask(SelritiaClient owner, TWKSelritiaService service) {
		this.owner = owner;
		this.service = service;
	}

	public TWKSelritiaListSearchHistoriesResultData execute() throws Throwable {
		return service.listSearchHistories();
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
