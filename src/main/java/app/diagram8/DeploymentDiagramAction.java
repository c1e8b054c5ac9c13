package app.diagram8;

/**
 * Menu action that creates a Deployment Diagram (diagram type "DeploymentDiagram"), with its icon.
 */
public class DeploymentDiagramAction extends DiagramAction2 {

	public DeploymentDiagramAction() {
		super("DeploymentDiagram", "Deployment Diagram", "icons/JALTATOR/diagram/deploymentdiagram/NewDeploymentPaper.png");
	}
}
