package com.vp.task.model;

/** The task manager server's reply to a create task request. */
public class TWKTaskManagerCreateTaskResult extends TWKTaskManagerResult {

	private TWKTaskDetail taskDetail;

	public TWKTaskDetail getTaskDetail() {
		return taskDetail;
	}
}
