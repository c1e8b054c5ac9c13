package app.diagram8;

/**
 * Menu action that creates a Component Diagram (diagram type "ComponentDiagram"), with its icon.
 */
public class ComponentDiagramAction extends DiagramAction2 {

	public ComponentDiagramAction() {
		super("ComponentDiagram", "Component Diagram", "icons/JALTATOR/diagram/componentdiagram/NewComponentPaper.png");
	}
}
