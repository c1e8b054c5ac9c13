package com.vp.selritia.model;

/**
 * Asks for the topics of the diagram open, with the latest reply time the client holds.
 */
public class TWKSelritiaShowTopicsRequestData extends TWKSelritiaRequestData {

	private Long latestTopicReplyAt;

	public TWKSelritiaShowTopicsRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash) {
		super(clientRefreshHash);
	}

	public TWKSelritiaShowTopicsRequestData setLatestTopicReplyAt(Long latestTopicReplyAt) {
		this.latestTopicReplyAt = latestTopicReplyAt;
		return this;
	}
}
