package com.vp.task.model;

/** The data of the task manager's create sub task request. */
public class TWKTaskManagerCreateSubTaskRequestData extends TWKTaskManagerRequestData {

	private int targetId;
	private String subject;
	private Long dueDate;

	public TWKTaskManagerCreateSubTaskRequestData(TWKClientRefreshHash refreshHash, int targetId, String subject, Long dueDate) {
		super(refreshHash);
		this.targetId = targetId;
		this.subject = subject;
		this.dueDate = dueDate;
	}
}
