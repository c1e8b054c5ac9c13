/*
 * Handles an XMI occurrence, such as a message end or a UML2:Stop, without creating a model
 * element of its own. The activation importer passes in the activation this occurrence starts or
 * finishes. resolveReferences then links the messages sent and received here to that activation.
 * prepare records the covered lifeline id and whether the node is a stop, so other importers can
 * query them.
 */
package app.uml.activity2;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.model.ModelElement3;
import app.model.ModelLink;
import app.model.ModelProperty;
import app.xmi.UmlSemanticNames;
import app.xml.XmlElement;

public class OccurrenceImporter extends ModelElementImporter implements ModelLink, UmlSemanticNames {
    /**
     * The first idref under UML2:InteractionFragment.covered; null when absent.
     */
    private String coveredId;
    private boolean stop;
    private ModelElement3 activation;

    public String getCoveredId() {
        return coveredId;
    }

    public boolean isStop() {
        return stop;
    }

    /**
     * Must be called before resolveReferences for the message links to be made. A null activation
     * leaves fromActivation and toActivation unset.
     */
    public void setActivation(ModelElement3 value) {
        activation = value;
    }

    @Override
    protected void prepare(XmlElement handle, DiagramContext modelElements) {
        XmlElement covered = handle.getChild("UML2:InteractionFragment.covered", 0);
        if ((covered != null) && (covered.getChildCount() > 0)) {
            coveredId = covered.getChildAt(0).getAttribute("xmi.idref", (String) null);
        }
        stop = handle.getTagName().equals("UML2:Stop");
    }

    @Override
    protected ModelElement3 createCore(XmlElement node, ModelElement3 parent, ModelProperty property, DiagramContext scope) {
        // Returns null because an occurrence contributes only links between other elements.
        return null;
    }

    @Override
    protected void resolveReferences(DiagramContext modelElements) {
        XmlElement node = getHandle();
        ModelElement3 trigger = findLinkedMessage(node, "UML2:MessageEnd.sendMessage", modelElements);
        if (trigger != null) {
            if (activation != null) {
                trigger.setModelPropertyAsMetaModelElement("fromActivation", activation);
            }
            // An occurrence that finishes an execution turns its sent message into a return. An
            // action type other than ActionTypeReturn is replaced with a new ActionTypeReturn,
            // while an existing one is kept. This happens even without an activation.
            if (node.getChild("UML2:EventOccurrence.finishExec", 0) != null) {
                ModelElement3 actionType = trigger.getModelPropertyAsCompositeMetaModelElement("actionType");

                if ((actionType == null) || (!actionType.getModelType().equals("ActionTypeReturn"))) {
                    ModelElement3 returnActionType = trigger.getModelRepository().createElement("ActionTypeReturn");
                    modelElements.markDirty(returnActionType);
                    trigger.setModelPropertyAsCompositeMetaModelElement("actionType", returnActionType);
                }
            }
        }
        trigger = findLinkedMessage(node, "UML2:MessageEnd.receiveMessage", modelElements);
        if ((trigger != null) && (activation != null)) {
            trigger.setModelPropertyAsMetaModelElement("toActivation", activation);
        }
    }

    /**
     * Returns the non-deleted Message referenced by the first idref under the given end tag. Any
     * other model type, or a missing reference, gives null.
     */
    private ModelElement3 findLinkedMessage(XmlElement node, String endTag, DiagramContext modelElements) {
        XmlElement send = node.getChild(endTag, 0);
        if ((send != null) && (send.getChildCount() > 0)) {
            String id = send.getChildAt(0).getAttribute("xmi.idref", (String) null);
            if (id != null) {
                ModelElement3 r = modelElements.findModel(id);
                if ((r != null) && (r.getModelType().equals("Message")) && (!r.isDeleted())) {
                    return r;
                }
            }
        }
        return null;
    }
}
