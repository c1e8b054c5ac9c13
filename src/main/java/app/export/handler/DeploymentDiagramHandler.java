/*
 * Lets deployment diagram export also accept node, artifact and deployment-specification shapes.
 */
package app.export.handler;

public class DeploymentDiagramHandler extends ElementExportHandler {

    private static final String nodeTypes[] = { "Node", "Artifact", "DeploymentSpecification" };

    @Override
	protected String[] getShapeTypes() {
		return nodeTypes;
	}

}
