/*
 * Groups six name strings. Only diagramRepresentationObject carries a prefix, "diagram:", and an
 * exact match must include that prefix.
 */
package app.xmi;

public class DiagramContainerNames {
	public static final String ownedDiagram = "ownedDiagram";
	public static final String diagramRepresentation = "diagramRepresentation";
	public static final String diagramRepresentationObject = "diagram:DiagramRepresentationObject";
	public static final String diagramContents = "diagramContents";
	public static final String binaryObject = "binaryObject";
	public static final String filePart = "filePart";
}
