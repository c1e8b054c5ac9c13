package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app2.shape.InfrastructureFunctionFigure;
import v.form.Widget;

/**
 * Maps an AlvoTor infrastructure function widget. The non-box fallback differs from the sibling
 * mappers.
 */
public class AlvoTorInfrastructureFunctionFigure extends BaseShapeMapper {
	@Override
	protected String getTypeName() {
		return "AlvoTorInfrastructureFunction";
	}
	
	@Override
	protected String getStyleName() {
		return "AlvoTorInfrastructureFunction";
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
		if (element instanceof InfrastructureFunctionFigure) {
			InfrastructureFunctionFigure figure = (InfrastructureFunctionFigure) element;
			// The box key gives variant 2. Every other key gives 4, not the 3 that the other
			// AlvoTor mappers use.
			if (widget.matchesKey("Infrastructure Function (box)")) {
				figure.setVariant(2);
			}
			else {
				figure.setVariant(4);			
			}
		}
	}
}
