/*
 * Holds structure names, most of them in plural and singular pairs such as diagrams and diagram,
 * elements and element, connectors and connector, and tags and tag.
 */
package app.xmi;

public class EaStructureNames {
	public static final String diagrams = "diagrams";
	public static final String diagram = "diagram";
	public static final String model = "model";
	public static final String properties = "properties";
	/**
	 * style1 and style2 differ only in their final digit.
	 */
	public static final String style1 = "style1";
	public static final String style2 = "style2";
	public static final String xrefs = "xrefs";
	public static final String elements = "elements";
	public static final String element = "element";
	public static final String connectors = "connectors";
	public static final String connector = "connector";
	public static final String tags = "tags";
	public static final String tag = "tag";
}
