package com.vp.selritia.model;

import java.io.Serializable;

/**
 * A link that shares a diagram: its code and who made it.
 */
public class TWKSelriTiaShareLink implements Serializable {

	private String shareCode;
	private int sharedBy;

	public String getShareCode() {
		return shareCode;
	}

	public int getSharedBy() {
		return sharedBy;
	}
}
