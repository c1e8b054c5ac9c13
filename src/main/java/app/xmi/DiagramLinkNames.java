/*
 * Holds link-related name strings in four groups: gui-prefixed link parts, four side names, two
 * axis letters and lowercase option names.
 */
package app.xmi;

public class DiagramLinkNames {
	public static final String guiLinkElement = "guiLink_Element";
	public static final String lineLinkBegin = "guiLineLink_LineBegin";
	public static final String lineLinkEnd = "guiLineLink_LineEnd";
	public static final String textLabelElement = "guiTextLabel_Element";
	public static final String diagramLinkedOwner = "guiDiagramLinkedOwner";

	/**
	 * The side names are capitalised ("Left", not "left"), so exact comparisons against lowercase
	 * input will not match.
	 */
	public static final String left = "Left";
	public static final String top = "Top";
	public static final String right = "Right";
	public static final String bottom = "Bottom";

	public static final String xName = "X";
	public static final String yName = "Y";

	public static final String autosize = "autosize";
	/**
	 * The value is all lowercase, "showextpoint", unlike the camel-case field name.
	 */
	public static final String showExtPoint = "showextpoint";
	public static final String textLabel = "textLabel";
	public static final String alignment = "alignment";
	public static final String doAutoLayout = "doAutoLayout";
}
