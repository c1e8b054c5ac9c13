/*
 * Holds string labels for control flows, expansion regions, and the source and target of a flow.
 */
package app.excel;

/**
 * FlowElementNames.java - flow element name definitions.
 */
public class FlowElementNames {
	public static final String controlFlow = "ControlFlow";
	public static final String expansionRegion = "ExpansionRegion";
	public static final String source = "Source";
	public static final String target = "Target";
}
