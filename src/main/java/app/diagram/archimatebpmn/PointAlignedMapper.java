/*
 * Maps connector shapes, by default as Message elements. It names the model element from the
 * widget alias and flattens the connector's waypoints to one horizontal level. The action mappers
 * extend it and add their own settings after this runs.
 */
package app.diagram.archimatebpmn;

import java.awt.Point;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.form.Widget;
import app.diagram6.ConnectionPlan;

public class PointAlignedMapper extends BaseShapeMapper {

    @Override
    protected String getTypeName() {
        return "Message";
    }

    @Override
    protected void applyExtras(Widget source, ModelRepository2 repository, Diagram2 diagram,
                               DiagramElement element, ModelElement3 modelElement, ConnectionPlan plan) {
        modelElement.setName(source.getAlias());
        super.applyExtras(source, repository, diagram, element, modelElement, plan);

        // Straighten the connector: every waypoint takes the y of the first one
        Point[] waypoints = ((Connector) element).getWaypoints();
        // Waypoints (10,5), (40,20), (70,9) become (10,5), (40,5), (70,5); a missing list or a
        // single waypoint is left alone.
        if (waypoints != null && waypoints.length > 1) {
            int centerY = waypoints[0].y;
            for (int i = 1, n = waypoints.length; i < n; i++) {
                Point pt = waypoints[i];
                pt.setLocation(pt.getX(), centerY);
            }
        }
    }

}
