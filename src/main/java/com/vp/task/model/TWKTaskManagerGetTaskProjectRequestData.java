package com.vp.task.model;

/** The data of the task manager's get task project request. */
public class TWKTaskManagerGetTaskProjectRequestData extends TWKTaskManagerRequestData {

	private int taskId;
	private int projectId;

	public TWKTaskManagerGetTaskProjectRequestData(TWKClientRefreshHash refreshHash, int taskId, int projectId) {
		super(refreshHash);
		this.taskId = taskId;
		this.projectId = projectId;
	}
}
