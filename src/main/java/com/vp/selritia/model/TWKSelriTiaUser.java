package com.vp.selritia.model;

import java.io.Serializable;

/**
 * A user to invite or re-invite.
 */
public class TWKSelriTiaUser implements Serializable {

	private int id;
	private String name;
	private String email;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
