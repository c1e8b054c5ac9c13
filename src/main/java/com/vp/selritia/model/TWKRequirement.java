package com.vp.selritia.model;

import java.io.Serializable;

/**
 * A requirement a notification names.
 */
public class TWKRequirement implements Serializable {

	private String requirementId;
	private String name;
	private String kind;

	public String getRequirementId() {
		return requirementId;
	}

	public String getName() {
		return name;
	}

	public String getKind() {
		return kind;
	}
}
