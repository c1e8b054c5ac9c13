package com.vp.selritia.model;

/**
 * What changed since the client's refresh hash: topics, replies, members, followers, messages, unread count.
 */
public class TWKSelritiaRefreshResultData extends TWKSelritiaResultData {

	private TWKTopicSummary[] topics;
	private TWKTopicReply[] replies;
	private TWKAuthorLookup[] members;
	private int[] followers;
	private TWKPushMessage[] messages;
	private Integer unreadNotificationCount;
	private Boolean missingServerHash;

	public TWKTopicSummary[] getTopics() {
		return topics;
	}

	public TWKTopicReply[] getReplies() {
		return replies;
	}

	public TWKAuthorLookup[] getMembers() {
		return members;
	}

	public int[] getFollowers() {
		return followers;
	}

	public TWKPushMessage[] getMessages() {
		return messages;
	}

	public Integer getUnreadNotificationCount() {
		return unreadNotificationCount;
	}

	public Boolean getMissingServerHash() {
		return missingServerHash;
	}
}
