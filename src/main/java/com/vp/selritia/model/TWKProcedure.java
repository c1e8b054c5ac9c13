package com.vp.selritia.model;

import java.io.Serializable;

/**
 * The steps of a procedure a notification names.
 */
public class TWKProcedure implements Serializable {

	private TWKProcedureStep[] steps;

	public TWKProcedureStep[] getSteps() {
		return steps;
	}
}
