/*
 * Writes a classifier as uml:Component, or as uml:Interface when it is an InterfaceModel carrying
 * an "Interface" or "interface" stereotype. exportProperties writes the header and the boolean
 * flags first. It then writes owned attributes, operations and ports through writeOwnedElements,
 * the nested classifiers collected by UmlClassWriter, and the relationships selected by
 * addRelationships. Next come a "subsystem" marker for Subsystem elements and any state children,
 * each placed as a subvertex of a region that StateMachineBuilder finds or creates.
 * UmlClassWriter.writePrineVio runs last.
 */
package uml.xmi.export;

import java.util.Iterator;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.AssociationLink;
import app.model.Classifier;
import app.model.ComponentAware;
import app.model.InterfaceGeneralization;
import app.model.InterfaceModel;
import app.model.ModelElement3;
import app.model.StereotypeSet;
import app.convert2.StateMachineBuilder;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class ComponentWriter extends ModelElementExporter implements ComponentAware
{

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement childElement, ExportContext objWriteContext)
    {
        // Default type; it changes only on the interface branch below. A stereotype spelled any
        // other way, such as "INTERFACE", leaves the element a uml:Component.
        String typeId = "uml:Component";
        if (element instanceof InterfaceModel)
        {
            InterfaceModel candidate = (InterfaceModel) element;
            final StereotypeSet set = candidate.getStereotypes();
            if (set.hasStereotype("Interface") || set.hasStereotype("interface"))
            {
                typeId = "uml:Interface";
                // Along with the interface type, an empty "component" child is added to the
                // extension element, so the output still records that the element came through the
                // component writer.
                XmiPropertyWriter.getOrCreateExtension(childElement).addChild("component");
            }
        }

        // The type is set only after the interface check, because that check can change typeId.
        childElement.setAttribute("xmi:type", typeId);
        childElement.setAttribute("xmi:id", objWriteContext.getElementId(element));
        XmiPropertyIo.exportName(element, childElement);
        XmiPropertyIo.exportBoolean(element, childElement, "abstract", "isAbstract");
        XmiPropertyWriter.writeIsRoot(element, childElement);
        XmiPropertyIo.exportBoolean(element, childElement, "leaf", "isLeaf");
        XmiPropertyIo.exportBoolean(element, childElement, "active", "isActive");
        XmiPropertyIo.exportBoolean(element, childElement, "indirectlyInstantiated", "indirectlyInstantiated");

        // Each call maps a child model type to its UML feature tag. For example, every child of
        // type "Port" becomes one "ownedPort" element, and no children produce no tags.
        this.writeOwnedElements(element, childElement, "Attribute", "ownedAttribute", objWriteContext);
        this.writeOwnedElements(element, childElement, "Operation", "ownedOperation", objWriteContext);
        this.writeOwnedElements(element, childElement, "Port", "ownedPort", objWriteContext);

        //
        // Nested classifiers
        //
        AssociationLink[] nestedClassifiers = UmlClassWriter.collectNestedClassifiers(objWriteContext, element, childElement);
        // Each nested classifier gets its own new "nestedClassifier" wrapper, which is then filled
        // by the owned-element export.
        for (AssociationLink nestedClassifier : nestedClassifiers)
        {
            this.exportOwnedElement(
                nestedClassifier,
                childElement.addChild("nestedClassifier"),
                objWriteContext);
        }


        this.addRelationships(element, childElement, objWriteContext);

        // A Subsystem keeps the xmi:type chosen above and is told apart only by the "subsystem"
        // marker in the extension.
        if (element.getModelType().equals("Subsystem"))
        {
            XmiPropertyWriter.getOrCreateExtension(childElement).addChild("subsystem");
        }
        final ModelElement3[] states = objWriteContext.getChildrenByTypes(element, StateMachineBuilder.getStateTypeNames());
        if (states != null && states.length > 0)
        {
            // The region is resolved separately for each state, so StateMachineBuilder decides
            // which region element each state ends up under; that state is then written as a
            // "subvertex" inside it.
            for (ModelElement3 state : states)
            {
                final XmlElement regionElement = StateMachineBuilder.findOrCreateRegion(state, childElement, objWriteContext);
                this.exportOwnedElement(state, regionElement.addChild("subvertex"), objWriteContext);
            }
        }
        UmlClassWriter.writePrineVio(element, childElement, objWriteContext);
    }

    /**
     * Generalizations are always written; realizations only when geometry is skipped and the
     * realization passes RealizationExporter.isInterfaceRealization.
     */
    private void addRelationships(ModelElement3 element, XmlElement child, ExportContext context)
    {
        // The cast requires the element to be a Classifier. Relationships are visited in the order
        // the iterator gives them, which fixes the order of the written children.
        for (final Iterator it = ((Classifier) element).toRelationshipIterator(); it.hasNext();)
        {
            final ModelElement3 currModel = (ModelElement3) it.next();
            if (currModel.getModelType().equals("Generalization"))
            {
                super.exportOwnedElement(currModel, child.addChild("generalization"), context);
            }
            else
            {
                // A relationship that is neither a Generalization nor a Realization is never
                // written. A Realization is also dropped when geometry is not being skipped.
                if (context.shouldSkipGeometry())
                {
                    if (currModel.getModelType().equals("Realization"))
                    {
                        // A Realization is cast to InterfaceGeneralization before the check, so
                        // every Realization reaching this line must be of that type.
                        if (RealizationExporter.isInterfaceRealization((InterfaceGeneralization) currModel))
                        {
                            super.exportOwnedElement(currModel, child.addChild("interfaceRealization"), context);
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes each child of the given model type under a new tag with the given name, keeping the
     * order the context returns. A null result from the context is treated the same as no
     * children.
     */
    private void writeOwnedElements(ModelElement3 element, XmlElement childElement, String type, String name, ExportContext context)
    {
        final ModelElement3[] elements = context.getChildrenByType(element, type);
        final int size = (elements == null ? 0 : elements.length);

        for (int i = 0; i < size; ++i)
        {
            final XmlElement e = childElement.addChild(name);
            this.exportOwnedElement(elements[i], e, context);
        }
    }

}
