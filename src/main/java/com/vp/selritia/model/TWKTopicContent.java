package com.vp.selritia.model;

import java.io.Serializable;

/**
 * One content block of a topic: text, attachments, and the mark it places on the diagram.
 */
public class TWKTopicContent implements Serializable {

	private String content;
	private TWKAttachment[] attachments;
	private int postBy;
	private long postAt;
	private int markX;
	private int markY;
	private int markIndex;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public int getMarkX() {
		return markX;
	}

	public void setMarkX(int markX) {
		this.markX = markX;
	}

	public int getMarkY() {
		return markY;
	}

	public void setMarkY(int markY) {
		this.markY = markY;
	}

	public int getMarkIndex() {
		return markIndex;
	}

	public void setMarkIndex(int markIndex) {
		this.markIndex = markIndex;
	}
}
