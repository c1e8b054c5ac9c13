/*
 * A BaseShapeMapper of type "Generalization" with an empty applyExtras. Widgets reached through
 * the Generalization key or label therefore get none of BaseShapeMapper's extra handling.
 */
package app.diagram.archimatebpmn;

import v.form.Widget;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram6.ConnectionPlan;

public class GeneralizationConverter extends BaseShapeMapper {
	@Override
	protected void applyExtras(final Widget widget, final ModelRepository2 model, final Diagram2 diagram, final DiagramElement diagramElement, final ModelElement3 modelElement, final ConnectionPlan connectionPlan) {
		// intentionally skips the base handling
	}

	@Override
	protected String getTypeName() {
		return "Generalization";
	}
}
