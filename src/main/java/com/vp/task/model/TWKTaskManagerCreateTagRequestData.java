package com.vp.task.model;

/** The data of the task manager's create tag request. */
public class TWKTaskManagerCreateTagRequestData extends TWKTaskManagerRequestData {

	private String name;

	public TWKTaskManagerCreateTagRequestData(TWKClientRefreshHash refreshHash, String name) {
		super(refreshHash);
		this.name = name;
	}
}
