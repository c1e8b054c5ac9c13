package com.vp.task.model;

/** The data of the task manager's select tag request. */
public class TWKTaskManagerSelectTagRequestData extends TWKTaskManagerRequestData {

	private int id;
	private short groupType;
	private Integer filter;

	public TWKTaskManagerSelectTagRequestData(TWKClientRefreshHash refreshHash, int id, short groupType, Integer filter) {
		super(refreshHash);
		this.id = id;
		this.groupType = groupType;
		this.filter = filter;
	}
}
