package com.vp.selritia.model;

/**
 * The replies of the topic after the reply was posted.
 */
public class TWKSelritiaPostReplyResultData extends TWKSelritiaResultData {

	private TWKTopicReply[] replies;

	public TWKTopicReply[] getReplies() {
		return replies;
	}
}
