package com.vp.selritia.model;

import java.io.Serializable;

/**
 * A user a diagram is shared with, and the diagrams shared with that user.
 */
public class TWKSelriTiaViewer implements Serializable {

	private int id;
	private String name;
	private String email;
	private boolean accepted;
	private TWKDiagramSummary[] diagramSummaries;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getEmail() {
		return email;
	}

	public boolean isAccepted() {
		return accepted;
	}

	public TWKDiagramSummary[] getDiagramSummaries() {
		return diagramSummaries;
	}
}
