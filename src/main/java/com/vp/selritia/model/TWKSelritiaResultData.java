package com.vp.selritia.model;

import java.io.Serializable;

/**
 * The data of one reply of the discussion server: an error message when the request failed, and
 * the refresh hash the client sends back with its next request.
 */
public class TWKSelritiaResultData implements Serializable {

	private String errorMessage;
	private TWKSelriTiaClientRefreshHash clientRefreshHash;

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public TWKSelriTiaClientRefreshHash getClientRefreshHash() {
		return clientRefreshHash;
	}

	public void setClientRefreshHash(TWKSelriTiaClientRefreshHash clientRefreshHash) {
		this.clientRefreshHash = clientRefreshHash;
	}
}
