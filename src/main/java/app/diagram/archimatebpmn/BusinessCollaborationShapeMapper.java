/*
 * Maps imported shapes to AlvoTorBusinessCollaboration elements through BaseShapeMapper.mapShape.
 * The applyExtras override runs after the base mapping and picks shape style 2 for shapes matching
 * "Business Collaboration (box)" and 3 for the rest.
 */
package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.shape.BusinessCollaborationShape;
import v.form.Widget;

public class BusinessCollaborationShapeMapper extends BaseShapeMapper
{
	public BusinessCollaborationShapeMapper() {
	}


	@Override
	protected String getTypeName() {
		return "AlvoTorBusinessCollaboration";
	}

	@Override
	protected String getStyleName() {
		return "AlvoTorBusinessCollaboration";
	}


	@Override
	protected void applyExtras(Widget shapeObj, ModelRepository2 mainModel, Diagram2 targetDiagram, DiagramElement diagElement, ModelElement3 modelElement, ConnectionPlan newConnections)
	{
		// The base hook runs first, so shared extras are applied before the style is chosen.
		super.applyExtras(shapeObj, mainModel, targetDiagram, diagElement, modelElement, newConnections);
		if ( diagElement instanceof BusinessCollaborationShape ) {
			BusinessCollaborationShape vcbo = (BusinessCollaborationShape) diagElement;
			if ( shapeObj.matchesKey("Business Collaboration (box)") )
				vcbo.setShapeStyle(2);
			else
				vcbo.setShapeStyle(3);
		}
	}
}
