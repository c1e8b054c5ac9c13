package com.vp.selritia.model;

import java.io.Serializable;

/**
 * A diagram shared with a viewer: when it was shared, by whom, and when the viewer last came.
 */
public class TWKDiagramSummary implements Serializable {

	private String twId;
	private String projectTwId;
	private String wireframeStateId;
	private String name;
	private long sharedOn;
	private int sharedBy;
	private Long lastVisited;
	private int commentsMadeByUser;

	public String getTwId() {
		return twId;
	}

	public String getProjectTwId() {
		return projectTwId;
	}

	public String getWireframeStateId() {
		return wireframeStateId;
	}

	public String getName() {
		return name;
	}

	public long getSharedOn() {
		return sharedOn;
	}

	public int getSharedBy() {
		return sharedBy;
	}

	public Long getLastVisited() {
		return lastVisited;
	}

	public int getCommentsMadeByUser() {
		return commentsMadeByUser;
	}
}
