package com.vp.selritia.model;

import java.io.Serializable;

/**
 * An earlier search: its words and when it was made.
 */
public class TWKSearchHistory implements Serializable {

	private String words;
	private long searchAt;

	public String getWords() {
		return words;
	}

	public long getSearchAt() {
		return searchAt;
	}
}
