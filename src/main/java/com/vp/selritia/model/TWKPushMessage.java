package com.vp.selritia.model;

import java.io.Serializable;

/**
 * A message the server pushes to the client's log.
 */
public class TWKPushMessage implements Serializable {

	private String subject;
	private String description;

	public String getSubject() {
		return subject;
	}

	public String getDescription() {
		return description;
	}
}
