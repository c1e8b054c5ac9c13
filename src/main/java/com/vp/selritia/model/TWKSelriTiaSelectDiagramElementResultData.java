package com.vp.selritia.model;

/**
 * The topics about the diagram elements selected.
 */
public class TWKSelriTiaSelectDiagramElementResultData extends TWKSelritiaResultData {

	private TWKTopicSummary[] topicSummaries;

	public TWKTopicSummary[] getTopicSummaries() {
		return topicSummaries;
	}
}
