package com.vp.selritia.model;

/**
 * Asks the server to draw the image of a diagram again.
 */
public class SelritiaRegenerateDiagramRequestData extends TWKSelritiaRequestData {

	private String projectId;
	private String diagramName;

	public SelritiaRegenerateDiagramRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash, String projectId, String diagramName) {
		super(clientRefreshHash);
		this.projectId = projectId;
		this.diagramName = diagramName;
	}
}
