/*
 * Maps a shape as a point-aligned element, then gives its action the call action type looked up in
 * the repository.
 */
package app.diagram.archimatebpmn;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ActionElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.form.Widget;
import app.diagram6.ConnectionPlan;

public class CallActionMapper extends PointAlignedMapper {

    @Override
    protected void applyExtras(Widget source, ModelRepository2 repository, Diagram2 diagram,
                               DiagramElement element, ModelElement3 modelElement, ConnectionPlan plan) {
        // The cast requires the model element to be an ActionElement; the type is fetched by the
        // key ActionTypeCall after the parent has set the name and waypoints.
        super.applyExtras(source, repository, diagram, element, modelElement, plan);
        ((ActionElement) modelElement).setActionType(repository.getMetaModelElement("ActionTypeCall"));
    }

}
