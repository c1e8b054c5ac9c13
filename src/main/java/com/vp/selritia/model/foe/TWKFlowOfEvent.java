package com.vp.selritia.model.foe;

import java.io.Serializable;

/**
 * The flow of events of a use case a notification names.
 */
public class TWKFlowOfEvent implements Serializable {

	private TWKFOEStep[] steps;
	private TWKFOEExtension[] extensions;

	public TWKFOEStep[] getSteps() {
		return steps;
	}

	public TWKFOEExtension[] getExtensions() {
		return extensions;
	}
}
