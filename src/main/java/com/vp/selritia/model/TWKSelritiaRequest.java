package com.vp.selritia.model;

import java.io.Serializable;

/** One request to the discussion server: its kind and its data. */
public class TWKSelritiaRequest implements Serializable {

	private final TWKSelritiaRequestType type;
	private final TWKSelritiaRequestData requestData;

	public TWKSelritiaRequest(TWKSelritiaRequestType type, TWKSelritiaRequestData requestData) {
		this.type = type;
		this.requestData = requestData;
	}

	public TWKSelritiaRequestType getType() {
		return type;
	}

	public TWKSelritiaRequestData getRequestData() {
		return requestData;
	}
}
