package com.vp.selritia.model;

/**
 * The user's start state: their id, the members they work with, their projects and unread count.
 */
public class TWKSelritiaInitResultData extends TWKSelritiaResultData {

	private int userInfoId;
	private TWKAuthorLookup[] members;
	private TWKSelriTiaProject[] projects;
	private Integer unreadNotificationCount;

	public int getUserInfoId() {
		return userInfoId;
	}

	public TWKAuthorLookup[] getMembers() {
		return members;
	}

	public void setMembers(TWKAuthorLookup[] members) {
		this.members = members;
	}

	public TWKSelriTiaProject[] getProjects() {
		return projects;
	}

	public Integer getUnreadNotificationCount() {
		return unreadNotificationCount;
	}
}
