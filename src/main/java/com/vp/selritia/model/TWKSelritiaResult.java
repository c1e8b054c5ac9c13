package com.vp.selritia.model;

import java.io.Serializable;

/** The discussion server's reply to one request. */
public class TWKSelritiaResult implements Serializable {

	private final TWKSelritiaResultData resultData;

	public TWKSelritiaResult(TWKSelritiaResultData resultData) {
		this.resultData = resultData;
	}

	public TWKSelritiaResultData getResultData() {
		return resultData;
	}
}
