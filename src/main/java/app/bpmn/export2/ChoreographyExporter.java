/*
 * Provides one helper shared by the choreography exporters. writeChoreographyParticipants writes
 * participantRef children, the initiatingParticipantRef attribute and a loopType attribute onto a
 * shape the subclass has created. The data comes from the model element itself when it is an
 * ActorNode, or from the ActorNode that a CallChoreography calls. In both cases "participants" and
 * "initiatingParticipant" are recorded in the element's state set once written.
 */
package app.bpmn.export2;

import app.bpmn.importing.BpmnExporter;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.CallChoreography;
import app.model.ActorNode;
import app.model.ContainerElement;
import app.model.ModelElement3;
import app.model.MultiInstanceLoop;
import app.model.ParallelMultiInstance;
import app.model.SequentialMultiInstance;
import app.model.StandardLoop;
import app.model.ValueSpecification;
import app.xml.XmlElement;

/**
 * Export a Choreography participant or task
 */
public abstract class ChoreographyExporter extends ShapeConverter  {
	protected final void writeChoreographyParticipants (
		final ModelElement3 modelElement, 
		final XmlElement shapeElement, 
		final BpmnExporter exporter, 
		final StateRegistry states
	) {
		final StringSet choreographyStates =  states.stateFor(modelElement);

		if (modelElement instanceof ActorNode) 
		{
			final ActorNode choreographyActivity = 
				((ActorNode) modelElement);

			final ValueSpecification [] assignments =
				choreographyActivity.getParticipantSpecs();
				
			final int length = assignments == null ? 0 : assignments.length;
			// Fewer than two participant assignments are reported as an element error, but the
			// assignments that exist are still written; one assignment yields the error and one
			// participantRef.
			if (length < 2) 
			{
				exporter.reportElementError(
					modelElement, 
					" - ChoreographyActivity.participantRef should reference to at least 2 Participants.", 
					shapeElement
				);
			} // if
			for (int i = 0; i < length; i += 1) 
			{
				final ValueSpecification assignment =
					assignments[i];
				final ModelElement3 participant =
					assignment.getParticipant();
				// Only participants that are ContainerElement instances are written, each as a
				// child through writeRefOrName, so any the context does not know yet are enqueued.
				if (participant instanceof ContainerElement) 
				{
					writeRefOrName(
						shapeElement,
						elementNames.participantRef,
						participant, 
						exporter
					);
				} // if
			} // for
			choreographyStates.add(
					"participants"
				);

			// A missing initiating participant is reported, and writeRef then writes nothing
			// because it skips null.
			if (choreographyActivity.getInitiatingParticipant() == null) 
			{
				exporter.reportElementError(
						modelElement, 
						" - ChoreographyActivity.initiatingParticipantRef is required.", 
						shapeElement
					);
			} // if
			
			writeRef(shapeElement,
			  		attributeNames.initiatingParticipantRef,
			  		choreographyActivity.getInitiatingParticipant(),
			  		exporter
		  		);
			
			choreographyStates.add(
					"initiatingParticipant"
				);
			
			final ModelElement3 looped =
				choreographyActivity.getLoopCharacteristics();
			
			// A multi-instance loop with parallel ordering gives "MultiInstanceParallel", and one
			// with sequential ordering gives "MultiInstanceSequential"; any other ordering sets no
			// attribute. A standard loop gives "Standard", and anything else, including null,
			// leaves loopType unset.
			if (looped instanceof MultiInstanceLoop) 
			{
				final MultiInstanceLoop instanceLoop = (MultiInstanceLoop) looped;
				if (instanceLoop.getOrdering() instanceof ParallelMultiInstance) 
				{
					shapeElement.setAttribute(
						attributeNames.loopType,
						"MultiInstanceParallel"
					);
					
				} // if
				else
				{
					if (
						instanceLoop.getOrdering() 
						instanceof 
						SequentialMultiInstance) 
					{
						shapeElement.setAttribute(
								attributeNames.loopType,
								"MultiInstanceSequential"
							);
					} // if
				}	// else
				
			} // if
			else 
			{
				if (
					looped 
					instanceof 
					StandardLoop) 
				{				
					shapeElement.setAttribute(
							attributeNames.loopType,
							"Standard"
						);
				} // if
			}
		} else
		{
			// A call choreography takes participants, initiator and loop type from its called
			// ActorNode, without the count and initiator checks above. If the called element is
			// not an ActorNode, only the initiator error is reported and nothing is written. Model
			// elements of any other type get nothing.
			if (modelElement instanceof CallChoreography)	
			{
				CallChoreography theCall = (CallChoreography)modelElement;
	
				ModelElement3 target = theCall.getCalledElement();
				
				if (target instanceof ActorNode)
				{
					final ActorNode choreographyActivity = 
						((ActorNode) target);
		
					final ValueSpecification [] assignments =
						choreographyActivity.getParticipantSpecs();
						
					final int length = assignments == null ? 0 : assignments.length;
					for (int i = 0; i < length; i += 1) 
					{
						final ValueSpecification assignment =
							assignments[i];
						final ModelElement3 participant =
							assignment.getParticipant();
						if (participant instanceof ContainerElement) 
						{
							writeRefOrName(
								shapeElement,
								elementNames.participantRef,
								participant, 
								exporter
							);
						} // if
					} // for
					choreographyStates.add(
							"participants"
						);
		
					writeRef(shapeElement,
					  		attributeNames.initiatingParticipantRef,
					  		choreographyActivity.getInitiatingParticipant(),
					  		exporter
				  		);
					
					choreographyStates.add(
							"initiatingParticipant"
						);
					
					final ModelElement3 looped =
						choreographyActivity.getLoopCharacteristics();
					
					if (looped instanceof MultiInstanceLoop) 
					{
						final MultiInstanceLoop instanceLoop = (MultiInstanceLoop) looped;
						if (instanceLoop.getOrdering() instanceof ParallelMultiInstance) 
						{
							shapeElement.setAttribute(
								attributeNames.loopType,
								"MultiInstanceParallel"
							);
							
						} // if
						else
						{
							if (
								instanceLoop.getOrdering() 
								instanceof 
								SequentialMultiInstance) 
							{
								shapeElement.setAttribute(
										attributeNames.loopType,
										"MultiInstanceSequential"
									);
							} // if
						}	// else
						
					} // if
					else 
					{
						if (
							looped 
							instanceof 
							StandardLoop) 
						{				
							shapeElement.setAttribute(
									attributeNames.loopType,
									"Standard"
								);
						} // if
					}
				} else	
					exporter.reportElementError(
							modelElement, 
							" - ChoreographyActivity.initiatingParticipantRef is required.", 
							shapeElement
						);
			}
		}// else
	} // writeChoreographyParticipants
	
}	// class ChoreographyExporter
