package com.vp.task.model;

/** The data of the task manager's change repeative setting request. */
public class TWKTaskManagerChangeRepeativeSettingRequestData extends TWKTaskManagerRequestData {

	private int id;
	private short repeatType;
	private short repeatInterval;
	private short repeatWeekdays;
	private short repeatEndType;

	public TWKTaskManagerChangeRepeativeSettingRequestData(TWKClientRefreshHash refreshHash, int id, short repeatType, short repeatInterval, short repeatWeekdays, short repeatEndType) {
		super(refreshHash);
		this.id = id;
		this.repeatType = repeatType;
		this.repeatInterval = repeatInterval;
		this.repeatWeekdays = repeatWeekdays;
		this.repeatEndType = repeatEndType;
	}
}
