package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.form.Widget;

/**
 * Maps an AlvoTor infrastructure service widget. It sets no variant, so the figure keeps
 * whatever the superclass applied, whichever key the widget has.
 */
public class AlvoTorInfrastructureServiceFigure extends BaseShapeMapper {
	@Override
	protected String getTypeName() {
		return "AlvoTorInfrastructureService";
	}
	
	@Override
	protected String getStyleName() {
		return "AlvoTorInfrastructureService";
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
	}	
}
