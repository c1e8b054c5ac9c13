package app.diagram8;

/**
 * Menu action that creates a Requirements Grid: a grid diagram of the model element type "Requirement", with its icon.
 */
public class RequirementGridAction extends GridDiagramType {

	public RequirementGridAction() {
		super("Requirement", "Requirements Grid", "icons/JALTATOR/diagram/elementgrid/NewRequirementGridDiagram.png");
	}
}
