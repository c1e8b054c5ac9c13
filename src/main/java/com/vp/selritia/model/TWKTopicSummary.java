package com.vp.selritia.model;

import java.io.Serializable;

/**
 * A topic as listed: subject, author, times, marks and the element it concerns.
 */
public class TWKTopicSummary implements Serializable {

	private int id;
	private String subject;
	private String previewContent;
	private int postBy;
	private long postAt;
	private long lastReplyAt;
	private int totalReplyCount;
	private Integer actionType;
	private String compositeId;
	private String[] selectedModelIds;
	private int[] invokedMembers;
	private TWKContentMark[] marks;

	public int getId() {
		return id;
	}

	public String getSubject() {
		return subject;
	}

	public String getPreviewContent() {
		return previewContent;
	}

	public int getPostBy() {
		return postBy;
	}

	public long getPostAt() {
		return postAt;
	}

	public long getLastReplyAt() {
		return lastReplyAt;
	}

	public int getTotalReplyCount() {
		return totalReplyCount;
	}

	public Integer getActionType() {
		return actionType;
	}

	public String getCompositeId() {
		return compositeId;
	}

	public String[] getSelectedModelIds() {
		return selectedModelIds;
	}

	public int[] getInvokedMembers() {
		return invokedMembers;
	}

	public TWKContentMark[] getMarks() {
		return marks;
	}
}
