/*
 * Maps imported shapes to AlvoTorBusinessInteraction elements through BaseShapeMapper.mapShape.
 * Its closing applyExtras call sets shape style 2 for shapes matching "Business Interaction (box)"
 * and 3 for every other shape.
 */
package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.shape.BusinessInteractionShape;
import v.form.Widget;

public class BusinessInteractionShapeMapper extends BaseShapeMapper
{
	public BusinessInteractionShapeMapper() {
	}


	@Override
	protected String getTypeName() {
		return "AlvoTorBusinessInteraction";
	}

	@Override
	protected String getStyleName() {
		return "AlvoTorBusinessInteraction";
	}


	@Override
	protected void applyExtras(Widget shapeObj, ModelRepository2 mainModel, Diagram2 targetDiagram, DiagramElement diagElement, ModelElement3 modelElement, ConnectionPlan newConnections)
	{
		super.applyExtras(shapeObj, mainModel, targetDiagram, diagElement, modelElement, newConnections);
		// The guard skips styling when the created element is not a BusinessInteractionShape.
		if ( diagElement instanceof BusinessInteractionShape ) {
			BusinessInteractionShape vcbo = (BusinessInteractionShape) diagElement;
			if ( shapeObj.matchesKey("Business Interaction (box)") )
				vcbo.setShapeStyle(2);
			else
				vcbo.setShapeStyle(3);
		}
	}
}
