package com.vp.task.model;

/** The data of the task manager's update task request. */
public class TWKTaskManagerUpdateTaskRequestData extends TWKTaskManagerRequestData {

	private String subject;
	private String description;
	private Integer assigneeId;
	private Integer verifyBy;
	private int[] updateTags;
	private Long dueDate;
	private int projectId;
	private int milestoneId;
	private int taskId;
	private int field;

	public TWKTaskManagerUpdateTaskRequestData(TWKClientRefreshHash refreshHash, int taskId, int field) {
		super(refreshHash);
		this.taskId = taskId;
		this.field = field;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAssigneeId(Integer assigneeId) {
		this.assigneeId = assigneeId;
	}

	public void setVerifyBy(Integer verifyBy) {
		this.verifyBy = verifyBy;
	}

	public void setUpdateTags(int[] updateTags) {
		this.updateTags = updateTags;
	}

	public void setDueDate(Long dueDate) {
		this.dueDate = dueDate;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}

	public void setMilestoneId(int milestoneId) {
		this.milestoneId = milestoneId;
	}
}
