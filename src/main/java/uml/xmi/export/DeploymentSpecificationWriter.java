/*
 * Writes a deployment specification through the classifier exporter, then adds its execution and
 * deployment locations as plain attributes when they are set.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ClassifierExporter;
import app.model.DeploymentSpecificationElement;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class DeploymentSpecificationWriter extends ClassifierExporter {

    public DeploymentSpecificationWriter() {
        super("uml:DeploymentSpecification");
    }

    @Override
    protected void exportProperties(ModelElement3 e, XmlElement node, ExportContext context) {
    	DeploymentSpecificationElement deploymentSpecification = (DeploymentSpecificationElement) e;
        // The base classifier properties are written first. Each location attribute is added only
        // when it is non-null, so an unset location leaves no attribute at all.
        super.exportProperties(deploymentSpecification, node, context);

        if (deploymentSpecification.getExecutionLocation() != null)
            node.setAttribute("executionLocation", deploymentSpecification.getExecutionLocation());

        if (deploymentSpecification.getDeploymentLocation() != null)
            node.setAttribute("deploymentLocation", deploymentSpecification.getDeploymentLocation());
    }
}
