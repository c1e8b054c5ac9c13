/*
 * Imports sequence and communication messages on top of MessageElement. onHandlerAdded derives a
 * message kind from the diagram node, and createCore stores it as the element's type. The bind
 * methods attach the ends through the EventOccurrence builders named by sendEvent and
 * receiveEvent. nameFor picks a reverse-message name for communication links, and
 * resolveReferences sets the action type from what the receive event refers to.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import app.uml.mapping2.LifeLineLinkHandler;
import app.uml.mapping2.MessageElement;
import app.xmi.ModelXmiNames;
import app.model.ActionElement;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram.Diagram2;

public class MessageMapper extends MessageElement implements ModelXmiNames {

    /**
     * -1 means no kind was found, so createCore leaves the type property as it is.
     */
    private int messageKind = -1;


	@Override
	protected void onHandlerAdded(DiagramElementBuilder deb) {
		super.onHandlerAdded(deb);

		XmlElement xe = deb.getNode();
		if (xe != null) {
			// The checks run in order and a later match wins: a SeqSelfMessage node that is also
			// marked recursive ends with kind 4, and one marked diagonal but not recursive ends
			// with 1.
			if ("SeqSelfMessage".equals(xe.getAttribute("elementClass", null))) {
				messageKind = 3;
			}

			XmlElement subElement = xe.getChild("diagonalMessage", 0);
			if (subElement != null) {
				if (subElement.getBooleanAttribute("xmi:value", false)) {
					messageKind = 1;
				}
			}

			subElement = xe.getChild("recursiveMessage", 0);
			if (subElement != null) {
				if (subElement.getBooleanAttribute("xmi:value", false)) {
					messageKind = 4;
				}
			}
		}
	}

	@Override
	protected ModelElement3 createCore(XmlElement xe, ModelElement3 owner, ModelProperty mp, DiagramContext context) {

		ModelElement3 me = super.createCore(xe, owner, mp, context);
        if (me != null && messageKind != -1) {
			me.setModelPropertyAsInt("type", messageKind);
        }
		return me;
	}

	@Override
	protected boolean bindFromEvent(ActionElement assoc, XmlElement xe, DiagramContext context) {
        String sendEventId = getSendEventId(xe, context);
        if (sendEventId != null) {
        	ModelElement3 me = context.findModel(sendEventId);
            // The covered element must be a Classifier; anything else, or an id that does not
            // resolve, returns false and leaves the from end unset.
            if (me != null && me instanceof Classifier) {
                assoc.setFrom(me);
                return true;
            }
        }

		return false;
	}

	@Override
	protected boolean bindToEvent(ActionElement assoc, XmlElement xe, DiagramContext context) {
        String receivEventdId = getReceiveEventId(xe, context);
        if (receivEventdId != null) {
            ModelElement3 me = context.findModel(receivEventdId);
            // The same rule holds for the receiving end: only a Classifier becomes the to end.
            if (me != null && me instanceof Classifier) {
                assoc.setTo(me);
                return true;
            }
        }
		return false;
	}

	private String getSendEventId(XmlElement message, DiagramContext context) {
		return resolveEventId(message, context, "sendEvent");
	}

	private String getReceiveEventId(XmlElement message, DiagramContext context) {
		return resolveEventId(message, context, "receiveEvent");
	}

    private String getReceiveEventName(XmlElement message, DiagramContext context) {
        return resolveEventName(message, context, "receiveEvent");
    }

	/**
	 * Maps a message to the id its EventOccurrence covers: the attribute's value names the
	 * occurrence builder. Null is returned when the attribute is absent or names a builder of
	 * another type.
	 */
	private String resolveEventId(XmlElement message, DiagramContext context, String attributeName) {
	    // get EventOccurrence
        String eventName = message.getAttribute(attributeName, null);
        if (eventName != null) {
            ElementBuilder eventOcc = context.findElementByName(eventName);
            if (eventOcc instanceof EventOccurrence) {
                return ((EventOccurrence) eventOcc).getCoveredId();
            }
        }
        return null;
    }

    /**
     * Same lookup as resolveEventId, but returns the occurrence's event attribute instead of its
     * covered id.
     */
    private String resolveEventName(XmlElement message, DiagramContext context, String attributeName) {
        // get EventOccurrence
        String eventName = message.getAttribute(attributeName, null);
        if (eventName != null) {
            ElementBuilder eventOcc = context.findElementByName(eventName);
            if (eventOcc instanceof EventOccurrence) {
                return ((EventOccurrence) eventOcc).getEventId();
            }
        }
        return null;

    }

    @Override
    public String nameFor(DiagramElementBuilder deb, Diagram2 diagram, DiagramContext context) {

        // Uses this mapper's own XMI node, not the builder passed in.
        XmlElement xe = getHandle();
        String connectorName = xe.getAttribute("connector", null);
        if (connectorName != null) {
            ElementBuilder eb = context.findElementByName(connectorName);
            if (eb != null && eb instanceof LifeLineLinkHandler) {
                String endRef = ((LifeLineLinkHandler) eb).getEndRole(context);
                if (endRef != null) {

                    String sendEventId = getSendEventId(xe, context);
                    if (sendEventId != null) {
                        ElementBuilder sendEventBuilder = context.findElementByName(sendEventId);

                        // When the covered id names a LifeLine, the comparison uses the xmi:id of
                        // the attribute that lifeline represents; a lifeline without one yields
                        // null and no special name.
                        if (sendEventBuilder instanceof LifeLine) {
                            sendEventId = ((LifeLine) sendEventBuilder).getXmiId();
                        }

                        // the message is sent from the other end of the connector
                        if (sendEventId != null && !sendEventId.equals(endRef)) {
                            // For example, an end role of A1 with a sender that resolves to A2
                            // gives the reverse name; a matching sender, or any failed lookup,
                            // returns null.
                            return "CommunicationReverseMessage";
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        ModelElement3 me = getElement();
        if (me != null && !me.isDeleted()) {

            // The action type of the message depends on the receiving element.
            String receiveEventName = getReceiveEventName(getHandle(), context);
            if (receiveEventName != null) {
                ElementBuilder eb = context.findElementByName(receiveEventName);
                if (eb != null) {
                    // The builder named by the receive event's event id decides the action.
                    // OperationMapper yields an ActionTypeCall that points at its operation when
                    // that operation resolves, PassThroughMapper writes 2 into the same type
                    // property used for the message kind, and SkipMapper yields an
                    // ActionTypeDestroy.
                    if (eb instanceof OperationMapper) {
                        ModelElement3 at0 = me.getModelRepository().createElement("ActionTypeCall");
                        context.markDirty(at0);
                        me.setModelPropertyAsCompositeMetaModelElement("actionType", at0);

                        ModelElement3 operation = context.findModel((((OperationMapper) eb).getOperation()));
                        if (operation != null) {
                            at0.setModelPropertyAsMetaModelElement("operation", operation);
                        }
                    } else if (eb instanceof PassThroughMapper) {
                        me.setModelPropertyAsInt("type", 2);

                    } else if (eb instanceof SkipMapper) {
                        ModelElement3 at0 = me.getModelRepository().createElement("ActionTypeDestroy");
                        context.markDirty(at0);
                        me.setModelPropertyAsCompositeMetaModelElement("actionType", at0);
                    }
                }
            }
        }
        // Inherited reference resolution runs even when the element is null or deleted.
        super.resolveReferences(context);
    }

}
