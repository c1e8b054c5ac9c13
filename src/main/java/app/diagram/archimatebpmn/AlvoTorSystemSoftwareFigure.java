/*
 * Uses AlvoTorSystemSoftware as both the type name and the style name. After the inherited shape
 * setup, a system software figure gets variant 2 when the box key matches and 3 for every other
 * key.
 */
package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.figure.SystemSoftwareFigure;
import v.form.Widget;

/**
 * Maps an AlvoTor system software widget. The figure's variant is chosen by whether the widget
 * is the box form.
 */
public class AlvoTorSystemSoftwareFigure extends BaseShapeMapper {
	@Override
	protected String getTypeName() {
		return "AlvoTorSystemSoftware";
	}
	
	@Override
	protected String getStyleName() {
		return "AlvoTorSystemSoftware";
	}	

	@Override
	protected void applyExtras(
		Widget widget,	
		ModelRepository2 repository,
		Diagram2 diagram,
		DiagramElement element,
		ModelElement3 modelElement,
		ConnectionPlan plan) {
		// The shared setup must run before the variant, so the variant below is written after it.
		super.applyExtras(
			widget, 
			repository, 
			diagram, 
			element, 
			modelElement, 
			plan);
		// An element of any other class gets only the base setup.
		if (element instanceof SystemSoftwareFigure) {
			SystemSoftwareFigure figure = (SystemSoftwareFigure) element;
			if (widget.matchesKey("System Software (box)")) {
				figure.setVariant(2);
			}
			else {
				figure.setVariant(3);
			}
		}
	}	
}
