/*
 * Writes a choreography task element with its id, name and documentation, then the shared
 * participant data from ChoreographyExporter. It then adds one messageFlowRef child per message
 * flow of the ActorNode, recording each written part in the element's state set.
 */
package app.bpmn.export2;

import app.bpmn.importing.BpmnExporter;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.ActorNode;
import app.model.MessageFlow;
import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * Export a Choreography task.
 */
public class ChoreographyTaskExporter  extends ChoreographyExporter   {
	
	@Override
	public XmlElement createShape (
		final XmlElement parent,
		final ModelElement3 modelElement, 
		final BpmnExporter exporter,
		final StateRegistry states
	) {
		final ActorNode actorNode = 
			(ActorNode) modelElement;
		final StringSet actorNodeStates = 
			states.stateFor(actorNode);
		final XmlElement shapeElement = parent.addElement(
			elementNames.choreographyTask
		);
		
		writeElementId(
			shapeElement, 
			actorNode,
			exporter
		);
			
		writeName(
			shapeElement, 
			actorNode
		);
		writeDocumentation(
			shapeElement, 
			actorNode
		);
		
		actorNodeStates.add(
			"name"
		);

		actorNodeStates.add(
			"documentation"
		);

		writeChoreographyParticipants(
			actorNode, 
			shapeElement, 
			exporter, 
			states
		);

		final MessageFlow[] messageFlows =	actorNode.getMessageFlows();

		final int length = messageFlows == null ? 0 : messageFlows.length;
		// A count outside 1 to 2 is reported but not enforced: with three flows the error is
		// raised and all three references are still written. A null array counts as zero flows.
		if 	(
				(length < 1) 
			|| 
				(length > 2)
			 )
		{
			exporter.reportElementError(
				actorNode, 
				" - ChoreographyTask.messageFlowRef should reference to 1 or 2 MessageFlow", 
				shapeElement
			);
		} // if
		for (int i = 0; i < length; i += 1) 
		{
			writeRefOrName(shapeElement,
					  		elementNames.messageFlowRef,
					  		messageFlows[i],
					  		exporter
				  		);
		}  // for
		
		actorNodeStates.add(
			"messageFlows"
		);
		
		return shapeElement;
	} // createShape
	
}	// class ChoreographyTaskExporter
