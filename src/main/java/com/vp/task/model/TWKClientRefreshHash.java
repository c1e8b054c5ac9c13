package com.vp.task.model;

import java.io.Serializable;

/**
 * The task manager server's mark of what the client already holds: the server sends it with each
 * reply and the client sends it back with its next request, so a refresh only carries what
 * changed since.
 */
public class TWKClientRefreshHash implements Serializable {

	private String hash;

	public TWKClientRefreshHash() {
	}

	public TWKClientRefreshHash(String hash) {
		this.hash = hash;
	}

	public String getHash() {
		return hash;
	}
}
