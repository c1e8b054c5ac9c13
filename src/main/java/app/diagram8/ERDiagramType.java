/*
 * Passes a fixed name, title and icon path for the entity relationship diagram to DiagramAction2.
 */
package app.diagram8;

public class ERDiagramType extends app.diagram8.DiagramAction2 {
	public ERDiagramType() {
		super("ERDiagram", "Entity Relationship Diagram", "icons/JALTATOR/diagram/erdiagram/NewEntityRelationshipPaper.png");
	}
}
