/*
 * Detaches a collaboration link when the action renders: the container's link is bound back to the
 * container, the container's connector target is cleared, and the link's ends are dropped when it
 * has none or when either endpoint has lost its target. The held message converter then goes back
 * to the context's diagram converter, and both the container and converter references are reset.
 */
package cleanup;

import app.containers.ElementContainer;
import converters.DiagramConverter;
import elements.ComposedElement;
import app.diagram.ConnectorTarget;
import app.view.DiagramNode;
import app.model.ActionContext;
import app.shapes.CollaborationLinkConnector;

public class ClearCollaborationAction extends ComposedElement {
	@Override
	public void render() {
		ActionContext diagram = getContext();
		DiagramConverter diagramConverter = (DiagramConverter) diagram.getModelObject();
		diagram.getManager().getProject();
		diagram.getNodes();
		getWrapped().getDiagram();
		ElementContainer container = getContainer();
		CollaborationLinkConnector collaborationLinkConnector = (CollaborationLinkConnector) (Object) container.asLink();
		collaborationLinkConnector.attachContainer(container);
		container.setConnectorTarget((ConnectorTarget) null);
		
		if (collaborationLinkConnector.getCount() == 0) {
			collaborationLinkConnector.setEnds(null);
		} else {
			DiagramNode first = collaborationLinkConnector.getFirst();
			DiagramNode second = collaborationLinkConnector.getSecond();
			
			// a link that lost one of its ends is detached completely
			if (first.getConnectorTarget() == null || second.getConnectorTarget() == null) {
				for (int i = 0, iCount = collaborationLinkConnector.getCount();i < iCount;i++) {
					collaborationLinkConnector.getEnd(i).setConnectorTarget((ConnectorTarget) null);
				}
				collaborationLinkConnector.setEnds(null);
			}
		}
		// This must run before setConverter(null), so the converter handed back is the one held
		// rather than null.
		diagramConverter.setMessageConverter(getConverter());
		setContainer(null);
		setConverter(null);
	}
}
