/*
 * Builds an AcceptEventAction element from its XML and attaches its trigger in one of two passes.
 * prepare resolves the first trigger child ahead of time. createCore builds the action through the
 * superclass and tries to attach the trigger's element at once. When only an EventTriggerMapper
 * without an element comes back, that mapper is kept in pendingTrigger. resolveReferences, which
 * relies on running after createCore, then asks it for the event and stores that as the trigger.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.mapping2.StructuredActivityNode;
import app.uml.sequence.EventTriggerMapper;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class AcceptEventActionMapper extends StructuredActivityNode implements ElementHandler {

    /**
     * Set in createCore only when the trigger could not be attached there, then read in
     * resolveReferences; it stays null otherwise.
     */
    private EventTriggerMapper pendingTrigger;
    
    public AcceptEventActionMapper() {
        super("AcceptEventAction");
    }

    @Override
    protected void prepare(XmlElement documentModel, DiagramContext context) {
        XmlElement triggerModel = documentModel.getChild("trigger", 0);
        if (triggerModel != null) {
            context.getRepository().resolveElement(triggerModel, context);
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement elementModel, ModelElement3 parent, ModelProperty property, DiagramContext context) {
        ModelElement3 acceptEventAction = super.createCore(elementModel, parent, property, context);
        XmlElement triggerModel = elementModel.getChild("trigger", 0);
        if (triggerModel != null) {
            ElementBuilder test = context.getRepository().resolveOwnedElement(triggerModel, acceptEventAction, acceptEventAction.getModelPropertyByName("trigger"), context);
            if (test != null) {
                if (test.getElement() != null) {
                    acceptEventAction.setModelPropertyAsCompositeMetaModelElement("trigger", test.getElement());
                } else if (test instanceof EventTriggerMapper) {
                    // the trigger's event is only known once all elements exist
                    pendingTrigger = (EventTriggerMapper) test;
                }
            }
        }
        return acceptEventAction;
    }
    
    @Override
    protected void resolveReferences(DiagramContext context) {
        ModelElement3 actionElement= getElement();
        // A missing or deleted action gets nothing set, so a pending trigger is dropped.
        if ( (actionElement == null) || actionElement.isDeleted() ) {
            // no element to update
        } else {
            if (pendingTrigger != null) {
                ModelElement3 eventElement= pendingTrigger.getEventTarget(context);
                // Only an element whose model type is exactly "Event" is accepted; anything else
                // leaves the trigger unset.
                if ( (eventElement != null) && eventElement.getModelType().equals("Event") ) {
                    actionElement.setModelPropertyAsCompositeMetaModelElement("trigger", eventElement);
                }
            }
        }
    }
}
