package com.vp.selritia.model;

/**
 * Disables a share link of a diagram.
 */
public class TWKSelritiaDisableDiagramShareLinkRequestData extends TWKSelritiaRequestData {

	private String twProjectId;
	private String diagramId;
	private String wireframeStateId;
	private String code;

	public TWKSelritiaDisableDiagramShareLinkRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash, String twProjectId, String diagramId, String wireframeStateId, String code) {
		super(clientRefreshHash);
		this.twProjectId = twProjectId;
		this.diagramId = diagramId;
		this.wireframeStateId = wireframeStateId;
		this.code = code;
	}
}
