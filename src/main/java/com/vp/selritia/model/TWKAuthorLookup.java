package com.vp.selritia.model;

import java.io.Serializable;

/**
 * A member of a project as the discussion server lists it.
 */
public class TWKAuthorLookup implements Serializable {

	private int id;
	private String name;
	private String email;
	private boolean active;
	private boolean viewer;
	private boolean accepted;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getEmail() {
		return email;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isViewer() {
		return viewer;
	}

	public boolean isAccepted() {
		return accepted;
	}
}
