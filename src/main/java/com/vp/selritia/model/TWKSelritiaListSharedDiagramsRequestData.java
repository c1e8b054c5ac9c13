package com.vp.selritia.model;

/**
 * Asks for the diagrams shared by or with the user.
 */
public class TWKSelritiaListSharedDiagramsRequestData extends TWKSelritiaRequestData {

	public TWKSelritiaListSharedDiagramsRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash) {
		super(clientRefreshHash);
	}
}
