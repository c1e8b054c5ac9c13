/*
 * Gives the shared event mapping the type name BPEndEvent. Everything else is inherited.
 */
package app.diagram.archimatebpmn;

public class BPEndEventFigure extends BpmnEventFigureBase {
	@Override
	protected String getTypeName() {
		return "BPEndEvent";
	}		
}
