package com.vp.selritia.model;

/**
 * The user's earlier searches.
 */
public class TWKSelritiaListSearchHistoriesResultData extends TWKSelritiaResultData {

	private TWKSearchHistory[] searchHistories;

	public TWKSearchHistory[] getSearchHistories() {
		return searchHistories;
	}
}
