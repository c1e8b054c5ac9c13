package com.vp.selritia.model;

/**
 * Asks for the users, leaving out the members of a project.
 */
public class TWKSelritiaListUsersRequestData extends TWKSelritiaRequestData {

	private String excludeProjectId;

	public TWKSelritiaListUsersRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash) {
		super(clientRefreshHash);
	}

	public TWKSelritiaListUsersRequestData setExcludeProjectId(String excludeProjectId) {
		this.excludeProjectId = excludeProjectId;
		return this;
	}
}
