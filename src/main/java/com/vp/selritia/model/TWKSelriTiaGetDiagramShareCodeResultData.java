package com.vp.selritia.model;

/**
 * The share links of a diagram.
 */
public class TWKSelriTiaGetDiagramShareCodeResultData extends TWKSelritiaResultData {

	private TWKSelriTiaShareLink[] links;

	public TWKSelriTiaShareLink[] getLinks() {
		return links;
	}
}
