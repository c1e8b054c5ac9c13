package com.vp.selritia.model;

/**
 * Asks for the viewers of a project's shared diagram.
 */
public class TWKSelritiaListProjectViewersRequestData extends TWKSelritiaRequestData {

	private String twProjectId;
	private String diagramId;
	private String wireframeStateId;

	public TWKSelritiaListProjectViewersRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash, String twProjectId, String diagramId, String wireframeStateId) {
		super(clientRefreshHash);
		this.twProjectId = twProjectId;
		this.diagramId = diagramId;
		this.wireframeStateId = wireframeStateId;
	}
}
