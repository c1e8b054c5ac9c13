package com.vp.selritia.model;

/**
 * Stops sharing a diagram with users.
 */
public class TWKSelriTiaUnshareDiagramRequestData extends TWKSelritiaRequestData {

	private String twProjectId;
	private String twDiagramId;
	private String wireframeStateId;
	private int[] userIds;

	public TWKSelriTiaUnshareDiagramRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash) {
		super(clientRefreshHash);
	}

	public TWKSelriTiaUnshareDiagramRequestData setTwProjectId(String twProjectId) {
		this.twProjectId = twProjectId;
		return this;
	}

	public TWKSelriTiaUnshareDiagramRequestData setTwDiagramId(String twDiagramId) {
		this.twDiagramId = twDiagramId;
		return this;
	}

	public TWKSelriTiaUnshareDiagramRequestData setWireframeStateId(String wireframeStateId) {
		this.wireframeStateId = wireframeStateId;
		return this;
	}

	public TWKSelriTiaUnshareDiagramRequestData setUserIds(int[] userIds) {
		this.userIds = userIds;
		return this;
	}
}
