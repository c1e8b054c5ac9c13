package com.vp.selritia.model;

/**
 * Asks about the diagram element with a model id, or the selected ones when it is null.
 */
public class TWKSelriTiaSelectDiagramElementRequestData extends TWKSelritiaRequestData {

	private String modelId;

	public TWKSelriTiaSelectDiagramElementRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash) {
		super(clientRefreshHash);
	}

	public TWKSelriTiaSelectDiagramElementRequestData setModelId(String modelId) {
		this.modelId = modelId;
		return this;
	}
}
