/*
 * Creates DeploymentDiagram diagrams with mnemonic D under label key "Deployment Diagram", "New
 * "-prefixed when isNew, gated by deploymentDiagramEnabled.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class DeploymentDiagramAction extends DiagramCreateAction {
    public DeploymentDiagramAction(boolean isNew) {
        super("DeploymentDiagram", PlatformFlags.deploymentDiagramEnabled, (isNew ? "New " : "") + "Deployment Diagram", 'D', "icons/JALTATOR/diagram/deploymentdiagram/NewDeploymentPaper.png");
    }
}
