/*
 * Uses AlvoTorBusinessProcess as both the type name and the style name. After the shared shape
 * setup, it picks the figure variant from the widget key: 2 for the box key and 3 for any other
 * key.
 */
package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app2.shape.BusinessProcessFigure;
import v.form.Widget;

/**
 * Maps an AlvoTor business process widget to its figure. The figure's variant depends on whether
 * the widget is the box form.
 */
public class AlvoTorBusinessProcessFigure extends BaseShapeMapper {
	@Override
	protected String getTypeName() {
		return "AlvoTorBusinessProcess";
	}
	
	@Override
	protected String getStyleName() {
		return "AlvoTorBusinessProcess";
	}	

	@Override
	protected void applyExtras(
		Widget widget,	
		ModelRepository2 repository,
		Diagram2 diagram,
		DiagramElement element,
		ModelElement3 modelElement,
		ConnectionPlan plan) {
		// The base setup runs first, so the variant chosen below is the last value this method
		// writes.
		super.applyExtras(
			widget, 
			repository, 
			diagram, 
			element, 
			modelElement, 
			plan);
		// Elements that are not a BusinessProcessFigure get only the base setup and no variant.
		if (element instanceof BusinessProcessFigure) {
			BusinessProcessFigure figure = (BusinessProcessFigure) element;
			if (widget.matchesKey("Business Process (box)")) {
				figure.setVariant(2);
			}
			else {
				figure.setVariant(3);
			}
		}
	}	
}
