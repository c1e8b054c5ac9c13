/*
 * Maps BPMN start, intermediate and end events to activity parameter nodes, each with its own
 * handler and its own handler class for triggers or results.
 */
package app.diagram.mapping2;

import app.bpmn.mapping2.BoundaryEventTriggerMapper;
import app.bpmn.mapping2.EventResultMapper;
import app.bpmn.mapping2.EventTriggerMapper;

/**
 * Create one typed element for different event type in BPMN.
 * 
 */
public class EventMapper extends TypedElementMapping {
	/**
	 * Every event builds an "ActivityParameterNode"; the handlers decide which stereotype it gets.
	 */
	public EventMapper() {
		super("ActivityParameterNode");
	}

	@Override
	protected void init() {
		putHandler("StartEvent", "BPStartEvent", "BPStartEvent");
		putHandler("IntermediateEvent", "BPIntermediateEvent", "BPIntermediateEvent");

		putHandler("EndEvent", "BPEndEvent", "BPEndEvent");

		// Each stereotype key set by putHandler above is bound to the class that handles it.
		this.registerHandlerClass("BPStartEvent", BoundaryEventTriggerMapper.class);
		this.registerHandlerClass("BPIntermediateEvent", EventTriggerMapper.class);
		this.registerHandlerClass("BPEndEvent", EventResultMapper.class);
	}
}
