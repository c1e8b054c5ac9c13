package com.vp.task.model;

/** The data of the task manager's init request. */
public class TWKTaskManagerInitRequestData extends TWKTaskManagerRequestData {

	private String langCode;
	private int timeZoneOffset;

	public TWKTaskManagerInitRequestData(String langCode, int timeZoneOffset) {
		this.langCode = langCode;
		this.timeZoneOffset = timeZoneOffset;
	}
}
