package com.vp.selritia.model;

/**
 * The topics of the diagram after the topic was posted.
 */
public class TWKSelritiaPostTopicResultData extends TWKSelritiaResultData {

	private TWKTopicSummary[] topics;

	public TWKTopicSummary[] getTopics() {
		return topics;
	}
}
