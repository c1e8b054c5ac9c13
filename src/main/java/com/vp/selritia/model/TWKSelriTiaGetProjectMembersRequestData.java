package com.vp.selritia.model;

/**
 * Asks for the members of a project.
 */
public class TWKSelriTiaGetProjectMembersRequestData extends TWKSelritiaRequestData {

	private String projectId;

	public TWKSelriTiaGetProjectMembersRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash, String projectId) {
		super(clientRefreshHash);
		this.projectId = projectId;
	}
}
