package com.vp.selritia.model;

/**
 * Searches the topics for a phrase.
 */
public class TWKSelritiaSearchRequestData extends TWKSelritiaRequestData {

	private String phase;

	public TWKSelritiaSearchRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash) {
		super(clientRefreshHash);
	}

	public TWKSelritiaSearchRequestData setPhase(String phase) {
		this.phase = phase;
		return this;
	}
}
