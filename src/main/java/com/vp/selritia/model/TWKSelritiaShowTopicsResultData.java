package com.vp.selritia.model;

/**
 * The topics of the diagram open.
 */
public class TWKSelritiaShowTopicsResultData extends TWKSelritiaResultData {

	private TWKTopicSummary[] topics;

	public TWKTopicSummary[] getTopics() {
		return topics;
	}
}
