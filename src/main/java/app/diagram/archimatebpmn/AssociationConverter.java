/*
 * Splits a BoxShape's alias into a name and a multiplicity and writes both onto the "to" end of
 * the association. The registry picks it for the labels "End_1" to "End_8".
 */
package app.diagram.archimatebpmn;

import app.connector.AssociationConnectionFigure;
import v.form.BoxShape;
import v.form.Widget;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.AssociationEnd;
import app.model.AssociationLink;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram6.ConnectionPlan;
import app.diagram6.NameHelper;

public class AssociationConverter extends BaseShapeMapper {
	@Override
	protected void applyExtras(Widget widget, ModelRepository2 model, Diagram2 diagram, DiagramElement diagramElement, ModelElement3 modelElement, ConnectionPlan connectionPlan) {
		BoxShape shape = (BoxShape) widget;
		AssociationConnectionFigure fig = (AssociationConnectionFigure) diagramElement;
		AssociationLink assoc = (AssociationLink) modelElement;
		String alias = shape.getAlias();
		// A null alias, or one without a line break, leaves the association untouched.
		if (alias != null) {
			int nl = alias.indexOf("\n");
			if (nl != -1) {
				// The text before the first line break is the name and the rest is the
				// multiplicity, so "items\n0..*" gives "items" and "0..*".
				String name = alias.substring(0, nl);
				String multiplicity = alias.substring(nl + 1);

				AssociationEnd end = (AssociationEnd) assoc.getTo();
				NameHelper.setName(end, name);
				end.setMultiplicity(multiplicity);
			}
		}
	}

	@Override
	protected String getTypeName() {
		return "Association";
	}
}
