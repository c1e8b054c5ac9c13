package com.vp.selritia.model;

import java.io.Serializable;

/**
 * A topic as opened: its summary, contents, replies, followers and the diagram area it concerns.
 */
public class TWKTopicDetail implements Serializable {

	private TWKTopicSummary summary;
	private TWKTopicContent[] contents;
	private TWKTopicReply[] replies;
	private int[] followers;
	private String modelId;
	private int projectRevision;
	private Integer x;
	private Integer y;
	private Integer width;
	private Integer height;

	public TWKTopicSummary getSummary() {
		return summary;
	}

	public TWKTopicContent[] getContents() {
		return contents;
	}

	public TWKTopicReply[] getReplies() {
		return replies;
	}

	public int[] getFollowers() {
		return followers;
	}

	public String getModelId() {
		return modelId;
	}

	public int getProjectRevision() {
		return projectRevision;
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
