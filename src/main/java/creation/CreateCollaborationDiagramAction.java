/*
 * Creates a collaboration diagram through the model registry, adds it to the context's project,
 * clears both flags and runs a ValueCopier on it. The diagram's id becomes the converter's target
 * id, which its getModelObject swaps into the source id. setDiagram stores the diagram so that
 * getKind reports it.
 */
package creation;

import converters.DiagramConverter;
import copy.ValueCopier;
import elements.DiagramElement;
import app.view.CommunicationDiagram;
import app.model.ModelRegistry;
import app.model.ActionContext;
import app.project.Project2;

public class CreateCollaborationDiagramAction extends DiagramElement {
	@Override
	public void render() {
		ActionContext diagram = getContext();
		DiagramConverter diagramConverter = (DiagramConverter) diagram.getModelObject();
		Project2 project = diagram.getManager().getProject();
		CommunicationDiagram communicationDiagram = (CommunicationDiagram) ModelRegistry.getInstance().createElement("CollaborationDiagram");
		project.getDiagrams().add(communicationDiagram);
		communicationDiagram.setPrimaryFlag(false);
		communicationDiagram.setSecondaryFlag(false);
		
		ValueCopier valueCopier = new ValueCopier();
		valueCopier.setTarget(communicationDiagram);
		valueCopier.execute();
		
		diagramConverter.setTargetId(communicationDiagram.getId());
		setDiagram(communicationDiagram);
	}
}
