/*
 * Uses AlvoTorInfrastructureInterface as both the type name and the style name. After the shared
 * shape setup, an interface figure gets variant 2 for its box key and 3 for any other key.
 */
package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app2.shape.InfrastructureInterfaceFigure;
import v.form.Widget;

/**
 * Maps an AlvoTor infrastructure interface widget. The figure's variant is chosen by whether the
 * widget is the box form.
 */
public class AlvoTorInfrastructureInterfaceFigure extends BaseShapeMapper {
	@Override
	protected String getTypeName() {
		return "AlvoTorInfrastructureInterface";
	}
	
	@Override
	protected String getStyleName() {
		return "AlvoTorInfrastructureInterface";
	}	

	@Override
	protected void applyExtras(
		Widget widget,	
		ModelRepository2 repository,
		Diagram2 diagram,
		DiagramElement element,
		ModelElement3 modelElement,
		ConnectionPlan plan) {
		// The superclass setup runs first, so the variant chosen below comes after it.
		super.applyExtras(
			widget, 
			repository, 
			diagram, 
			element, 
			modelElement, 
			plan);
		// Elements that are not an InfrastructureInterfaceFigure keep only what the base setup
		// applied.
		if (element instanceof InfrastructureInterfaceFigure) {
			InfrastructureInterfaceFigure figure = (InfrastructureInterfaceFigure) element;
			if (widget.matchesKey("Infrastructure Interface (box)")) {
				figure.setVariant(2);
			}
			else {
				figure.setVariant(3);
			}
		}		
	}	
}
