package com.vp.task.model;

/** The data of the task manager's change tag task criteria request. */
public class TWKTaskManagerChangeTagTaskCriteriaRequestData extends TWKTaskManagerRequestData {

	private int id;
	private short groupType;
	private Integer filter;
	private boolean includeDone;

	public TWKTaskManagerChangeTagTaskCriteriaRequestData(TWKClientRefreshHash refreshHash, int id, short groupType, Integer filter, boolean includeDone) {
		super(refreshHash);
		this.id = id;
		this.groupType = groupType;
		this.filter = filter;
		this.includeDone = includeDone;
	}
}
