/*
 * Maps a text annotation shape by copying its text onto the model element, cast to IdentifiedData,
 * after the base shape mapping.
 */
package app.diagram.archimatebpmn;

import app.model.IdentifiedData;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram6.ConnectionPlan;
import v.form.Widget;

public class TextAnnotationMapper extends BaseShapeMapper {
	
	@Override
	protected String getTypeName() {
		return "BPTextAnnotation";
	}
	
	@Override
	protected void applyExtras(Widget shape, ModelRepository2 modelRepo, Diagram2 targetDiagram, DiagramElement targetNode, ModelElement3 modelElement, ConnectionPlan cplan) {
		super.applyExtras(shape, modelRepo, targetDiagram, targetNode, modelElement, cplan);
		
		// set text attribute from widget alias, falling back to widget text
		String text = shape.getAlias();
		// Only a null alias triggers the fallback, so an empty alias still takes precedence over
		// the shape text.
		if (text == null) text = shape.getText();
		// The cast happens only when there is text, and when both sources are null the element
		// keeps its existing text.
		if (text != null) ((IdentifiedData)modelElement).setText(text);
	}

}
