/*
 * Maps imported shapes to AlvoTorBusinessFunction elements through BaseShapeMapper.mapShape, whose
 * closing applyExtras call chooses one of three shape styles. The choice is 2 for the box keys, 3
 * for the chevron key and 4 otherwise.
 */
package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.shape.BusinessFunctionShape;
import v.form.Widget;

public class BusinessFunctionShapeMapper extends BaseShapeMapper
{
	public BusinessFunctionShapeMapper() {
	}


	@Override
	protected String getTypeName() {
		return "AlvoTorBusinessFunction";
	}

	@Override
	protected String getStyleName() {
		return "AlvoTorBusinessFunction";
	}


	@Override
	protected void applyExtras(Widget shapeObj, ModelRepository2 mainModel, Diagram2 targetDiagram, DiagramElement diagElement, ModelElement3 modelElement, ConnectionPlan newConnections)
	{
		super.applyExtras(shapeObj, mainModel, targetDiagram, diagElement, modelElement, newConnections);
		if ( diagElement instanceof BusinessFunctionShape ) {
			BusinessFunctionShape vcbo = (BusinessFunctionShape) diagElement;
			// The box keys are tested before the chevron key, so a shape matching both gets style
			// 2.
			if ( shapeObj.matchesKey("Business Function (box)") || shapeObj.matchesKey("Business Function#") )
				vcbo.setShapeStyle(2);
			else if ( shapeObj.matchesKey("Business Function (chevron)") )
				vcbo.setShapeStyle(3);
			else
				vcbo.setShapeStyle(4);
		}
	}
}
