package com.vp.selritia.model;

import java.io.Serializable;

/**
 * The data of one request to the discussion server: the refresh hash of the client's last reply,
 * which tells the server what the client already holds.
 */
public class TWKSelritiaRequestData implements Serializable {

	private TWKSelriTiaClientRefreshHash clientRefreshHash;

	public TWKSelritiaRequestData() {
	}

	public TWKSelritiaRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash) {
		this.clientRefreshHash = clientRefreshHash;
	}

	public TWKSelriTiaClientRefreshHash getClientRefreshHash() {
		return clientRefreshHash;
	}
}
