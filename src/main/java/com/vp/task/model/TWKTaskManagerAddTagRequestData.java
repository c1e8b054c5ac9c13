package com.vp.task.model;

/** The data of the task manager's add tag request. */
public class TWKTaskManagerAddTagRequestData extends TWKTaskManagerRequestData {

	private int taskId;
	private String tagName;

	public TWKTaskManagerAddTagRequestData(TWKClientRefreshHash refreshHash, int taskId, String tagName) {
		super(refreshHash);
		this.taskId = taskId;
		this.tagName = tagName;
	}
}
