package com.vp.selritia.model;

/**
 * Opens a diagram, by project id or by project, diagram and wireframe state.
 */
public class TWKSelritiaOpenDiagramRequestData extends TWKSelritiaRequestData {

	private int projectId;
	private String twProjectId;
	private String diagramId;
	private String wireframeStateId;
	private boolean fromProject;
	private Long latestTopicReplyAt;

	public TWKSelritiaOpenDiagramRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash, int projectId) {
		super(clientRefreshHash);
		this.projectId = projectId;
	}

	public TWKSelritiaOpenDiagramRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash, String twProjectId, String diagramId, String wireframeStateId, boolean fromProject) {
		super(clientRefreshHash);
		this.twProjectId = twProjectId;
		this.diagramId = diagramId;
		this.wireframeStateId = wireframeStateId;
		this.fromProject = fromProject;
	}

	public TWKSelritiaOpenDiagramRequestData setLatestTopicReplyAt(Long latestTopicReplyAt) {
		this.latestTopicReplyAt = latestTopicReplyAt;
		return this;
	}
}
