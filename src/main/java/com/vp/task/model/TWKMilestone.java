package com.vp.task.model;

import java.io.Serializable;

/** A milestone of the task manager: here, its health mark (0 when not rated). */
public class TWKMilestone implements Serializable {

	private short health;

	public void setHealth(short health) {
		this.health = health;
	}
}
