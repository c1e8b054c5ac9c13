package com.vp.task.model;

import java.io.Serializable;

/**
 * The task manager server's reply to one request: an error message when the request failed, and
 * the refresh hash the client sends back with its next request. Each kind of request has its own
 * result class with the data of the reply.
 */
public class TWKTaskManagerResult implements Serializable {

	private String errorMessage;
	private TWKClientRefreshHash clientRefreshHash;

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public TWKClientRefreshHash getClientRefreshHash() {
		return clientRefreshHash;
	}

	public void setClientRefreshHash(TWKClientRefreshHash clientRefreshHash) {
		this.clientRefreshHash = clientRefreshHash;
	}
}
