package com.vp.task.model;

/** The data of the task manager's list all members request. */
public class TWKTaskManagerListAllMembersRequestData extends TWKTaskManagerRequestData {

	private int id;

	public TWKTaskManagerListAllMembersRequestData(TWKClientRefreshHash refreshHash, int id) {
		super(refreshHash);
		this.id = id;
	}
}
