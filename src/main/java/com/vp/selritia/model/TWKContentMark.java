package com.vp.selritia.model;

import java.io.Serializable;

/**
 * A numbered mark a topic places on its diagram, at diagram coordinates.
 */
public class TWKContentMark implements Serializable {

	private int markX;
	private int markY;
	private int markIndex;

	public int getMarkX() {
		return markX;
	}

	public void setMarkX(int markX) {
		this.markX = markX;
	}

	public int getMarkY() {
		return markY;
	}

	public void setMarkY(int markY) {
		this.markY = markY;
	}

	public int getMarkIndex() {
		return markIndex;
	}

	public void setMarkIndex(int markIndex) {
		this.markIndex = markIndex;
	}
}
