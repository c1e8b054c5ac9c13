package com.vp.task.model;

import java.io.Serializable;

/** One request to the task manager server: its kind and its data. */
public class TWKTaskManagerRequest implements Serializable {

	private final TWKTaskManagerRequestType type;
	private final TWKTaskManagerRequestData requestData;

	public TWKTaskManagerRequest(TWKTaskManagerRequestType type, TWKTaskManagerRequestData requestData) {
		this.type = type;
		this.requestData = requestData;
	}

	public TWKTaskManagerRequestType getRequestType() {
		return type;
	}

	public TWKTaskManagerRequestData getRequestData() {
		return requestData;
	}
}
