package com.vp.selritia.model;

/**
 * The ids of a project's members.
 */
public class TWKSelriTiaGetProjectMembersResultData extends TWKSelritiaResultData {

	private int[] memberIds;

	public int[] getMemberIds() {
		return memberIds;
	}
}
