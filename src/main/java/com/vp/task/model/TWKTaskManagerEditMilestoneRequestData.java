package com.vp.task.model;

/** The data of the task manager's edit milestone request. */
public class TWKTaskManagerEditMilestoneRequestData extends TWKTaskManagerRequestData {

	private int id;
	private String name;
	private String description;

	public TWKTaskManagerEditMilestoneRequestData(TWKClientRefreshHash refreshHash, int id, String name, String description) {
		super(refreshHash);
		this.id = id;
		this.name = name;
		this.description = description;
	}
}
