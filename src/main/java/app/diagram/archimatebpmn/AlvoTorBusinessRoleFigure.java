/*
 * Uses AlvoTorBusinessRole as both the type name and the style name. Once the shared shape setup
 * has run, a role figure gets variant 2 for the box key and 3 for every other key.
 */
package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app2.shape.BusinessRoleFigure;
import v.form.Widget;

/**
 * Maps an AlvoTor business role widget. The figure's variant is chosen by whether the widget is
 * the box form.
 */
public class AlvoTorBusinessRoleFigure extends BaseShapeMapper {
	@Override
	protected String getTypeName() {
		return "AlvoTorBusinessRole";
	}
	
	@Override
	protected String getStyleName() {
		return "AlvoTorBusinessRole";
	}	

	@Override
	protected void applyExtras(
		Widget widget,	
		ModelRepository2 repository,
		Diagram2 diagram,
		DiagramElement element,
		ModelElement3 modelElement,
		ConnectionPlan plan) {
		// The superclass setup comes before the variant, so the variant set here is written after
		// it.
		super.applyExtras(
			widget, 
			repository, 
			diagram, 
			element, 
			modelElement, 
			plan);
		// Any other element type leaves this method with the base setup alone.
		if (element instanceof BusinessRoleFigure) {
			BusinessRoleFigure figure = (BusinessRoleFigure) element;
			if (widget.matchesKey("Business Role (box)")) {
				figure.setVariant(2);
			}
			else {
				figure.setVariant(3);
			}
		}
	}	
}
