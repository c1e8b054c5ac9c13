/*
 * Builds a deployment specification through the UmlClass path. It then copies the
 * executionLocation and deploymentLocation attributes from the handle onto the new element.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.model.DeploymentSpecificationElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class DeploymentSpecificationMapper extends app.mapping2.UmlClass
{
    public DeploymentSpecificationMapper()
    {
        super("DeploymentSpecification");
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {
        ModelElement3 modelElement = super.createCore(handle, parent, property, context);

        // Only a DeploymentSpecificationElement carries the locations. Any other result is
        // returned unchanged.
        if (modelElement instanceof DeploymentSpecificationElement)
        {
            DeploymentSpecificationElement deploymentSpecificationElement = (DeploymentSpecificationElement) modelElement;
            // The element's current value is the default for the read, so a missing attribute
            // leaves that location as it was.
            deploymentSpecificationElement.setExecutionLocation(XmiUtil.readString(handle, "executionLocation", deploymentSpecificationElement
                    .getExecutionLocation(), context));
            deploymentSpecificationElement.setDeploymentLocation(XmiUtil.readString(handle, "deploymentLocation", deploymentSpecificationElement
                    .getDeploymentLocation(), context));
        }

        return modelElement;
    }
}
