/*
 * Maps imported shapes to AlvoTorBusinessInterface elements through BaseShapeMapper.mapShape. The
 * applyExtras override, called last, gives shape style 2 to shapes matching "Business Interface
 * (box)" and style 3 to the rest.
 */
package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.shape.BusinessInterfaceShape;
import v.form.Widget;

public class BusinessInterfaceShapeMapper extends BaseShapeMapper
{
	public BusinessInterfaceShapeMapper() {
	}


	@Override
	protected String getTypeName() {
		return "AlvoTorBusinessInterface";
	}

	@Override
	protected String getStyleName() {
		return "AlvoTorBusinessInterface";
	}


	@Override
	protected void applyExtras(Widget shapeObj, ModelRepository2 mainModel, Diagram2 targetDiagram, DiagramElement diagElement, ModelElement3 modelElement, ConnectionPlan newConnections)
	{
		super.applyExtras(shapeObj, mainModel, targetDiagram, diagElement, modelElement, newConnections);
		// A non-BusinessInterfaceShape element is left exactly as mapShape built it.
		if ( diagElement instanceof BusinessInterfaceShape ) {
			BusinessInterfaceShape vcbo = (BusinessInterfaceShape) diagElement;
			if ( shapeObj.matchesKey("Business Interface (box)") )
				vcbo.setShapeStyle(2);
			else
				vcbo.setShapeStyle(3);
		}
	}
}
