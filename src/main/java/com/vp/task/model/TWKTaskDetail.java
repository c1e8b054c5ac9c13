package com.vp.task.model;

import java.io.Serializable;

/** A task as the task manager server sends it: here, the milestone it belongs to. */
public class TWKTaskDetail implements Serializable {

	private TWKMilestone milestone;

	public TWKMilestone getMilestone() {
		return milestone;
	}
}
