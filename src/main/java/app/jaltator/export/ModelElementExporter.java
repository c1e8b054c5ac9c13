package app.jaltator.export;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import app.convert2.ElementHandle;
import app.report.ImportError;
import app.diagram.Diagram2;
import app.model.DocumentationProperty;
import app.model.IgnoredProperty;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.ModelRelationship;
import app.property.handlers2.PropertyHandler;
import app.util.Logger;
import v.fkconstraint.XmiContentLocator;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

/**
 * Export ModelElement3 entity into the model file format.
 */
public class ModelElementExporter extends app.xmi.export.ModelElementExporter implements ModelTags {

    /**
     * Export comments.
     *
     * @param owner       the owner element in XML
     * @param comments    the ModelElement3 comments
     * @param eotc        the export context
     */
    @Override
    protected void exportComments(XmlElement owner, ModelElement3[] comments, ExportContext eotc) {
    }

    /**
     * Export documentation.
     *
     * @param modelElement4      the element being exported
     * @param element   the XmlElement to be exported
     * @param documentation    the property to be exported
     * @param eotc      the export context
     */
    @Override
    protected void exportDocumentation(ModelElement3 modelElement4, XmlElement element, DocumentationProperty documentation, ExportContext eotc) {
    }

    /**
     * Export properties.
     *
     * @param element   the XmlElement to be exported
     * @param modelElement4      the element being exported
     * @param eotc      the export context
     */
    @Override
    protected void exportProperties(XmlElement element, ModelElement3 modelElement4, ExportContext eotc) {
        // Only the two transition endpoint properties are written here; every other property is
        // written by addElement through the property handlers.
        String transitFrom = modelElement4.getModelPropertyAsString("transitFrom");
        String transitTo = modelElement4.getModelPropertyAsString("transitTo");
        // The transition node is added only when at least one endpoint is set, so an element with
        // neither gets no empty node.
        if (transitFrom!=null || transitTo!=null) {
            XmlElement transition = element.addChild(modelTransitionTag);
            if (transitFrom!=null) {
                transition.setAttribute(fromTag, transitFrom);
            }
            if (transitTo!=null) {
                transition.setAttribute(toTag, transitTo);
            }
        }
    }

    /**
     * Export references.
     *
     * @param owner       the owner element in XML
     * @param extendedSlot    the referenced elements
     * @param eotc        the export context
     */
    @Override
    protected void exportReferences(XmlElement owner, ModelElement3[] extendedSlot, ExportContext eotc) {
    }

    /**
     * Export stereotypes.
     *
     * @param element   the XmlElement to be exported
     * @param modelElement4      the element being exported
     * @param stereotypes the ModelElement3 stereotypes
     * @param eotc      the export context
     */
    @Override
    protected void exportStereotypes(XmlElement element, ModelElement3 modelElement4, ModelElementCollection stereotypes, ExportContext eotc) {
    }

    /**
     * Export tagged values.
     *
     * @param owner       the owner element in XML
     * @param taggedValues    the ModelElement3 tagged values
     * @param eotc        the export context
     */
    @Override
    protected void exportTaggedValues(XmlElement owner, Iterator taggedValues, ExportContext eotc) {
    }

    /**
     * Export subdiagrams.
     *
     * @param owner       the owner element in XML
     * @param subdiagrams the subdiagrams to be exported
     * @param eotc        the export context
     */
    @Override
    protected void exportSubDiagrams(XmlElement owner, Iterator subdiagrams, ExportContext eotc) {
        // An empty iterator returns before the container is added, so no empty subdiagrams node is
        // written.
        if (!subdiagrams.hasNext()) {
            return;
        }
        XmlElement subdiagramsElement = owner.addChild(subdiagramsTag);
        while (subdiagrams.hasNext()) {
            // The cast assumes every item from the iterator is a Diagram2; any other type throws
            // ClassCastException.
            Diagram2 diagram = ((Diagram2)subdiagrams.next());
            XmlElement element = subdiagramsElement.addChild(subdiagramTag);
            element.setAttribute(valueTag, eotc.getDiagramIdOf(diagram));
        }
    }

    /**
     * Add the ModelElement3 to the holder element.
     *
     * @param modelElement4      the element being exported
     * @param holder      the element holder
     * @param eotc        the export context
     */
    @Override
    protected XmlElement createElementNode(ModelElement3 modelElement4, ElementHandle holder, ExportContext eotc) {
        // If the holder already points at a model node, it is reused; otherwise a new model node
        // goes under the owner's child-models container, and that container is created only once.
        XmlElement element = holder.getElement();
        XmlElement childNode = null;
        if (element.getName().equals(modelTag)) {
            childNode = element;
        } else {
            XmlElement parentNode = eotc.getExporter().getWriter().getRootNode(element);
            XmlElement childContainer = XmiContentLocator.findChild(parentNode, childModelsTag);
            if (childContainer == null) {
                childContainer = parentNode.addChild(childModelsTag);
            }
            childNode = childContainer.addChild(modelTag);
        }
        // check if from / to model can be exported
        if (modelElement4 instanceof ModelRelationship) {
            ModelRelationship relationship = (ModelRelationship)modelElement4;
            boolean enabled = true;
            ModelElement3 nfrom = relationship.getFromModelElement();
            if (nfrom != null) {
                app.xmi.export.ModelElementExporter eh = eotc.getExporter().getElementHandler(nfrom.getId());
                // An end with no handler at all does not block the export; only a handler that
                // exists and is disabled does.
                if (eh != null && !eh.getEnabled()) {
                    eotc.addError(new ImportError(modelElement4, eotc.getModel().getRepository(), 2,
                            "'s from model not been exported. It won't be exported into XMI file.", null));
                    enabled = false;
                }
            }
            if (enabled) {
                ModelElement3 nto = relationship.getToModelElement();
                if (nto != null) {
                    app.xmi.export.ModelElementExporter eh = eotc.getExporter().getElementHandler(nto.getId());
                    if (eh != null && !eh.getEnabled()) {
                        eotc.addError(new ImportError(modelElement4, eotc.getModel().getRepository(), 2,
                                "'s to model not been exported. It won't be exported into XMI file.", null));
                        enabled = false;
                    }
                }
            }
            // The returned node has no id or properties, and this exporter is disabled, so later
            // steps treat the element as not exported.
            if (!enabled) {
                // Don't export, no from-to nodes.
                setEnabled(false);
                return childNode;
            }
        }
        // The element is flagged as a dependent-project model only when it is registered and its
        // repository differs from the one being exported. A null repository never sets the flag.
        if (eotc.isRegistered(modelElement4.getId()) &&
            modelElement4.getModelRepository() != null && !modelElement4.getModelRepository().equals(eotc.getModel().getRepository())) {
            childNode.setAttribute(dependentProjectModelTag, true);
        }
        childNode.setAttribute(idTag, eotc.getElementId(modelElement4));
        childNode.setAttribute(modelTypeTag, modelElement4.getModelType());
        // properties
        Collection uids = new HashSet();
        uids.add("userIDParent");
        ModelProperty[] modelProperties = modelElement4.toModelPropertyArray();
        // A null property array counts as zero, so no properties node is added.
        int count = modelProperties == null ? 0 : modelProperties.length;
        if (count > 0) {
            XmlElement node2 = childNode.addChild(propertiesTag);
            for (int ii = 0; ii < count; ii ++) {
                ModelProperty property = modelProperties[ii];
                // Each property goes to the handler chosen by its type. A property with no handler
                // is only logged, unless it is an IgnoredProperty, which is dropped without a
                // warning.
                if (!uids.contains(property.getName())) {
                    PropertyHandler handler = PropertyHandler.forProperty(property);
                    if (handler != null) {
                        handler.exportProperty(node2, modelElement4, property.getName(), eotc);
                    } else {
                        if (!(property instanceof IgnoredProperty)) {
                            Logger.warn(">>> >>> >>> >>> not handled property: "+modelElement4.getModelType()+", "+property.getName()+", "+property);
                        }
                    }
                }
            }
        }
        // Child references use the child handler's resolved name when a handler exists, and fall
        // back to the element id when it does not.
        ModelElement3[] cchildren = eotc.getAllChildren(modelElement4);
        count = cchildren == null ? 0 : cchildren.length;
        if (count > 0) {
            XmlElement node2 = childNode.addChild(childModelRefsTag);
            for (int ii = 0; ii < count; ii ++) {
                ModelElement3 mcehild = cchildren[ii];
                String name = null;
                app.xmi.export.ModelElementExporter eh = eotc.getExporter().getElementHandler(mcehild.getId());
                if (eh != null) {
                    name = eh.resolveName(mcehild, eotc);
                } else {
                    name = eotc.getElementId(mcehild);
                }
                node2.addChild(modelRefTag).setAttribute(valueTag, name);
            }
        }
        return childNode;
    }

    /**
     * Handle the children of the element.
     *
     * @param modelElement4      the element being exported
     * @param eotc        the export context
     */
    @Override
    protected void exportChild(ModelElement3 modelElement4, ExportContext eotc) {
        // Each child is passed back to the exporter, which picks the handler for it, so the
        // recursion follows the whole tree.
        ModelElement3[] cchildren = eotc.getAllChildren(modelElement4);
        int count = cchildren == null ? 0 : cchildren.length;
        for (int ii = 0; ii < count; ii ++) {
            ModelElement3 mcehild = cchildren[ii];
            eotc.getExporter().handleElement(mcehild, eotc);
        }
    }

    /**
     * Export contents.
     *
     * @param modelElement4      the element being exported
     * @param element   the XmlElement to be exported
     * @param eotc      the export context
     */
    @Override
    protected void exportContents(ModelElement3 modelElement4, XmlElement element, ExportContext eotc) {
        ModelElement3[] contents = eotc.getAllChildren(modelElement4);
        int count = contents == null ? 0 : contents.length;
        for (int ii = 0; ii < count; ii ++) {
            ModelElement3 content = contents[ii];
            // Every content element is written through its own holder, looked up under the
            // child-models container of this element.
            eotc.getExporter().exportElementWithWriter(content, eotc, new ElementHolder(modelElement4, element, eotc, content, childModelsTag));
        }
    }

    /**
     * Create the default node for the element.
     */
    @Override
    public XmlElement createNode(ModelElement3 modelElement4) {
        // Returning null means this exporter gives no node to an ElementHolder that asks it for an
        // owner node.
        return null;
    }
}
