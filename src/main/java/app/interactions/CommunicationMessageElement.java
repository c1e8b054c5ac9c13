/*
 * Chooses the diagram element name for communication messages and marks messages whose sender and
 * receiver are the same. nameFor handles only nodes whose "type" is "COMM_MESSAGE" and passes all
 * other nodes to MessageElement. For those nodes it resolves the lifeline covered by the send
 * event and the lifeline owning the role of the connector's first end. It returns
 * "CommunicationReverseMessage" only when both are found and differ. process sets kind 3 on a
 * message whose sender and receiver are the same element, or registers a ReflexiveMessageCheck
 * when both are still null.
 */
package app.interactions;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import app.uml.mapping2.ElementMapper;
import app.uml.mapping2.MessageElement;
import app.model.ActionElement;
import app.xml.XmlElement;
import app.diagram.Diagram2;

public class CommunicationMessageElement extends MessageElement {

	public CommunicationMessageElement() {
		super();
	}

	@Override
	public String nameFor(DiagramElementBuilder builder, Diagram2 diagram,
			DiagramContext context) {
		if ("COMM_MESSAGE".equals(builder.getNode()
				.getAttribute("type", null))) {
			XmlElement rootElement = getHandle();

			// Each variable stays null unless every lookup in its chain succeeds. A null on either
			// side gives the plain "CommunicationMessage".
			ElementBuilder sendEventLifeline = null;
			ElementBuilder connectorLifeline = null;
			String sendEvent = rootElement.getAttribute("sendEvent", null);

			if (sendEvent != null) {
				ElementBuilder sendEventBuilder = context
						.findElementByName(sendEvent);

				if (sendEventBuilder != null) {
					String sendEventLifelineName = sendEventBuilder.getHandle()
							.getAttribute("covered", null);

					if (sendEventLifelineName != null) {
						sendEventLifeline = context
								.findElementByName(sendEventLifelineName);
					}
				}
			}

			String connector = rootElement.getAttribute("connector", null);

			if (connector != null) {
				ElementBuilder connectorBuilder = context
						.findElementByName(connector);

				if (connectorBuilder != null) {
					XmlElement connectorHandle = connectorBuilder.getHandle();

					// Only the first "end" child of the connector is consulted, and its "role" id
					// is looked up as an element builder.
					XmlElement roleX = connectorHandle.getChild("end", 0);

					if (roleX != null) {
						String role = roleX.getAttribute("role", null);

						if (role != null) {
							ElementBuilder lifelineBuilder = context
									.findElementByName(role);

							// The lifeline is the owner of the role's mapper. A builder that is
							// not an ElementMapper leaves connectorLifeline null.
							if (lifelineBuilder instanceof ElementMapper) {
								connectorLifeline = ((ElementMapper) lifelineBuilder)
										.getOwner();
							}
						}
					}
				}
			}

			// The two lifelines are compared by identity. A send event covering lifeline A and a
			// connector end owned by lifeline B give the reverse name, while A and A give the
			// plain name.
			if (sendEventLifeline != null && connectorLifeline != null
					&& sendEventLifeline != connectorLifeline) {
				return "CommunicationReverseMessage";
			}

			return "CommunicationMessage";
		}

		return super.nameFor(builder, diagram, context);
	}

	@Override
	public void process(DiagramContext context) {
		// The superclass runs first, so the comparison below sees whatever sender and receiver it
		// leaves set.
		super.process(context);

		// a message with the same sender and receiver gets kind 3;
		// without sender and receiver yet, it is checked again later
		if (getElement() instanceof ActionElement) {
			ActionElement actionElement = (ActionElement) getElement();

			if (actionElement.getFromModelElement() == actionElement
					.getToModelElement()) {
				if (actionElement.getFromModelElement() == null) {
					context.addCallback(new ReflexiveMessageCheck(
							actionElement));
				} else {
					actionElement
							.setKind(3);
				}
			}
		}
	}
}
