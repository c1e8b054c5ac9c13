package com.vp.selritia.model.foe;

import java.io.Serializable;

/**
 * An extension of a flow of events, with its steps.
 */
public class TWKFOEExtension implements Serializable {

	private TWKFOEStep[] steps;

	public TWKFOEStep[] getSteps() {
		return steps;
	}
}
