/*
 * Holds GUI-related name strings. Most join a "gui" prefix straight onto the rest, and
 * lineMiddleWaypoint and textLabelWaypoint also contain an underscore.
 */
package app.xmi;

public class DiagramGuiNames {
	public static final String openDiagrams = "OpenDiagrams";
	public static final String openDiagramEntry = "OpenDiagramEntry";
	public static final String diagrams = "Diagrams";
	/**
	 * This is the only value here with a colon prefix, and it uses lowercase "uml:". String.equals
	 * treats it as different from a "UML:" spelling.
	 */
	public static final String rootElement = "uml:RootElement";
	public static final String rootGuiDiagram = "guiRootGuiDiagram";
	public static final String generationSettings = "guiDiagramGenerationSettings";
	public static final String diagramGuiLink = "guiDiagramGuiLink";
	public static final String nodeLinkGuiLink = "guiNodeLinkGuiNodeLink";
	public static final String lineMiddleWaypoint = "guiLineLink_LineMiddleWaypoint";
	public static final String lineWaypoint = "guiLineLinkWaypoint";
	public static final String textLabelWaypoint = "guiTextLabelWaypoint_TextLabel";
	public static final String style = "style";
	public static final String nodeRect = "nodeRect";
	public static final String pos = "pos";
}
