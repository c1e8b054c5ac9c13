package com.vp.selritia.model;

/**
 * Asks for the shares of a diagram.
 */
public class TWKSelriTiaListDiagramSharesRequestData extends TWKSelritiaRequestData {

	private String twProjectId;
	private String diagramId;
	private String wireframeStateId;

	public TWKSelriTiaListDiagramSharesRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash) {
		super(clientRefreshHash);
	}

	public TWKSelriTiaListDiagramSharesRequestData setTwProjectId(String twProjectId) {
		this.twProjectId = twProjectId;
		return this;
	}

	public TWKSelriTiaListDiagramSharesRequestData setDiagramId(String diagramId) {
		this.diagramId = diagramId;
		return this;
	}

	public TWKSelriTiaListDiagramSharesRequestData setWireframeStateId(String wireframeStateId) {
		this.wireframeStateId = wireframeStateId;
		return this;
	}
}
