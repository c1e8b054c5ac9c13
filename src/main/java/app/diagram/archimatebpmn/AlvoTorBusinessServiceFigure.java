/*
 * Uses AlvoTorBusinessService as both the type name and the style name. After the inherited shape
 * setup, a service figure gets variant 2 when the box key matches and 3 otherwise.
 */
package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app2.shape.BusinessServiceFigure;
import v.form.Widget;

/**
 * Maps an AlvoTor business service widget. The figure's variant is chosen by whether the widget
 * is the box form.
 */
public class AlvoTorBusinessServiceFigure extends BaseShapeMapper {
	@Override
	protected String getTypeName() {
		return "AlvoTorBusinessService";
	}
	
	@Override
	protected String getStyleName() {
		return "AlvoTorBusinessService";
	}	

	@Override
	protected void applyExtras(
		Widget widget,	
		ModelRepository2 repository,
		Diagram2 diagram,
		DiagramElement element,
		ModelElement3 modelElement,
		ConnectionPlan plan) {
		// The shared setup must come first, so the variant below is written after anything the
		// superclass sets.
		super.applyExtras(
			widget, 
			repository, 
			diagram, 
			element, 
			modelElement, 
			plan);	
		// Elements of another figure class are left with the base setup only.
		if (element instanceof BusinessServiceFigure) {
			BusinessServiceFigure figure = (BusinessServiceFigure) element;
			if (widget.matchesKey("Business Service (box)")) {
				figure.setVariant(2);
			}
			else {
				figure.setVariant(3);
			}
		}
	}	
}
