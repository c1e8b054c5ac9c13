/*
 * Imports a connector that starts as a Deployment and, on eligible models, demotes it to a
 * Dependency unless its client and supplier form a deployable pair. It first runs the
 * DependencyMapper preparation, then applies the inverse check using its own flag and name field.
 * After references resolve, a surviving Dependency or Usage element receives the deploy stereotype
 * if it lacks it.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import jaltator.chartsync.DeploymentAware;
import app.diagram.Diagram2;
import app.model.Dependency;
import app.model.Usage;
import app.model.ModelElement3;
import app.model.StereotypeSet;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class DeploymentDependencyMapper extends DependencyMapper implements DeploymentAware
{
    /**
     * This is separate from the private flag of the same name in DependencyMapper.
     * super.resolveReferences still consults that flag on its own.
     */
    private boolean deployed = false;

    private String stereotype4 = null;

    public DeploymentDependencyMapper()
    {
        super("Deployment");
    }

    @Override
    protected void prepare(XmlElement handle, DiagramContext context)
    {
        super.prepare(handle, context);

        boolean xmi21 = context.getRepository().isEligibleModel("6.2.1b", context);
        if (xmi21)
        {
            // Set before the end checks, so nameFor reports Deployment even when the client or
            // supplier is missing.
            stereotype4 = "Deployment";

            String client = XmiUtil.readString(handle, "client", null, context);
            String supplier = XmiUtil.readString(handle, "supplier", null, context);
            if (client == null || supplier == null)
                return;

            // Starts true. Only a deployable pair keeps the Deployment meta type; these are the
            // same pairs DependencyMapper accepts.
            boolean convert = true;
            ElementBuilder clientElement = context.findElementByName(client);
            ElementBuilder supplierElement = context.findElementByName(supplier);
            if (supplierElement instanceof NodeMapper)
            {
                if (clientElement instanceof ArtifactElement || clientElement instanceof DeploymentSpecificationMapper
                        || clientElement instanceof InstanceSpecificationHandler)
                {
                    convert = false;
                }
            }
            else if (clientElement instanceof InstanceSpecificationHandler && supplierElement instanceof InstanceSpecificationHandler)
            {
                convert = false;
            }

            // For example, a node supplier whose client is none of the three listed kinds fails
            // both tests. The meta type then becomes Dependency and no swap is flagged.
            if (convert)
            {
                setMetaType("Dependency");
                stereotype4 = "Dependency";
            }
            else
            {
                deployed = true;
            }
        }
    }

    @Override
    public String nameFor(DiagramElementBuilder diagramElement, Diagram2 diagram, DiagramContext context)
    {
        if (stereotype4 != null)
            return stereotype4;
        return super.nameFor(diagramElement, diagram, context);
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
        if (deployed)
        {
            String source = getSourceRef();
            setSourceRef(getTargetRef());
            setTargetRef(source);
        }
        super.resolveReferences(context);
        ModelElement3 modelElement = getElement();
        // Missing or deleted elements are skipped. Usage is tested first, so a Usage gets the
        // deploy stereotype in its usage stereotype set.
        if (modelElement != null && modelElement.isDeleted() == false)
        {
            StereotypeSet stereotypes = null;
            if (modelElement instanceof Usage)
            {
                stereotypes = ((Usage) modelElement).getUsageStereotypes();
            }
            else if (modelElement instanceof Dependency)
            {
                stereotypes = ((Dependency) modelElement).getStereotypes();
            }

            if (stereotypes != null)
            {
                if (!stereotypes.hasStereotype("deploy"))
                {
                    stereotypes.ensureHasStereotype("deploy", context.getProject().getProfile());
                }
            }
        }
    }

    @Override
    public boolean isDeployment()
    {
        return deployed;
    }
}
