package com.vp.selritia.model;

import java.io.Serializable;

/**
 * A reply found by a search.
 */
public class TWKSearchReplyResult implements Serializable {

	private String content;
	private long postAt;

	public String getContent() {
		return content;
	}

	public long getPostAt() {
		return postAt;
	}
}
