package com.vp.selritia.model;

/**
 * Asks what changed since the refresh hash.
 */
public class TWKSelritiaRefreshRequestData extends TWKSelritiaRequestData {

	public TWKSelritiaRefreshRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash) {
		super(clientRefreshHash);
	}
}
