/*
 * Maps a shape the way its point-aligned parent does, then marks the resulting action model
 * element with the action flag.
 */
package app.diagram.archimatebpmn;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ActionElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.form.Widget;
import app.diagram6.ConnectionPlan;

public class ActionFlagMapper extends PointAlignedMapper {

    @Override
    protected void applyExtras(Widget source, ModelRepository2 repository, Diagram2 diagram,
                               DiagramElement element, ModelElement3 modelElement, ConnectionPlan plan) {
        // The parent runs first, so naming and waypoint straightening are done before the flag is
        // set; the cast requires the model element to be an ActionElement.
        super.applyExtras(source, repository, diagram, element, modelElement, plan);
        ((ActionElement) modelElement).setActionFlag(true);
    }

}
