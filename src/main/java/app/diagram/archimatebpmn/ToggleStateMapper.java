/*
 * Base class for mappers of bar-shaped elements. mapShape records the orientation from the
 * widget's proportions and narrows the short side, and applyExtras later writes that orientation
 * onto the OrientedShape element.
 */
package app.diagram.archimatebpmn;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.element.OrientedShape;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.form.Widget;
import app.diagram6.ConnectionPlan;

abstract public class ToggleStateMapper extends BaseShapeMapper {

    /**
     * Carries the result from mapShape to applyExtras for one shape, so mapShape must run first;
     * it is true when the height is at least the width.
     */
    private boolean horizontal;

    @Override
    public void mapShape(Widget source, ModelRepository2 repository, Diagram2 diagram, ConnectionPlan plan) {
        // The longer side decides the orientation; the shorter side is fixed to 12
        if (source.getHeight() >= source.getWidth()) {
            horizontal = true;
            if (source.isVisible()) {
                source.setWidth(12.0);
            }
        } else {
            horizontal = false;
            if (source.isVisible()) {
                source.setHeight(12.0);
            }
        }
        super.mapShape(source, repository, diagram, plan);
    }

    @Override
    protected void applyExtras(Widget source, ModelRepository2 repository, Diagram2 diagram,
                               DiagramElement element, ModelElement3 modelElement, ConnectionPlan plan) {
        super.applyExtras(source, repository, diagram, element, modelElement, plan);

        OrientedShape shape = (OrientedShape) element;
        if (horizontal) {
            shape.setOrientation(0);
        } else {
            shape.setOrientation(1);
        }
    }

}
