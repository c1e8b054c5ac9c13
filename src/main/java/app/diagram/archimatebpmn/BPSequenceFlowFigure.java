/*
 * Maps BPSequenceFlow links. After the base setup, the BpmnConditionType property is turned into a
 * numeric condition type on a SequenceConnection.
 */
package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.SequenceConnection;
import v.form.Widget;

public class BPSequenceFlowFigure extends BaseMapper {
	@Override
	protected String getTypeName() {
		return "BPSequenceFlow";
	}	
	
	@Override
	protected void applyExtras(
		Widget widget,	
		ModelRepository2 repository,
		Diagram2 diagram,
		DiagramElement element,
		ModelElement3 modelElement,
		ConnectionPlan plan) {
		super.applyExtras(widget, repository, diagram, element, modelElement, plan);		
		if (modelElement instanceof SequenceConnection) {
			SequenceConnection connection = (SequenceConnection) modelElement;
			// Expression gives 1, Default gives 2 and None gives 0. A missing or unknown value
			// leaves whatever condition type the connection already had.
			Object conditionType = widget.getProperty("BpmnConditionType", true);
			if ("Expression".equals(conditionType)) {
				connection.setConditionType(1);
			}
			else if ("Default".equals(conditionType)) {
				connection.setConditionType(2);
			}
			else if ("None".equals(conditionType)) {
				connection.setConditionType(0);
			}			
		}						
	}	
}
