/*
 * Maps BPPool widgets. After the base setup, a LaneShape figure is made horizontal. On a
 * BusinessProcessDiagramUI, the diagram mode is set to 2.
 */
package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.shapes.LaneShape;
import v.form.Widget;

public class BPPoolFigure extends BaseMapper {
	@Override
	protected String getTypeName() {
		return "BPPool";
	}		

	@Override
	protected void applyExtras(
		Widget widget,	
		ModelRepository2 repository,
		Diagram2 diagram,
		DiagramElement element,
		ModelElement3 modelElement,
		ConnectionPlan plan) {	
		super.applyExtras(
			widget, 
			repository, 
			diagram, 
			element, 
			modelElement, 
			plan);		
		// Other element types get only the base setup. The mode call changes the whole diagram,
		// not only this figure.
		if (element instanceof LaneShape) {
			LaneShape shape = (LaneShape) element;
			shape.setHorizontal(true);
			if (diagram instanceof BusinessProcessDiagramUI) {
				((BusinessProcessDiagramUI) diagram).setDiagramMode(2);
			}
		}
	}
}
