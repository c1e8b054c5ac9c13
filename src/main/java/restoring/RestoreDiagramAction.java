/*
 * Resets the stored diagram's two flags to false and runs a ValueCopier targeting it, without
 * creating a new diagram. setDiagram must have been called first, since the diagram is used
 * directly.
 */
package restoring;

import converters.DiagramConverter;
import copy.ValueCopier;
import elements.DiagramElement;
import app.view.CommunicationDiagram;
import app.model.ActionContext;

public class RestoreDiagramAction extends DiagramElement {
	@Override
	public void render() {
		ActionContext diagram = getContext();
		DiagramConverter diagramConverter = (DiagramConverter) diagram.getModelObject();
		diagram.getManager().getProject();
		CommunicationDiagram communicationDiagram = getDiagram();
		
		communicationDiagram.setPrimaryFlag(false);
		communicationDiagram.setSecondaryFlag(false);
		
		ValueCopier valueCopier = new ValueCopier();
		valueCopier.setTarget(communicationDiagram);
		valueCopier.execute();
	}
}
