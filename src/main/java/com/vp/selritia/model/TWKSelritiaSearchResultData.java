package com.vp.selritia.model;

/**
 * The topics a search found, and whether more can be fetched.
 */
public class TWKSelritiaSearchResultData extends TWKSelritiaResultData {

	private TWKSearchTopicResult[] topics;
	private boolean hasMore;

	public TWKSearchTopicResult[] getTopics() {
		return topics;
	}

	public boolean isHasMore() {
		return hasMore;
	}
}
