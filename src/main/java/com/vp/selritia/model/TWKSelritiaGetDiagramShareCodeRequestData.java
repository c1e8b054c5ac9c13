package com.vp.selritia.model;

/**
 * Asks for the share code of a diagram.
 */
public class TWKSelritiaGetDiagramShareCodeRequestData extends TWKSelritiaRequestData {

	private String projectId;
	private String diagramId;
	private String wireframeStateId;
	private boolean shareAll;
	private boolean currentDiagramLink;
	private boolean evaluation;
	private boolean all;

	public TWKSelritiaGetDiagramShareCodeRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash, String projectId, String diagramId, String wireframeStateId, boolean shareAll, boolean currentDiagramLink, boolean evaluation) {
		super(clientRefreshHash);
		this.projectId = projectId;
		this.diagramId = diagramId;
		this.wireframeStateId = wireframeStateId;
		this.shareAll = shareAll;
		this.currentDiagramLink = currentDiagramLink;
		this.evaluation = evaluation;
	}

	public TWKSelritiaGetDiagramShareCodeRequestData setAll(boolean all) {
		this.all = all;
		return this;
	}
}
