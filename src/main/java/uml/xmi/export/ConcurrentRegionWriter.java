/*
 * Exports an element that owns composite "concurrents" and "activations" collections.
 * prepareElement passes every concurrent and then every activation to the context's exporter.
 * exportProperties works in three steps: writeConcurrent writes the header (type, id, name,
 * multiplicity, an optional "represents" reference, and "unique"/"ordered" children); then each
 * concurrent is written in a "concurrent" tag; then each activation is written in an "activation"
 * tag. Both passes handle concurrents before activations.
 */
package uml.xmi.export;

import java.util.Iterator;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelLink;
import app.melvobex.XmiExporter;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class ConcurrentRegionWriter extends ModelElementExporter implements ModelLink
{
    @Override
    protected void prepareElement(ModelElement3 element, ExportContext objWriteContext)
    {
        super.prepareElement(element, objWriteContext);
        ModelElementCollection concurrents =
                element.getModelPropertyAsCompositeMetaModelElementCollection("concurrents");
        // Assigned only inside the branches below, so the exporter is fetched from the context
        // only when a collection actually has elements.
        XmiExporter exporter;

        if (concurrents != null)
        {
            Iterator iter = concurrents.metaModelElementIterator();
            if (iter != null && iter.hasNext())
            {
                exporter = objWriteContext.getExporter();
                while (iter.hasNext())
                {
                    exporter.handleElement((ModelElement3) iter.next(), objWriteContext);
                }
            }
        }

        // Activations are handled independently of concurrents, so an element with no concurrents
        // still has its activations prepared.
        ModelElementCollection activations =
                element.getModelPropertyAsCompositeMetaModelElementCollection("activations");
        if (activations != null)
        {
            Iterator iter = activations.metaModelElementIterator();
            if (iter != null && iter.hasNext())
            {
                exporter = objWriteContext.getExporter();
                while (iter.hasNext())
                {
                    exporter.handleElement((ModelElement3) iter.next(), objWriteContext);
                }
            }
        }
    }

    /**
     * The header comes first so that the concurrent and activation children follow the name and
     * multiplicity data in the output.
     */
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement childElement, ExportContext objWriteContext)
    {
        //
        //concurent
        //
        this.writeConcurrent(element, childElement, objWriteContext);

        //
        //concurent
        //
        ModelElementCollection concurrents =
                element.getModelPropertyAsCompositeMetaModelElementCollection("concurrents");

        if (concurrents != null)
        {
            Iterator iter = concurrents.metaModelElementIterator();
            if (iter != null && iter.hasNext())
            {
                while (iter.hasNext())
                {
                    // A new "concurrent" wrapper is created for each member, so N concurrents give
                    // N sibling tags, each holding one exported element.
                    XmlElement currentConcurrent = childElement.addChild("concurrent");

                    this.exportOwnedElement((ModelElement3) iter.next(), currentConcurrent, objWriteContext);
                }
            }
        }

        //
        //activations
        //

        ModelElementCollection activations =
                element.getModelPropertyAsCompositeMetaModelElementCollection("activations");
        if (activations != null)
        {
            Iterator iter = activations.metaModelElementIterator();
            if (iter != null && iter.hasNext())
            {
                while (iter.hasNext())
                {
                    XmlElement currentActivation = childElement.addChild("activation");

                    // Activations are written as owned elements here, while ActivationWriter
                    // writes its own child activations with exportNestedElement.
                    this.exportOwnedElement((ModelElement3) iter.next(), currentActivation, objWriteContext);
                }
            }
        }

    }

    /**
     * Sets the header attributes and children on the given element and returns that same element.
     */
    private XmlElement writeConcurrent(ModelElement3 element, XmlElement child, ExportContext objWriteContext)
    {
        child.setAttribute("xmi:type", "concurrent");
        child.setAttribute("xmi:id", objWriteContext.getElementId(element));
        XmiPropertyIo.exportName(element, child);
        XmiPropertyIo.exportMultiplicity(element, child, objWriteContext, true);

        final ModelElement3 baseClassifier =
                element.getModelPropertyAsMetaModelElement("baseClassifier");
        // "represents" is written only when a base classifier is set; otherwise the attribute is
        // left out entirely.
        if (baseClassifier != null)
        {
            child.setAttribute("represents",
                    objWriteContext.getElementId(baseClassifier));
        }
        // The "unique" and "ordered" children are added on every call, whatever the property
        // values, so both flags are always present in the output.
        final XmlElement unique = child.addChild("unique");
        unique.setAttribute("xmi:value",
                element.getModelPropertyAsBoolean("unique"));
        final XmlElement ordered = child.addChild("ordered");
        ordered.setAttribute("xmi:value",
                element.getModelPropertyAsBoolean("ordered"));

        return child;
    }

}
