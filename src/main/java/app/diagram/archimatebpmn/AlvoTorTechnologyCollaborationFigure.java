/*
 * Uses AlvoTorTechnologyCollaboration as both the type name and the style name. After the shared
 * shape setup, a collaboration figure gets variant 2 for the box key and 3 otherwise.
 */
package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.figure.TechnologyCollaborationFigure;
import v.form.Widget;

/**
 * Maps an AlvoTor technology collaboration widget. The figure's variant is chosen by whether the
 * widget is the box form.
 */
public class AlvoTorTechnologyCollaborationFigure extends BaseShapeMapper {
	@Override
	protected String getTypeName() {
		return "AlvoTorTechnologyCollaboration";
	}
	
	@Override
	protected String getStyleName() {
		return "AlvoTorTechnologyCollaboration";
	}	

	@Override
	protected void applyExtras(
		Widget widget,	
		ModelRepository2 repository,
		Diagram2 diagram,
		DiagramElement element,
		ModelElement3 modelElement,
		ConnectionPlan plan) {
		// The superclass setup comes first, so the variant picked below is written after anything
		// it sets.
		super.applyExtras(
			widget, 
			repository, 
			diagram, 
			element, 
			modelElement, 
			plan);
		// Elements that are not a TechnologyCollaborationFigure get no variant, only the base
		// setup.
		if (element instanceof TechnologyCollaborationFigure) {
			TechnologyCollaborationFigure figure = (TechnologyCollaborationFigure) element;
			if (widget.matchesKey("Technology Collaboration (box)")) {
				figure.setVariant(2);
			}
			else {
				figure.setVariant(3);
			}
		}
	}	
}
