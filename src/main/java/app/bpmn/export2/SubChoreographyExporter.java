/*
 * Writes a callChoreography element with its id, name and documentation, then the participant data
 * of the called choreography activity through writeChoreographyParticipants, and finally a
 * calledChoreographyRef attribute pointing at the called element.
 */
package app.bpmn.export2;

import app.bpmn.importing.BpmnExporter;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.CallChoreography;
import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * Export a Call Choreography.
 */
public class SubChoreographyExporter extends ChoreographyExporter {
	
	@Override
	public XmlElement createShape (
		final XmlElement parent,
		final ModelElement3 modelElement, 
		final BpmnExporter exporter,
		final StateRegistry states
	) {
		final CallChoreography callChoreography = 
			(CallChoreography) modelElement;
		final StringSet callChoreographyStates = 
			states.stateFor(callChoreography);
		final XmlElement shapeElement = parent.addElement(
			elementNames.callChoreography
		);
		
		writeElementId(
			shapeElement, 
			callChoreography,
			exporter
		);
			
		writeName(
			shapeElement, 
			callChoreography
		);
		writeDocumentation(
			shapeElement, 
			callChoreography
		);
		
		callChoreographyStates.add(
			"name"
		);

		callChoreographyStates.add(
			"documentation"
		);

		writeChoreographyParticipants(
				callChoreography,
				shapeElement,
				exporter,
				states
			);
		
		ModelElement3 callChoreographyRef = callChoreography.getCalledElement();
		// writeRef writes nothing for a null called element and enqueues one the context cannot
		// resolve yet. "calledElement" is still marked in the state set either way.
		writeRef(
			shapeElement,
  			attributeNames.calledChoreographyRef,
  			callChoreographyRef,
  			exporter
		); 
		
		callChoreographyStates.add(
			"calledElement"
		);


		return shapeElement;
	} // createShape
} // class SubChoreographyExporter
