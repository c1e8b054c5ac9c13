/*
 * Maps imported shapes to AlvoTorBusinessActor elements through BaseShapeMapper.mapShape. Its
 * closing applyExtras call lands here and sets shape style 2 for shapes matching "Business Actor
 * (box)" and 3 otherwise.
 */
package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.shape.BusinessActorShape;
import v.form.Widget;

public class BusinessActorShapeMapper extends BaseShapeMapper
{
	public BusinessActorShapeMapper() {
	}


	@Override
	protected String getTypeName() {
		// This type is in isAlvoTorType's list, so an unnamed shape keeps its model element's
		// default name.
		return "AlvoTorBusinessActor";
	}

	@Override
	protected String getStyleName() {
		return "AlvoTorBusinessActor";
	}


	@Override
	protected void applyExtras(Widget shapeObj, ModelRepository2 mainModel, Diagram2 targetDiagram, DiagramElement diagElement, ModelElement3 modelElement, ConnectionPlan newConnections)
	{
		super.applyExtras(shapeObj, mainModel, targetDiagram, diagElement, modelElement, newConnections);
		if ( diagElement instanceof BusinessActorShape ) {
			BusinessActorShape vcbo = (BusinessActorShape) diagElement;
			if ( shapeObj.matchesKey("Business Actor (box)") )
				vcbo.setShapeStyle(2);
			else
				vcbo.setShapeStyle(3);
		}
	}
}
