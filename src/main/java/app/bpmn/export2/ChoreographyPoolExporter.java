/*
 * Writes a choreography participant element with its id, name, documentation and participant data,
 * and marks it as a container whose inner diagram is exported. The inner diagram is found through
 * the diagram id stored on the ActorReference. Its pools, lanes and message flows are flagged when
 * that diagram's elements are applied and processed.
 */
package app.bpmn.export2;

import app.bpmn.importing.BpmnExporter;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.ActorReference;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

/**
 * Export a Choreography participant.
 */
public class ChoreographyPoolExporter extends ChoreographyExporter  {
	
	@Override
	public XmlElement createShape (
		final XmlElement parent,
		final ModelElement3 modelElement, 
		final BpmnExporter exporter,
		final StateRegistry states
	) {
		// The model element must be an ActorReference. Name and documentation are recorded in its
		// state set after being written.
		final ActorReference actorReference = 
			(ActorReference) modelElement;
		final StringSet actorReferenceStates = 
			states.stateFor(actorReference);
		final XmlElement shapeElement = parent.addElement(
			elementNames.participant
		);
		
		writeElementId(
			shapeElement, 
			actorReference,
			exporter
		);
			
		writeName(
			shapeElement, 
			actorReference
		);
		writeDocumentation(
			shapeElement, 
			actorReference
		);
		
		actorReferenceStates.add(
				"name"
			);

		actorReferenceStates.add(
				"documentation"
			);

		writeChoreographyParticipants(
			actorReference, 
			shapeElement, 
			exporter, 
			states
		);
		
		return shapeElement;
	} // createShape
	
	@Override
	public boolean isContainer () {
		return true;
	} // isContainer
	
	@Override
	protected BusinessProcessDiagramUI findContainer (
		final DiagramElement diagramElement
	) {
		return findPool(diagramElement);
	} // findContainer
	
	public static BusinessProcessDiagramUI findPool (
		final DiagramElement diagramElement
	) {		
		// Looks the diagram up by the ActorReference's diagram id in the model of the diagram
		// holding the element. A result that is not a BusinessProcessDiagramUI becomes null, which
		// makes exportElement and exportContainer skip the inner diagram.
		final String diagramId = ((ActorReference) diagramElement.getModelElement()).getDiagramId();
		final Diagram2 diagram = diagramElement.getDiagram().getModel()
		.getDiagramById(diagramId);
		
		return (diagram instanceof BusinessProcessDiagramUI)? (BusinessProcessDiagramUI)diagram : null;
	} // findPool
	
	@Override
	protected String[] getContainerTypes () {
		// Elements of these shape types are processed with flaggedShape true by exportFlagged and
		// exportPoolImages.
		return new String[] {
				"BPPool",
				"BPLane",
				"BPMessageFlow"
		};
	} // getContainerTypes
	
}	// class ChoreographyPoolExporter
