/*
 * Uses AlvoTorDevice as both the type name and the style name. After the shared shape setup, a
 * DeviceFigure gets variant 2 when any of the three listed keys matches, and 3 otherwise.
 */
package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app2.shape.DeviceFigure;
import v.form.Widget;

/**
 * Maps an AlvoTor device widget. Unlike the other mappers, three keys select variant 2 here.
 */
public class AlvoTorDeviceFigure extends BaseShapeMapper {
	@Override
	protected String getTypeName() {
		return "AlvoTorDevice";
	}
	
	@Override
	protected String getStyleName() {
		return "AlvoTorDevice";
	}	

	@Override
	protected void applyExtras(
		Widget widget,	
		ModelRepository2 repository,
		Diagram2 diagram,
		DiagramElement element,
		ModelElement3 modelElement,
		ConnectionPlan plan) {
		// The base setup runs before the variant is chosen, so the variant is the last value this
		// method writes.
		super.applyExtras(
			widget, 
			repository, 
			diagram, 
			element, 
			modelElement, 
			plan);
		if (element instanceof DeviceFigure) {
			DeviceFigure figure = (DeviceFigure) element;
			if (widget.matchesKey("Device (box)") || 
				widget.matchesKey("Device (3d)") ||
				widget.matchesKey(" Device (3d")) {
				figure.setVariant(2);
			}
			else {
				// Any key that matches none of the three gives 3. An element that is not a
				// DeviceFigure gets no variant at all.
				figure.setVariant(3);
			}
		}
	}	
}
