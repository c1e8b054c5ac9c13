package com.vp.selritia.model;

/**
 * The users that can be invited.
 */
public class TWKSelritiaListUsersResultData extends TWKSelritiaResultData {

	private TWKSelriTiaUser[] users;

	public TWKSelriTiaUser[] getUsers() {
		return users;
	}
}
