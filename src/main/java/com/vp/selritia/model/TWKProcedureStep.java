package com.vp.selritia.model;

import java.io.Serializable;

/**
 * One step of a procedure, with its sub-steps.
 */
public class TWKProcedureStep implements Serializable {

	private String id;
	private String name;
	private TWKProcedureStep[] steps;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public TWKProcedureStep[] getSteps() {
		return steps;
	}
}
