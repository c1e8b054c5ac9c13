package com.vp.task.model;

/** The data of the task manager's search tasks request. */
public class TWKTaskManagerSearchTasksRequestData extends TWKTaskManagerRequestData {

	private String keyword;
	private Integer assigneeId;
	private Integer creatorId;
	private Short status;
	private Short priority;
	private Integer milestoneId;
	private Integer tagId;
	private Integer projectId;
	private Long fromDate;
	private Long toDate;
	private short len;

	public TWKTaskManagerSearchTasksRequestData(TWKClientRefreshHash refreshHash, String keyword, Integer assigneeId,
			Integer creatorId, Short status, Short priority, Integer milestoneId, Integer tagId, Integer projectId,
			Long fromDate, Long toDate, short len) {
		super(refreshHash);
		this.keyword = keyword;
		this.assigneeId = assigneeId;
		this.creatorId = creatorId;
		this.status = status;
		this.priority = priority;
		this.milestoneId = milestoneId;
		this.tagId = tagId;
		this.projectId = projectId;
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.len = len;
	}
}
