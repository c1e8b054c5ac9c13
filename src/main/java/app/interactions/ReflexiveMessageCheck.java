/*
 * Deferred check registered by CommunicationMessageElement.process for a message whose ends were
 * both null. When handled, it sets kind 3 only if the sender is now set and is identical to the
 * receiver.
 */
package app.interactions;

import app.diagram12.ContextCallback;
import app.diagram12.DiagramContext;
import app.model.ActionElement;

class ReflexiveMessageCheck implements ContextCallback {

	private final ActionElement element;

	public ReflexiveMessageCheck(ActionElement element) {
		this.element = element;
	}

	public void handle(DiagramContext context) {
		if (element.getFromModelElement() != null) {
			if (element.getFromModelElement() == element.getToModelElement()) {
				element.setKind(3);
			}
		}
	}
}
