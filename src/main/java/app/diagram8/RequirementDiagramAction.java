package app.diagram8;

/**
 * Menu action that creates a Requirement Diagram (diagram type "RequirementDiagram"), with its icon.
 */
public class RequirementDiagramAction extends DiagramAction2 {

	public RequirementDiagramAction() {
		super("RequirementDiagram", "Requirement Diagram", "icons/JALTATOR/diagram/requirementdiagram/NewRequirementPaper.png");
	}
}
