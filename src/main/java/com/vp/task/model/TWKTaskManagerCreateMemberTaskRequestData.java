package com.vp.task.model;

/** The data of the task manager's create member task request. */
public class TWKTaskManagerCreateMemberTaskRequestData extends TWKTaskManagerRequestData {

	private int projectId;
	private int milestoneId;
	private String subject;
	private short status;
	private Long dueDate;
	private Integer pool;

	public TWKTaskManagerCreateMemberTaskRequestData(TWKClientRefreshHash refreshHash, int projectId, int milestoneId, String subject, short status, Long dueDate, Integer pool) {
		super(refreshHash);
		this.projectId = projectId;
		this.milestoneId = milestoneId;
		this.subject = subject;
		this.status = status;
		this.dueDate = dueDate;
		this.pool = pool;
	}
}
