/*
 * Writes a call activity. ActivityConverter.addActivity builds the element under the call activity
 * name, then the called element is written as a reference attribute and marked handled in the
 * element's state set, and GatewayExporter adds the default sequence flow.
 */
package app.bpmn.export2;

import app.bpmn.importing.BpmnExporter;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.CallActivity;
import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * Export a call activity.
 */
public class CallActivityExporter extends ActivityConverter {

	@Override
	public XmlElement createShape (
		final XmlElement parent, 
		final ModelElement3 modelElement, 
		final BpmnExporter exporter, 
		final StateRegistry states
	) {
		final CallActivity callActivity = 
			(CallActivity) modelElement;
		final StringSet callActivityStates = 
			states.stateFor(callActivity);
		final XmlElement shapeElement = super.addActivity(
			parent, 
			modelElement, 
			elementNames.callActivity, 
			exporter, 
			states
		);
		
		// writeRef skips a null called element and enqueues one the export context cannot resolve
		// yet.
		writeRef(shapeElement,
				  		attributeNames.calledElement,
				  		callActivity.getCalledElement(),
				  		exporter
			  		);
		
		callActivityStates.add(
			"calledElement"
		);
				
		GatewayExporter.exportDefaultSequenceFlow(shapeElement, callActivity, exporter); 

		return shapeElement;
	} // createShape
	
} // class CallActivityExporter
