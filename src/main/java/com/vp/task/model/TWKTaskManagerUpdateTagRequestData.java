package com.vp.task.model;

/** The data of the task manager's update tag request. */
public class TWKTaskManagerUpdateTagRequestData extends TWKTaskManagerRequestData {

	private String name;
	private String description;
	private String fgColor;
	private String bgColor;
	private int tagId;
	private int field;

	public TWKTaskManagerUpdateTagRequestData(TWKClientRefreshHash refreshHash, int tagId, int field) {
		super(refreshHash);
		this.tagId = tagId;
		this.field = field;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFgColor(String fgColor) {
		this.fgColor = fgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}
}
