package com.vp.selritia.model;

import java.io.Serializable;

/**
 * A file attached to a topic or reply: its id on the server, its file name and its kind.
 */
public class TWKAttachment implements Serializable {

	private int id;
	private String name;
	private int type;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}
}
