package com.vp.selritia.model;

/**
 * Sets which layers of a shared diagram are shared.
 */
public class TWKSelritiaUpdateShareLayerOptionRequestData extends TWKSelritiaRequestData {

	private String twProjectId;
	private String diagramId;
	private short option;
	private String[] layerIds;

	public TWKSelritiaUpdateShareLayerOptionRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash, String twProjectId, String diagramId, short option, String[] layerIds) {
		super(clientRefreshHash);
		this.twProjectId = twProjectId;
		this.diagramId = diagramId;
		this.option = option;
		this.layerIds = layerIds;
	}
}
