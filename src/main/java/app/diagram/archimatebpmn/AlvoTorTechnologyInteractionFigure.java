/*
 * Uses AlvoTorTechnologyInteraction as both the type name and the style name. After the inherited
 * shape setup, an interaction figure gets variant 2 when the box key matches and 3 for any other
 * key.
 */
package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.figure.TechnologyInteractionFigure;
import v.form.Widget;

/**
 * Maps an AlvoTor technology interaction widget. The figure's variant is chosen by whether the
 * widget is the box form.
 */
public class AlvoTorTechnologyInteractionFigure extends BaseShapeMapper {
	@Override
	protected String getTypeName() {
		return "AlvoTorTechnologyInteraction";
	}
	
	@Override
	protected String getStyleName() {
		return "AlvoTorTechnologyInteraction";
	}	

	@Override
	protected void applyExtras(
		Widget widget,	
		ModelRepository2 repository,
		Diagram2 diagram,
		DiagramElement element,
		ModelElement3 modelElement,
		ConnectionPlan plan) {
		// The shared setup precedes the variant choice, so the variant is written after it.
		super.applyExtras(
			widget, 
			repository, 
			diagram, 
			element, 
			modelElement, 
			plan);
		// An element that is not a TechnologyInteractionFigure is left with the base setup alone.
		if (element instanceof TechnologyInteractionFigure) {
			TechnologyInteractionFigure figure = (TechnologyInteractionFigure) element;
			if (widget.matchesKey("Technology Interaction (box)")) {
				figure.setVariant(2);
			}
			else {
				figure.setVariant(3);
			}
		}
	}	
}
