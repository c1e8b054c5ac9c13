package com.vp.selritia.model;

/**
 * The diagram opened.
 */
public class TWKSelritiaOpenDiagramResultData extends TWKSelritiaResultData {

	private TWKDiagram diagram;

	public TWKDiagram getDiagram() {
		return diagram;
	}
}
