package com.vp.task.model;

/** The data of the task manager's list my tasks request. */
public class TWKTaskManagerListMyTasksRequestData extends TWKTaskManagerRequestData {

	private int userId;
	private int filterTag;
	private short isDone;
	private Integer len;
	private short since;
	private Long fromDate;
	private Long toDate;
	private boolean includeDone;

	public TWKTaskManagerListMyTasksRequestData(TWKClientRefreshHash refreshHash, int userId, int filterTag) {
		super(refreshHash);
		this.userId = userId;
		this.filterTag = filterTag;
	}

	public TWKTaskManagerListMyTasksRequestData(TWKClientRefreshHash refreshHash, int userId, short isDone, Integer len) {
		super(refreshHash);
		this.userId = userId;
		this.isDone = isDone;
		this.len = len;
	}

	public TWKTaskManagerListMyTasksRequestData(TWKClientRefreshHash refreshHash, int userId, short since, Long fromDate, Long toDate, boolean includeDone) {
		super(refreshHash);
		this.userId = userId;
		this.since = since;
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.includeDone = includeDone;
	}
}
