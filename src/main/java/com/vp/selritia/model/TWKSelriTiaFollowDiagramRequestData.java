package com.vp.selritia.model;

/**
 * Follows or stops following a diagram.
 */
public class TWKSelriTiaFollowDiagramRequestData extends TWKSelritiaRequestData {

	private String diagramId;
	private boolean follow;
	private String projectId;

	public TWKSelriTiaFollowDiagramRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash, String diagramId, boolean follow) {
		super(clientRefreshHash);
		this.diagramId = diagramId;
		this.follow = follow;
	}

	public TWKSelriTiaFollowDiagramRequestData setProjectId(String projectId) {
		this.projectId = projectId;
		return this;
	}
}
