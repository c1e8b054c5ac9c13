/*
 * Holds dotted path names rooted at "Diagramming.", where each longer path extends a shorter one.
 * For example, diagrammingDiagramName is diagrammingDiagram plus ".name".
 */
package app.xmi;

public interface DiagrammingNames {
	String diagrammingDiagram = "Diagramming.Diagram";
	String diagrammingDiagramName = "Diagramming.Diagram.name";
	String diagrammingDiagramType = "Diagramming.Diagram.diagramType";
	String diagrammingDiagramElement = "Diagramming.Diagram.element";
	String diagrammingDiagramElementType = "Diagramming.DiagramElement";
	String diagrammingDiagramElementGeometry = "Diagramming.DiagramElement.geometry";
}
