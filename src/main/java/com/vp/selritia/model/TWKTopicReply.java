package com.vp.selritia.model;

import java.io.Serializable;

/**
 * One reply to a topic.
 */
public class TWKTopicReply implements Serializable {

	private int contentId;
	private String content;
	private TWKAttachment[] attachments;
	private int postBy;
	private long postAt;
	private Integer x;
	private Integer y;
	private Integer width;
	private Integer height;

	public int getContentId() {
		return contentId;
	}

	public String getContent() {
		return content;
	}

	public TWKAttachment[] getAttachments() {
		return attachments;
	}

	public int getPostBy() {
		return postBy;
	}

	public long getPostAt() {
		return postAt;
	}

	public Integer getX() {
		return x;
	}

	public Integer getY() {
		return y;
	}

	public Integer getWidth() {
		return width;
	}

	public Integer getHeight() {
		return height;
	}
}
