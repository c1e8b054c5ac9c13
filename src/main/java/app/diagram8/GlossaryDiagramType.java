/*
 * Reuses the grid diagram action with package name "Glossary" and its own title and icon.
 */
package app.diagram8;

public class GlossaryDiagramType extends GridDiagramType {

	public GlossaryDiagramType() {
		super("Glossary", "Glossary Grid", "icons/JALTATOR/diagram/elementgrid/NewGlossaryGridDiagram.png");
	}
}
