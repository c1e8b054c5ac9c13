/*
 * Gives the shared event mapping the type name BPIntermediateEvent. Everything else is inherited.
 */
package app.diagram.archimatebpmn;

public class BPIntermediateEventFigure extends BpmnEventFigureBase {
	@Override
	protected String getTypeName() {
		return "BPIntermediateEvent";
	}	
}
