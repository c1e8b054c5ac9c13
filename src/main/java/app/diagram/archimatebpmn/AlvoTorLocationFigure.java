/*
 * Uses AlvoTorLocation as both the type name and the style name. Once the shared shape setup is
 * done, a location figure gets variant 2 for the box key and 3 for any other key.
 */
package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app2.shape.LocationFigure;
import v.form.Widget;

/**
 * Maps an AlvoTor location widget. The figure's variant is chosen by whether the widget is the
 * box form.
 */
public class AlvoTorLocationFigure extends BaseShapeMapper {
	@Override
	protected String getTypeName() {
		return "AlvoTorLocation";
	}
	
	@Override
	protected String getStyleName() {
		return "AlvoTorLocation";
	}	

	@Override
	protected void applyExtras(
		Widget widget,	
		ModelRepository2 repository,
		Diagram2 diagram,
		DiagramElement element,
		ModelElement3 modelElement,
		ConnectionPlan plan) {
		// Base setup first, so the variant written below is the final one from this method.
		super.applyExtras(
			widget, 
			repository, 
			diagram, 
			element, 
			modelElement, 
			plan);
		// Other element types skip the variant step.
		if (element instanceof LocationFigure) {
			LocationFigure figure = (LocationFigure) element;
			if (widget.matchesKey("Location (box)")) {
				figure.setVariant(2);
			}
			else {
				figure.setVariant(3);
			}
		}
	}
}
