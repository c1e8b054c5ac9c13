package com.vp.selritia.model.foe;

import java.io.Serializable;

import com.vp.selritia.model.TWKDocumentation;

/**
 * One step of a flow of events, with its sub-steps, extensions and documentation.
 */
public class TWKFOEStep implements Serializable {

	private String id;
	private int type;
	private TWKFOEStep[] steps;
	private TWKFOEExtension[] extensions;
	private TWKDocumentation documentation;

	public String getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public TWKFOEStep[] getSteps() {
		return steps;
	}

	public TWKFOEExtension[] getExtensions() {
		return extensions;
	}

	public TWKDocumentation getDocumentation() {
		return documentation;
	}
}
