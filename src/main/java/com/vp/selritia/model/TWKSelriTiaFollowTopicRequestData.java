package com.vp.selritia.model;

/**
 * Follows or stops following a topic for a user.
 */
public class TWKSelriTiaFollowTopicRequestData extends TWKSelritiaRequestData {

	private int topicId;
	private boolean follow;
	private Integer userInfoId;

	public TWKSelriTiaFollowTopicRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash, int topicId) {
		super(clientRefreshHash);
		this.topicId = topicId;
	}

	public TWKSelriTiaFollowTopicRequestData setFollow(boolean follow) {
		this.follow = follow;
		return this;
	}

	public TWKSelriTiaFollowTopicRequestData setUserInfoId(Integer userInfoId) {
		this.userInfoId = userInfoId;
		return this;
	}
}
