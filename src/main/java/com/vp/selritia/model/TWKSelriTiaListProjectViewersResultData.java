package com.vp.selritia.model;

/**
 * The viewers of a project's shared diagrams.
 */
public class TWKSelriTiaListProjectViewersResultData extends TWKSelritiaResultData {

	private TWKSelriTiaViewer[] viewers;

	public TWKSelriTiaViewer[] getViewers() {
		return viewers;
	}
}
