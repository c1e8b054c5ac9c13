/*
 * Imports a dependency connector between a client end and a supplier end, and on eligible models
 * can turn it into a Deployment. In prepare it looks for an applied deploy stereotype in the
 * handle's extension and checks what kinds of builders the client and supplier resolve to. A
 * deployable pair switches the meta type, records a display name and sets a flag.
 * resolveReferences reads that flag and swaps the source and target references before the base
 * class resolves them, so prepare must run first. Subclasses pass their own meta type.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import jaltator.chartsync.DeploymentAware;
import app.diagram.Diagram2;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

/**
 * Handles dependency relationships, including deploy relationships.
 */
public class DependencyMapper extends app.mapping2.ConnectorImporter implements DeploymentAware
{
    /**
     * Set only when prepare converts the connector into a Deployment. Read by resolveReferences
     * and isDeployment.
     */
    private boolean deployed = false;

    /**
     * Returned by nameFor in place of the inherited name. It stays null unless the connector was
     * converted.
     */
    private String stereotype3 = null;

    public DependencyMapper()
    {
        this("Dependency");
    }

    protected DependencyMapper(String metaType)
    {
        super(metaType, "client", "supplier");
    }

    @Override
    protected void prepare(XmlElement handle, DiagramContext context)
    {
        super.prepare(handle, context);
        boolean xmi21 = context.getRepository().isEligibleModel("6.2.1b", context);
        if (xmi21)
        {
            // Checking if the deploy stereotype has been applied
            String client = XmiUtil.readString(handle, "client", null, context);
            String supplier = XmiUtil.readString(handle, "supplier", null, context);
            // Without both ends there is nothing to classify, so the connector keeps its original
            // meta type.
            if (client == null || supplier == null)
                return;

            boolean deploy = false;
            XmlElement extension = XmiUtil.getExtension(handle);
            if (extension != null)
            {
                for (Iterator iter = extension.getChildren("appliedStereotype"); iter.hasNext();)
                {
                    XmlElement applied = (XmlElement) iter.next();
                    String value = applied.getAttribute("xmi:value", (String) null);
                    // Each stereotype value is passed through context.getTextOf before the
                    // comparison. The first value that reads deploy ends the scan.
                    if (value != null && "deploy".equals(context.getTextOf(value)))
                    {
                        deploy = true;
                        break;
                    }
                }
            }
            if (deploy)
            {
                boolean convert = false;
                ElementBuilder clientElement = context.findElementByName(client);
                ElementBuilder supplierElement = context.findElementByName(supplier);
                // Two kinds of pair count as deployable. The first is a NodeMapper supplier with
                // an artifact, deployment specification or instance specification client. The
                // second is two instance specifications. For example, an artifact on a node
                // converts, but a node supplier with any other client does not.
                if (supplierElement instanceof NodeMapper)
                {
                    if (clientElement instanceof ArtifactElement || clientElement instanceof DeploymentSpecificationMapper
                            || clientElement instanceof InstanceSpecificationHandler)
                    {
                        convert = true;
                    }
                }
                else if (clientElement instanceof InstanceSpecificationHandler && supplierElement instanceof InstanceSpecificationHandler)
                {
                    convert = true;
                }
                if (convert)
                {
                    setMetaType("Deployment");
                    stereotype3 = "Deployment";
                    deployed = true;
                }
            }
        }
    }

    @Override
    public String nameFor(DiagramElementBuilder diagramElement, Diagram2 diagram, DiagramContext context)
    {
        if (stereotype3 != null)
            return stereotype3;
        return super.nameFor(diagramElement, diagram, context);
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
        // Converted connectors have their source and target references exchanged here, before the
        // base class resolves them.
        if (deployed)
        {
            String source = getSourceRef();
            setSourceRef(getTargetRef());
            setTargetRef(source);
        }
        super.resolveReferences(context);
    }

    public boolean isDeployment()
    {
        return deployed;
    }
}
