/*
 * Maps imported shapes to AlvoTorBusinessEvent elements through BaseShapeMapper.mapShape. Its
 * final applyExtras call sets shape style 2 for shapes matching "Business Event (box)" and 3 for
 * all others.
 */
package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.shape.BusinessEventShape;
import v.form.Widget;

public class BusinessEventShapeMapper extends BaseShapeMapper
{
	public BusinessEventShapeMapper() {
	}


	@Override
	protected String getTypeName() {
		return "AlvoTorBusinessEvent";
	}

	@Override
	protected String getStyleName() {
		return "AlvoTorBusinessEvent";
	}


	@Override
	protected void applyExtras(Widget shapeObj, ModelRepository2 mainModel, Diagram2 targetDiagram, DiagramElement diagElement, ModelElement3 modelElement, ConnectionPlan newConnections)
	{
		super.applyExtras(shapeObj, mainModel, targetDiagram, diagElement, modelElement, newConnections);
		// An element that is not a BusinessEventShape passes through without a style change.
		if ( diagElement instanceof BusinessEventShape ) {
			BusinessEventShape vcbo = (BusinessEventShape) diagElement;
			if ( shapeObj.matchesKey("Business Event (box)") )
				vcbo.setShapeStyle(2);
			else
				vcbo.setShapeStyle(3);
		}
	}
}
