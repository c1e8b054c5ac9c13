/*
 * Maps imported shapes to AlvoTorArtifact elements through BaseShapeMapper.mapShape, which builds
 * the elements and calls applyExtras last. This class uses that hook to pick shape style 2 for
 * shapes matching "Artifact (box)" and style 3 for every other shape.
 */
package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.shape.ArtifactShape;
import v.form.Widget;

public class ArtifactShapeMapper extends BaseShapeMapper
{
	public ArtifactShapeMapper() {
	}


	@Override
	protected String getTypeName() {
		return "AlvoTorArtifact";
	}

	@Override
	protected String getStyleName() {
		return "AlvoTorArtifact";
	}


	@Override
	protected void applyExtras(Widget shapeObj, ModelRepository2 mainModel, Diagram2 targetDiagram, DiagramElement diagElement, ModelElement3 modelElement, ConnectionPlan newConnections)
	{
		super.applyExtras(shapeObj, mainModel, targetDiagram, diagElement, modelElement, newConnections);
		// The guard leaves the style untouched when the created element is not an ArtifactShape.
		if ( diagElement instanceof ArtifactShape ) {
			ArtifactShape vcbo = (ArtifactShape) diagElement;
			if ( shapeObj.matchesKey("Artifact (box)") )
				vcbo.setShapeStyle(2);
			else
				vcbo.setShapeStyle(3);
		}
	}
}
