package com.vp.task.model;

/** The data of the task manager's create task request. */
public class TWKTaskManagerCreateTaskRequestData extends TWKTaskManagerRequestData {

	private int projectId;
	private String subject;
	private String description;
	private int[] tags;
	private Integer pool;
	private Long dueDate;
	private Integer milestoneId;
	private Integer assigneeId;

	public TWKTaskManagerCreateTaskRequestData(TWKClientRefreshHash refreshHash, int projectId, String subject, String description, int[] tags, Integer pool, Long dueDate, Integer milestoneId, Integer assigneeId) {
		super(refreshHash);
		this.projectId = projectId;
		this.subject = subject;
		this.description = description;
		this.tags = tags;
		this.pool = pool;
		this.dueDate = dueDate;
		this.milestoneId = milestoneId;
		this.assigneeId = assigneeId;
	}
}
