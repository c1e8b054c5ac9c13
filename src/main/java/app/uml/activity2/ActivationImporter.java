/*
 * Builds an "Activation" model element for an execution occurrence read from XMI and links it to
 * its neighbours. During creation it passes the new element to the occurrence importers named as
 * start and finish, which later attach it to their sent and received messages. During reference
 * resolution it appends the element to the "activations" collection of the lifeline it covers.
 * Each step reads only the first child of the reference tag and skips anything that does not
 * resolve.
 */
package app.uml.activity2;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.lifeline.ModelElementImporter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelLink;
import app.model.ModelProperty;
import app.xmi.usecase.UseCaseXmiReader;
import app.xmi.UmlSemanticNames;
import app.xml.XmlElement;

public class ActivationImporter extends ModelElementImporter implements ModelLink, UmlSemanticNames {
    @Override
    protected void prepare(XmlElement element, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement node, ModelElement3 parent, ModelProperty property, DiagramContext scope) {
        String name = UseCaseXmiReader.readName(node);
        ModelElement3 element = createForHandle(node, "Activation", name, scope, parent, property, this);

        // The start and finish lookups are independent. If only one end resolves, only that
        // occurrence receives the activation. If both name the same occurrence, it is simply set
        // twice.
        OccurrenceImporter start = findExecutionOccurrence(node, "UML2:ExecutionOccurrence.start", scope);
        if (start != null) {
            start.setActivation(element);
        }
        OccurrenceImporter finish = findExecutionOccurrence(node, "UML2:ExecutionOccurrence.finish", scope);
        if (finish != null) {
            finish.setActivation(element);
        }
        return element;
    }

    /**
     * Returns the builder found in the context under the first idref of the given end tag. It
     * gives null when the tag, its child, the idref or the builder is missing, or when the builder
     * is not an OccurrenceImporter.
     */
    private OccurrenceImporter findExecutionOccurrence(XmlElement node, String endTag, DiagramContext modelElements) {
        XmlElement location = node.getChild(endTag, 0);
        if ((location != null) && (location.getChildCount() > 0)) {
            String id = location.getChildAt(0).getAttribute("xmi.idref", (String) null);
            if (id != null) {
                ElementBuilder r = modelElements.findElementByName(id);
                if ((r != null) && ((r instanceof OccurrenceImporter))) {
                    return (OccurrenceImporter) r;
                }
            }
        }
        return null;
    }

    @Override
    protected void resolveReferences(DiagramContext modelElements) {
        ModelElement3 element = getElement();
        // An activation that was deleted or never created is not attached to any lifeline.
        if ((element != null) && (!element.isDeleted())) {
            XmlElement node = getHandle();
            XmlElement covered = node.getChild("UML2:InteractionFragment.covered", 0);
            if ((covered != null) && (covered.getChildCount() > 0)) {
                String id = covered.getChildAt(0).getAttribute("xmi.idref", (String) null);
                if (id != null) {
                    ModelElement3 r = modelElements.findModel(id);
                    // Only a covered element whose model type is InteractionLifeLine receives the
                    // activation; other covered types are ignored. The collection is created on
                    // first use, so the lifeline's first activation also installs the list.
                    if ((r != null) && (r.getModelType().equals("InteractionLifeLine"))) {
                        ModelElementCollection activations = r.getModelPropertyAsCompositeMetaModelElementCollection("activations");
                        if (activations == null) {
                            activations = new ModelElementList();
                            r.setModelPropertyAsCompositeMetaModelElementCollection("activations", activations);
                        }
                        activations.addMetaModelElement(element);
                    }
                }
            }
        }
    }
}
