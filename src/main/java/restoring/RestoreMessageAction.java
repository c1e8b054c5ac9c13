/*
 * Copies message properties back by running a MessageCopier from the held icon set, cast to a
 * Connector, onto the held container. Element and container must be set before render, and the
 * icon set must really be a Connector or the cast throws.
 */
package restoring;

import app.containers.ElementContainer;
import converters.DiagramConverter;
import copy.MessageCopier;
import elements.ComposedElement;
import app.diagram.Connector;
import app.model.ActionContext;
import app.shapes.IconSet;

public class RestoreMessageAction extends ComposedElement {
	@Override
	public void render() {
		ActionContext diagram = getContext();
		DiagramConverter diagramConverter = (DiagramConverter) diagram.getModelObject();
		diagram.getManager().getProject();
		diagram.getNodes();
		getWrapped().getDiagram();
		IconSet element = getElement();
		ElementContainer container = getContainer();
		MessageCopier messageCopier = new MessageCopier();
		messageCopier.setSource((Connector) (Object) element);
		messageCopier.setTarget(container);
		messageCopier.execute();
	}
}
