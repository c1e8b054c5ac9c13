/*
 * Maps lifeline shapes as InteractionLifeLine elements that show only their header, with the
 * height fixed at 40.
 */
package app.diagram.archimatebpmn;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.form.Widget;
import app.diagram6.ConnectionPlan;

public class LifeLineMapper2 extends BaseMapper {

    @Override
    protected String getTypeName() {
        return "InteractionLifeLine";
    }

    @Override
    protected void applyExtras(Widget source, ModelRepository2 repository, Diagram2 diagram,
                               DiagramElement element, ModelElement3 modelElement, ConnectionPlan plan) {
        super.applyExtras(source, repository, diagram, element, modelElement, plan);
        ((DiagramNode) element).setHeaderVisible(true);
        ((DiagramNode) element).setBodyVisible(false);
        element.setHeight(40);
    }

}
