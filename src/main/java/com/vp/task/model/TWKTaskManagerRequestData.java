package com.vp.task.model;

import java.io.Serializable;

/**
 * The data of one request to the task manager server: the refresh hash of the client's last reply,
 * which tells the server what the client already holds.
 */
public class TWKTaskManagerRequestData implements Serializable {

	private TWKClientRefreshHash clientRefreshHash;

	public TWKTaskManagerRequestData() {
	}

	public TWKTaskManagerRequestData(TWKClientRefreshHash clientRefreshHash) {
		this.clientRefreshHash = clientRefreshHash;
	}

	public TWKClientRefreshHash getClientRefreshHash() {
		return clientRefreshHash;
	}
}
