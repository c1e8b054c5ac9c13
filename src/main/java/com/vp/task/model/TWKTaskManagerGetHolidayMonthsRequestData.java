package com.vp.task.model;

/** The data of the task manager's get holiday months request. */
public class TWKTaskManagerGetHolidayMonthsRequestData extends TWKTaskManagerRequestData {

	private long fromDate;
	private long toDate;

	public TWKTaskManagerGetHolidayMonthsRequestData(TWKClientRefreshHash refreshHash, long fromDate, long toDate) {
		super(refreshHash);
		this.fromDate = fromDate;
		this.toDate = toDate;
	}
}
