package com.vp.selritia.model;

/**
 * Opens a topic, with the last reply time the client holds.
 */
public class TWKSelritiaOpenTopicRequestData extends TWKSelritiaRequestData {

	private int topicId;
	private Long lastReplyAt;

	public TWKSelritiaOpenTopicRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash, int topicId) {
		super(clientRefreshHash);
		this.topicId = topicId;
	}

	public TWKSelritiaOpenTopicRequestData setLastReplyAt(Long lastReplyAt) {
		this.lastReplyAt = lastReplyAt;
		return this;
	}
}
