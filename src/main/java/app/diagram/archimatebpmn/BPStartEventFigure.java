/*
 * Gives the shared event mapping the type name BPStartEvent. Everything else is inherited.
 */
package app.diagram.archimatebpmn;

public class BPStartEventFigure extends BpmnEventFigureBase {
	@Override
	protected String getTypeName() {
		return "BPStartEvent";
	}	
}
