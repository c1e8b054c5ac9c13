package com.vp.selritia.model;

/**
 * The topic opened.
 */
public class TWKSelritiaOpenTopicResultData extends TWKSelritiaResultData {

	private TWKTopicDetail topic;

	public TWKTopicDetail getTopic() {
		return topic;
	}
}
