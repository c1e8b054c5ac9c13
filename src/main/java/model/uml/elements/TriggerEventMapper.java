/*
 * Links a message's call action to what its trigger event names, after the message mapper's own
 * resolution has run. Only an element that is a LifelineElement with a message end is handled. The
 * "event" attribute of the XMI handle selects the event's builder by name: a builder that names an
 * operation sets the called element of the call action, creating an ActionTypeCall when none fits,
 * while an ignored-element builder marks the lifeline given by "covered". Independently, any
 * ActionCall on the message end then takes an association end from the idref in the XMI extension
 * data.
 */
package model.uml.elements;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.uml.mapping2.MessageMapper2;
import app.xmi.util.XmiUtil;
import app.model.ActionCall;
import app.model.ActionElement;
import app.model.AssociationEnd3;
import app.model.Lifeline;
import app.model.LifelineElement;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class TriggerEventMapper extends MessageMapper2 {

	public TriggerEventMapper() {
		super();
	}

	/**
	 * Resolves the model references for this mapped model element.
	 *
	 * @param context the model context that owns this mapper
	 */
	@Override
	protected void resolveReferences(final DiagramContext context) {
        super.resolveReferences(context);

        // Link the call action of the message end to the elements referenced
        // by the event and the extension data.
        ModelElement3 element = getElement();

        if (element instanceof LifelineElement) {
            LifelineElement message = (LifelineElement) element;

            if (message.getMessageEnd() != null) {
                // The message end must be an ActionElement; any other type makes this cast throw a
                // ClassCastException.
                ActionElement action = (ActionElement) message.getMessageEnd();
                XmlElement event = getHandle();
                // When "event" is absent both event branches are skipped, but the extension check
                // below still runs on whatever call action already exists.
                String eventId = XmiUtil.readString(event, "event", null, context);

                if (eventId != null) {
                    ElementBuilder eventContext = context.findElementByName(eventId);

                    // The event builder's type selects the branch: a call event (OperationHandler)
                    // supplies the called element, while an IgnoredElementMapper marks the covered
                    // lifeline.
                    if (eventContext instanceof OperationHandler) {
                        String referenceId = ((OperationHandler) eventContext).getOperation();

                        if (referenceId != null) {
                            ModelElement3 reference = context.findModel(referenceId);

                            if (reference != null) {
                                ModelElement3 call = action.getCallAction();

                                // A missing call action, or one that is not an ActionCall, is
                                // replaced by a new ActionTypeCall, which is marked dirty so the
                                // change is recorded.
                                if (call == null || !(call instanceof ActionCall)) {
                                    call = context.getProject().getFactory().createMetaElement("ActionTypeCall");
                                    context.markDirty(call);
                                    action.setCallAction(call);
                                }

                                ((ActionCall) call).setCalledElement(reference);
                            }
                        }
                    } else if (eventContext instanceof IgnoredElementMapper) {
            			// The covered id is read from the event element itself, not from the
            			// event's builder.
            			String coveredId = XmiUtil.readString(event, "covered", null, context);

            			if (coveredId != null) {
            				ModelElement3 covered = context.findModel(coveredId);

            				if (covered instanceof Lifeline) {
            					((Lifeline) covered).setCovered(true);
            				}
            			}
					}
                }

                // This check does not depend on the branch above, so a call action set before this
                // method also receives the association end.
                if (action.getCallAction() instanceof ActionCall) {
                    XmlElement extension = XmiUtil.getExtension(event);

                    if (extension != null) {
                        // Only the first "attribute" child of the extension is read; later ones
                        // are ignored.
                        XmlElement attribute = extension.getChild("attribute", 0);

                        if (attribute != null) {
                            String referenceId = attribute.getAttribute("idref", (String) null);

                            if (referenceId != null) {
                                ModelElement3 reference = context.findModel(referenceId);

                                // A reference of any other type leaves the association end
                                // unchanged.
                                if (reference instanceof AssociationEnd3) {
                                    ((ActionCall) action.getCallAction()).setAssociationEnd((AssociationEnd3) reference);
                                }
                            }
                        }
                    }

                }
            }
        }
    }
}
